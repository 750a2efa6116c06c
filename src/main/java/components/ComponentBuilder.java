/*
 * Untyped components that a ComponentHolder copies out.
 */
package components;

public final class ComponentBuilder {
    public Object tracker;
    public Object scheduler;
    public Object store;
    public Object sink;
    public Object executor;
    public Object clock;
    public Object config;
}
