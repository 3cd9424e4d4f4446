/*
 * Exposes a view's right border color as an Android Property that animators can read and write,
 * acting on the BorderDrawable found either as the background itself or as a layer of a
 * LayerDrawable background.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View

import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

class BorderRightColorProperty : Property<View, Int>(Int::class.java, "borderRightColor") {

    override fun get(`object`: View): Int {
        // A view with no border drawable reports Color.TRANSPARENT.
        return ViewUtils.getBorderDrawable(`object`)?.getBorderColor(FlexEdge.RIGHT) ?: Color.TRANSPARENT
    }

    override fun set(`object`: View, value: Int) {
        val bg = `object`.background
        if (bg is BorderDrawable) {
            bg.setBorderColor(FlexEdge.RIGHT, value)
        } else if (bg is LayerDrawable) {
            // Only the first BorderDrawable layer is recolored. If the background is neither type,
            // set changes nothing.
            for (i in 0 until bg.numberOfLayers) {
                val d = bg.getDrawable(i)
                if (d is BorderDrawable) {
                    d.setBorderColor(FlexEdge.RIGHT, value)
                    bg.invalidateSelf()
                    break
                }
            }
        }
    }
}
