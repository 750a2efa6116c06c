/*
 * Stand-in for AndroidX fragment's store of active fragments (not served here), by who.
 */
package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentStore {
    public final Map<String, Fragment> active = new HashMap<>();

    public Fragment findActiveFragment(String who) {
        return this.active.get(who);
    }
}
