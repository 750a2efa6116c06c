/*
 * Forwards a pull, with its distance and displacement, to an edge effect.
 */
package compat;

import android.widget.EdgeEffect;

public abstract class EdgeEffectApi21 {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
