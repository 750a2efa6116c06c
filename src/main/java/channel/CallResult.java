/*
 * Answers a method call.
 */
package channel;

public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
