/*
 * Thrown when camera information needed for a check is not known.
 */
package options;

public final class InfoUnavailableException extends Exception {
    public InfoUnavailableException(String message) {
        super(message);
    }
}
