/*
 * Exposes a view's bottom border color as an Int Property, so animators can read and write it.
 * Reading falls back to transparent when the view has no border drawable.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

internal class BorderBottomColorProperty : Property<View, Int>(Int::class.java, "borderBottomColor") {
    override fun get(v: View): Int {
        return ViewUtils.getBorderDrawable(v)?.getBorderColor(FlexEdge.BOTTOM) ?: Color.TRANSPARENT
    }
    override fun set(view: View, value: Int) {

        // A BorderDrawable background is updated directly and set returns. A background that is
        // neither a LayerDrawable nor a BorderDrawable is left untouched.
        val background = view.background as? LayerDrawable ?: (view.background as? BorderDrawable)?.let { drawable ->
            drawable.setBorderColor(FlexEdge.BOTTOM, value)
            return
        } ?: return

        // Only the first BorderDrawable layer is recolored, and the layer stack is then
        // invalidated so it redraws.
        for (index in 0 until background.numberOfLayers) {
            val drawable = background.getDrawable(index)
            if (drawable !is BorderDrawable) continue

            drawable.setBorderColor(FlexEdge.BOTTOM, value)
            background.invalidateSelf()
            break
        }
    }
}
