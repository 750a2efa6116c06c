/*
 * Task that an ExclusiveRunnable holds.
 */
package app.internal;

public interface ScheduledTask {
}
