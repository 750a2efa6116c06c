/*
 * Class whose field specs the registrars record in EncoderRegistry.
 */
package app.internal;

public final class FieldTarget {
}
