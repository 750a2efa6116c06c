/*
 * Stand-in for AndroidX fragment's pending permission request (not served here): the requesting
 * fragment's who and the request code.
 */
package androidx.fragment.app;

public class M_2 {
    public final String a;
    public final int b;

    public M_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
