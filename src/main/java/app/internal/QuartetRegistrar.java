/*
 * Value encoder whose encode always throws the unsupported-value error. Its static block registers
 * four default-encoded field specs, numbered 1 through 4, for FieldTarget when the class loads.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class QuartetRegistrar implements ValueEncoder {
    public static final QuartetRegistrar INSTANCE = new QuartetRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        // Every value is rejected, and nothing is written to the context.
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(3, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(4, FieldEncoding.DEFAULT)));
    }
}
