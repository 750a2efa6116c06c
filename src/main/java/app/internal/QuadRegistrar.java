/*
 * Value encoder whose encode always throws the unsupported-value error. Loading the class
 * registers four default-encoded field specs, numbered 1 to 4, for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class QuadRegistrar implements ValueEncoder {
    public static final QuadRegistrar INSTANCE = new QuadRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        // Any value is rejected here, so INSTANCE matters only because it triggers class loading.
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(3, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(4, FieldEncoding.DEFAULT)));
    }
}
