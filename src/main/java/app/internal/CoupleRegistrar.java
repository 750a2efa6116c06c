/*
 * Value encoder that rejects every value in encode. Loading the class registers default-encoded
 * field specs 1 and 2 for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class CoupleRegistrar implements ValueEncoder {
    public static final CoupleRegistrar INSTANCE = new CoupleRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
    }
}
