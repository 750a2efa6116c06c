/*
 * A camera feature by name.
 */
package feature;

import camera.FeatureGroupRequest;
import config.CameraDetails;

public record CameraFeature(String name) {
    /** Whether the camera lists this feature among those it supports. */
    public boolean isSupported(FeatureGroupRequest request, CameraDetails details) {
        return details.supportedFeatures.contains(this);
    }
}
