/*
 * How a registered field is encoded.
 */
package app.internal;

public enum FieldEncoding {
    DEFAULT
}
