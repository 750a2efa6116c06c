/*
 * A player, with the hub of its analytics listeners.
 */
package player;

import java.util.ArrayList;
import java.util.List;

public final class PlayerCore {
    public final AnalyticsHub analyticsHub = new AnalyticsHub();

    public static final class AnalyticsHub {
        public final List<Object> listeners = new ArrayList<>();
    }
}
