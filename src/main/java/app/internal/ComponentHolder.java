/*
 * Holder with final fields that copies seven components out of a ComponentBuilder and casts each
 * builder field to its typed form.
 */
package app.internal;

import components.ComponentBuilder;

public final class ComponentHolder {
    public final Tracker tracker;
    public final Scheduler scheduler;
    public final Store store;
    public final Sink sink;
    public final TaskExecutor executor;
    public final Clock clock;
    public final Config config;

    public ComponentHolder(ComponentBuilder builder) {
        // Each cast throws ClassCastException during construction if the builder holds the wrong
        // type, while a null field passes through as null.
        this.tracker = (Tracker) builder.tracker;
        this.scheduler = (Scheduler) builder.scheduler;
        this.store = (Store) builder.store;
        this.sink = (Sink) builder.sink;
        this.executor = (TaskExecutor) builder.executor;
        this.clock = (Clock) builder.clock;
        this.config = (Config) builder.config;
    }
}
