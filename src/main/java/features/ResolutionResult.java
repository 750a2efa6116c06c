/*
 * Outcome of resolving a feature group.
 */
package features;

public interface ResolutionResult {
}
