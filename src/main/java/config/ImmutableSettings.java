/*
 * A copy of settings that does not change afterwards.
 */
package config;

import java.util.Map;

/**
 * retrieve returns defaultValue for any key that was absent when the copy was made.
 */
public final class ImmutableSettings implements ReadableSettings {
    private final Map<Object, Object> values;

    private ImmutableSettings(Map<Object, Object> values) {
        this.values = values;
    }

    public static ImmutableSettings copyOf(MutableSettings settings) {
        // Map.copyOf takes a snapshot, so later inserts into the mutable settings do not show
        // here; it throws NullPointerException if any key or value is null.
        return new ImmutableSettings(Map.copyOf(settings.values));
    }

    @Override
    public Object retrieve(Object key, Object defaultValue) {
        return this.values.getOrDefault(key, defaultValue);
    }
}
