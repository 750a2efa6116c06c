/*
 * Static helpers that forward camera debug messages, and error messages with their throwable, to
 * Android's Log.
 */
package logging;

import android.util.Log;

public abstract class CameraLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
