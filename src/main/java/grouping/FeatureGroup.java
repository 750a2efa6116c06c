/*
 * Holds a set of features that are requested to be used together.
 */
package grouping;

import java.util.Set;

public record FeatureGroup(Set<?> features) {
}
