/*
 * Settings backed by a map, changed by insert.
 */
package config;

import java.util.HashMap;
import java.util.Map;

public final class MutableSettings implements ReadableSettings {
    /**
     * Package-private so that ImmutableSettings.copyOf can read it; as a HashMap it accepts null
     * keys and values, and insert on an existing key replaces the value.
     */
    final Map<Object, Object> values = new HashMap<>();

    public void insert(Object key, Object value) {
        this.values.put(key, value);
    }

    @Override
    public Object retrieve(Object key, Object defaultValue) {
        return this.values.getOrDefault(key, defaultValue);
    }
}
