/*
 * Creates a metrics identity for a player. It opens a playback session through the platform media
 * metrics service, can add that session's listener to the player's analytics listeners, and pairs
 * the session id with the player name.
 */
package app.internal;

import analytics.MetricsListener;
import analytics.PlayerIdentity;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import player.PlayerCore;
import util.Logs;

public abstract class MediaMetricsSessions {
    public static PlayerIdentity createSession(Context context, PlayerCore player, boolean addListener, String playerName) {
        MetricsListener listener;
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
        // If the system service is missing, no listener is made, a warning is logged and the
        // identity falls back to LOG_SESSION_ID_NONE.
        if (mediaMetricsManager == null) {
            listener = null;
        } else {
            listener = new MetricsListener(context, mediaMetricsManager.createPlaybackSession());
        }
        if (listener == null) {
            Logs.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new PlayerIdentity(LogSessionId.LOG_SESSION_ID_NONE, playerName);
        }
        if (addListener) {
            player.analyticsHub.listeners.add(listener);
        }
        return new PlayerIdentity(listener.session.getSessionId(), playerName);
    }
}
