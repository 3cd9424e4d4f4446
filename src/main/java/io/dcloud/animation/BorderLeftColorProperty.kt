/*
 * Lets an animator read and write the left border color of a view whose background is a
 * BorderDrawable, or a LayerDrawable that holds one; get returns transparent when
 * ViewUtils.getBorderDrawable gives no drawable.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

class BorderLeftColorProperty : Property<View, Int>(Int::class.java, "borderLeftColor") {

    override fun get(view: View): Int {
        return ViewUtils.getBorderDrawable(view)?.getBorderColor(FlexEdge.LEFT) ?: Color.TRANSPARENT
    }

    override fun set(view: View, value: Int) {
        val bg = view.background
        if (bg is BorderDrawable) {
            bg.setBorderColor(FlexEdge.LEFT, value)
        } else if (bg is LayerDrawable) {
            // Only the first BorderDrawable layer is changed; a background of any other kind is
            // left as it is.
            for (i in 0 until bg.numberOfLayers) {
                val d = bg.getDrawable(i)
                if (d is BorderDrawable) {
                    d.setBorderColor(FlexEdge.LEFT, value)
                    bg.invalidateSelf()
                    break
                }
            }
        }
    }
}
