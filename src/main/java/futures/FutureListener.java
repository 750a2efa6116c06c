/*
 * Told how a future completed.
 */
package futures;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
