/*
 * Validates a feature group against a camera: it passes as soon as one combination the camera
 * supports together contains every feature of the group, throws InfoUnavailableException while
 * combinations are unknown, and otherwise throws IllegalArgumentException.
 */
package checks;

import camera.FeatureGroupRequest;
import config.CameraDetails;
import grouping.FeatureGroup;
import java.util.Set;
import options.InfoUnavailableException;

public abstract class FeatureChecks {
    /** Checks that the camera supports all the group's features together. */
    public static void validate(CameraDetails details, FeatureGroupRequest request, FeatureGroup group) throws InfoUnavailableException {
        if (details.supportedCombinations == null) {
            throw new InfoUnavailableException("Supported feature combinations are unknown");
        }
        // An empty group passes on the first combination, but an empty list never passes.
        for (Set<?> combination : details.supportedCombinations) {
            if (combination.containsAll(group.features())) {
                return;
            }
        }
        throw new IllegalArgumentException("No supported combination holds " + group.features());
    }
}
