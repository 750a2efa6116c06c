/*
 * Value encoder whose encode always throws the unsupported-value error. Loading the class
 * registers two default-encoded field specs, numbered 1 and 2, for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class PairRegistrar implements ValueEncoder {
    public static final PairRegistrar INSTANCE = new PairRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
    }
}
