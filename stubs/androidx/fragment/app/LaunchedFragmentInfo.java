/*
 * Stand-in for AndroidX fragment's pending permission request (not served here): the requesting
 * fragment's who and the request code.
 */
package androidx.fragment.app;

public class LaunchedFragmentInfo {
    public final String mWho;
    public final int mRequestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.mWho = who;
        this.mRequestCode = requestCode;
    }
}
