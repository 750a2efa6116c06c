/*
 * Options a caller passes with an image to decode.
 */
package imaging;

public final class DecodeOptions {
}
