/*
 * Builder of a use case's camera settings and of its stream specification.
 */
package camera;

import config.ReadableSettings;
import config.UseCaseSettings;

public interface ConfigBuilder {
    ReadableSettings getCameraConfig();

    UseCaseSettings getStreamSpec();
}
