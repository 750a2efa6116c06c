/*
 * A field's number and its encoding.
 */
package app.internal;

public final class FieldSpec {
    public final int number;
    public final FieldEncoding encoding;

    public FieldSpec(int number, FieldEncoding encoding) {
        this.number = number;
        this.encoding = encoding;
    }
}
