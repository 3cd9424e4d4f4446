/*
 * Exposes a View's border colour as an int Property named "borderColor", reading and writing the
 * all-edges colour of a BorderDrawable background, used either directly or as a layer of a
 * LayerDrawable.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

internal class BorderColorProperty : Property<View, Int>(Int::class.java, "borderColor") {
    override fun get(view: View): Int {
        // Transparent when the view has no border drawable.
        return ViewUtils.getBorderDrawable(view)?.getBorderColor(FlexEdge.ALL) ?: Color.TRANSPARENT
    }

    override fun set(view: View, value: Int) {
        // Other background types are ignored. Inside a LayerDrawable only the first BorderDrawable
        // layer changes, and the layer drawable is then invalidated.
        val bg = view.background
        if (bg is BorderDrawable) {
            bg.setBorderColor(FlexEdge.ALL, value)
        } else if (bg is LayerDrawable) {
            for (i in 0 until bg.numberOfLayers) {
                val layerDrawable: Drawable? = bg.getDrawable(i)
                if (layerDrawable is BorderDrawable) {
                    layerDrawable.setBorderColor(FlexEdge.ALL, value)
                    bg.invalidateSelf()
                    break
                }
            }
        }
    }
}
