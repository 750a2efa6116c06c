/*
 * Stand-in for AndroidX fragment's fragment manager (not served here): the deque of pending
 * permission requests and the store of active fragments.
 */
package androidx.fragment.app;

import java.util.ArrayDeque;

public class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public final FragmentStore mFragmentStore = new FragmentStore();
}
