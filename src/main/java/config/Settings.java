/*
 * A set of configuration values.
 */
package config;

public interface Settings {
}
