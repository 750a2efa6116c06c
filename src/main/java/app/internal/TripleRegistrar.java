/*
 * Value encoder that rejects every value in encode. Loading the class registers three
 * default-encoded field specs, numbered 1 to 3, for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class TripleRegistrar implements ValueEncoder {
    public static final TripleRegistrar INSTANCE = new TripleRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        // Always throws, so nothing can be encoded through INSTANCE.
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(3, FieldEncoding.DEFAULT)));
    }
}
