/*
 * Kinds of capture a use case can have; STREAM_SHARING is the only one.
 */
package config;

public enum CaptureKind {
    STREAM_SHARING
}
