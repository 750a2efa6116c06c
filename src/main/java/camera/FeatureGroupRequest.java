/*
 * Features requested together for a set of use cases.
 */
package camera;

import java.util.List;
import java.util.Set;

public final class FeatureGroupRequest {
    public final Set<?> features;
    public final List<?> useCases;

    public FeatureGroupRequest(Set<?> features, List<?> useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
