/*
 * Final foreground-color text span whose constructor only passes the color integer to the platform
 * span.
 */
package io.dcloud.animation;

import android.text.style.ForegroundColorSpan;

public final class ColorSpan extends ForegroundColorSpan {
    public ColorSpan(int color) {
        super(color);
    }
}
