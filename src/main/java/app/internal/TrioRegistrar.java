/*
 * Value encoder whose encode always throws the unsupported-value error. Loading the class
 * registers three default-encoded field specs, numbered 1 to 3, for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class TrioRegistrar implements ValueEncoder {
    public static final TrioRegistrar INSTANCE = new TrioRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        // Always throws, so no value can be encoded through INSTANCE.
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(3, FieldEncoding.DEFAULT)));
    }
}
