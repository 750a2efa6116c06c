/*
 * Stand-in for AndroidX fragment's Fragment (not served here): it receives the results of its
 * permission requests; an app's fragment overrides that.
 */
package androidx.fragment.app;

public class Fragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
