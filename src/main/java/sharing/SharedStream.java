/*
 * The use case that shares one camera stream among others.
 */
package sharing;

public final class SharedStream {
}
