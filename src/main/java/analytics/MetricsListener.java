/*
 * Player analytics listener that reports to a platform playback session.
 */
package analytics;

import android.content.Context;
import android.media.metrics.PlaybackSession;

public final class MetricsListener {
    public final PlaybackSession session;

    public MetricsListener(Context context, PlaybackSession session) {
        this.session = session;
    }
}
