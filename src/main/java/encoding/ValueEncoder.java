/*
 * Encodes a value into a context.
 */
package encoding;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
