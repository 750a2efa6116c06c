/*
 * Reads an edge effect's stretch distance, and applies a pull that returns how much of the pull
 * distance was consumed.
 */
package compat;

import android.widget.EdgeEffect;

public abstract class EdgeEffectApi31 {
    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
