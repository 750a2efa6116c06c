/*
 * Builds results that are complete from the start: the returned result reports done, never reports
 * cancelled, refuses cancellation, and both get methods return the value at once without waiting,
 * ignoring any timeout.
 */
package futures;

import concurrent.PendingResult;
import java.util.concurrent.TimeUnit;

public abstract class FutureUtils {
    /** A result that is already complete with value. */
    public static PendingResult immediate(Object value) {
        return new PendingResult() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Object get() {
                return value;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
