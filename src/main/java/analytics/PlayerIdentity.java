/*
 * A player's metrics session id and its name.
 */
package analytics;

import android.media.metrics.LogSessionId;

public final class PlayerIdentity {
    public final LogSessionId sessionId;
    public final String playerName;

    public PlayerIdentity(LogSessionId sessionId, String playerName) {
        this.sessionId = sessionId;
        this.playerName = playerName;
    }
}
