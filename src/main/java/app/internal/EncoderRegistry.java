/*
 * Records the field specs of each class, once per class and field number.
 */
package app.internal;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class EncoderRegistry {
    /** Field specs by class, then by field number. */
    public static final Map<Class<?>, Map<Integer, FieldSpec>> FIELDS = new ConcurrentHashMap<>();

    public static Map.Entry<Class<?>, FieldSpec> fieldFor(Class<?> cls, FieldSpec spec) {
        return new AbstractMap.SimpleImmutableEntry<>(cls, spec);
    }

    public static void register(Map.Entry<Class<?>, FieldSpec> field) {
        FIELDS.computeIfAbsent(field.getKey(), cls -> new ConcurrentHashMap<>())
                .putIfAbsent(field.getValue().number, field.getValue());
    }
}
