/*
 * A source of a Settings object, which getConfig returns.
 */
package config;

public interface ConfigFactory {
    Settings getConfig();
}
