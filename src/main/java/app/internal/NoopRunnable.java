/*
 * Runnable whose run method does nothing.
 */
package app.internal;

public final class NoopRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
