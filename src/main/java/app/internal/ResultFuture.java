/*
 * Marker interface that extends the raw Future and adds no methods.
 */
package app.internal;

import java.util.concurrent.Future;

public interface ResultFuture extends Future {
}
