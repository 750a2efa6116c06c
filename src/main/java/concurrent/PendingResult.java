/*
 * A result that may still be pending.
 */
package concurrent;

import java.util.concurrent.Future;

public interface PendingResult extends Future<Object> {
}
