/*
 * Turns a value into a future result.
 */
package futures;

import concurrent.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
