/*
 * Use case settings of a shared stream.
 */
package sharing;

import config.ImmutableSettings;
import config.UseCaseSettings;

public final class SharedStreamConfig implements UseCaseSettings {
    public final ImmutableSettings settings;

    public SharedStreamConfig(ImmutableSettings settings) {
        this.settings = settings;
    }
}
