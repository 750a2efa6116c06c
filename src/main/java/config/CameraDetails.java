/*
 * What a camera supports: features, and the combinations of features it supports together
 * (null while unknown).
 */
package config;

import java.util.List;
import java.util.Set;

public final class CameraDetails {
    public final Set<?> supportedFeatures;
    public final List<? extends Set<?>> supportedCombinations;

    public CameraDetails(Set<?> supportedFeatures, List<? extends Set<?>> supportedCombinations) {
        this.supportedFeatures = supportedFeatures;
        this.supportedCombinations = supportedCombinations;
    }
}
