/*
 * Component type that ComponentHolder copies out of a ComponentBuilder.
 */
package app.internal;

public interface Config {
}
