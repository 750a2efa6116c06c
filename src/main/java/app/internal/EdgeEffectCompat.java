/*
 * Picks edge-effect pull behavior by API level. From API 31 it uses the distance-aware platform
 * calls; below that, the distance reads as 0.
 */
package app.internal;

import android.os.Build;
import android.widget.EdgeEffect;
import compat.EdgeEffectApi21;
import compat.EdgeEffectApi31;

public abstract class EdgeEffectCompat {
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Older pull calls return no value, so the requested delta is returned as if all of it
        // was used.
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }
}
