/*
 * Edge effect that ignores small pull steps.
 */
package io.dcloud.animation;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * 带阈值限制的边界效果。
 */
public final class ThresholdEdgeEffect extends EdgeEffect{
    public ThresholdEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public void onPull(float deltaDistance, float displacement) {
        // Pull deltas of 0.05 or less are dropped, so a delta of 0.03 shows nothing while 0.08 is
        // passed on to EdgeEffect.
        if (deltaDistance > 0.05f) {
            super.onPull(deltaDistance, displacement);
        }
    }
}
