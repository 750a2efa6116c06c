/*
 * Settings whose values can be read by key.
 */
package config;

public interface ReadableSettings extends Settings {
    Object retrieve(Object key, Object defaultValue);
}
