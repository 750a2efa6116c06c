/*
 * A resolution outcome carrying the feature group found to be supported.
 */
package features;

import grouping.FeatureGroup;

public record Supported(FeatureGroup group) implements ResolutionResult {
}
