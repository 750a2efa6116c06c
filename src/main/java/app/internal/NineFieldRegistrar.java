/*
 * Value encoder whose encode always throws, so its real effect is the static block: loading the
 * class registers nine field specs for FieldTarget, numbered 1 through 9, all with default
 * encoding.
 */
package app.internal;

import encoding.ValueEncoder;
import errors.EncodingErrors;

public final class NineFieldRegistrar implements ValueEncoder {
    public static final NineFieldRegistrar INSTANCE = new NineFieldRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        // Every value is rejected through EncodingErrors.unsupported, and nothing is written to
        // the context.
        throw EncodingErrors.unsupported(value);
    }

    static {
        // Registration runs once per class load, in numeric order. The INSTANCE field is set first
        // because its initializer comes before this block.
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(1, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(2, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(3, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(4, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(5, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(6, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(7, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(8, FieldEncoding.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.fieldFor(FieldTarget.class, new FieldSpec(9, FieldEncoding.DEFAULT)));
    }
}
