// Stand-in for the framework's view helpers (io.dcloud.uniapp.util.ViewUtils).
package io.dcloud.uniapp.util

import android.graphics.PixelFormat
import android.graphics.drawable.LayerDrawable
import android.view.View
import io.dcloud.px.BorderDrawable

/**
 * Finds a view's BorderDrawable, either as the background or among its layers, scales a color's
 * alpha, and maps alpha to a PixelFormat opacity.
 */
object ViewUtils {
    fun getBorderDrawable(view: View): BorderDrawable? {
        val bg = view.background
        if (bg is BorderDrawable) return bg
        if (bg is LayerDrawable) {
            for (i in 0 until bg.numberOfLayers) {
                val d = bg.getDrawable(i)
                if (d is BorderDrawable) return d
            }
        }
        return null
    }

    fun multiplyColorAlpha(color: Int, alpha: Int): Int {
        if (alpha == 255) return color
        if (alpha == 0) return color and 0x00FFFFFF
        val a = (color ushr 24) * (alpha + (alpha shr 7)) shr 8
        return (a shl 24) or (color and 0x00FFFFFF)
    }

    fun getOpacityFromColor(color: Int): Int = when (color ushr 24) {
        255 -> PixelFormat.OPAQUE
        0 -> PixelFormat.TRANSPARENT
        else -> PixelFormat.TRANSLUCENT
    }
}
