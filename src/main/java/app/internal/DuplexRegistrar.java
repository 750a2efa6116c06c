/*
 * Value encoder whose encode always throws the unsupported-value error. Its static block registers
 * default-encoded field specs 1 and 2 for FieldTarget when the class loads.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class DuplexRegistrar implements ValueEncoder {
    public static final DuplexRegistrar INSTANCE = new DuplexRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }

    static {
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
    }
}
