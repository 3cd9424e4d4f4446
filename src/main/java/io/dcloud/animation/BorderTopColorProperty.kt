/*
 * Exposes the top border color of a view as an android.util.Property, so animators can read and
 * write it through the view's BorderDrawable background, whether that drawable is the background
 * itself or a layer inside a LayerDrawable.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

class BorderTopColorProperty : Property<View, Int>(Int::class.java, "borderTopColor") {
    override fun get(view: View): Int {
        // Views with no border drawable report Color.TRANSPARENT.
        return ViewUtils.getBorderDrawable(view)?.getBorderColor(FlexEdge.TOP) ?: Color.TRANSPARENT
    }

    override fun set(view: View, value: Int) {
        val background = view.background
        if (background is BorderDrawable) {
            background.setBorderColor(FlexEdge.TOP, value)
        } else if (background is LayerDrawable) {
            // Only the first BorderDrawable layer is updated, and the LayerDrawable is invalidated
            // so it redraws.
            for (i in 0 until background.numberOfLayers) {
                val drawable = background.getDrawable(i)
                if (drawable is BorderDrawable) {
                    drawable.setBorderColor(FlexEdge.TOP, value)
                    background.invalidateSelf()
                    break
                }
            }
        }
    }
}
