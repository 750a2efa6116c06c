/*
 * A resolution outcome with no data, used through its shared INSTANCE.
 */
package features;

public final class Unsupported implements ResolutionResult {
    public static final Unsupported INSTANCE = new Unsupported();
}
