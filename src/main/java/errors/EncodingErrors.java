/*
 * Errors of the value encoders.
 */
package errors;

public abstract class EncodingErrors {
    /** The error for a value that an encoder cannot encode; the caller throws it. */
    public static RuntimeException unsupported(Object value) {
        return new IllegalArgumentException("Unsupported value of " + (value == null ? "null" : value.getClass().getName()));
    }
}
