/*
 * Stand-in for AndroidX fragment's fragment manager (not served here): the deque of pending
 * permission requests and the store of active fragments.
 */
package androidx.fragment.app;

import java.util.ArrayDeque;

public class Q_2 {
    public final ArrayDeque<M_2> E = new ArrayDeque<>();
    public final FragmentStore c = new FragmentStore();
}
