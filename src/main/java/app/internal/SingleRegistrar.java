/*
 * Value encoder whose encode always throws. Loading the class registers a single default-encoded
 * field spec, number 1, for FieldTarget.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class SingleRegistrar implements ValueEncoder {
    public static final SingleRegistrar INSTANCE = new SingleRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
    }
}
