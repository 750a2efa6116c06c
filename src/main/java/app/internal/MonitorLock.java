/*
 * Object that LazyLogger synchronizes on.
 */
package app.internal;

public final class MonitorLock {
}
