package io.dcloud.animation

import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.util.ViewUtils

class BorderTopColorProperty : Property<View, Int>(Int::class.java, "borderTopColor") {
    override fun get(view: View): Int {
        val bgDrawable = ViewUtils.getBorderDrawable(view)
        return bgDrawable?.getBorderColor(FlexEdge.TOP) ?: 0
    }

    override fun set(view: View, value: Int) {
        val background = view.background
        if (background is BorderDrawable) {
            background.setBorderColor(FlexEdge.TOP, value)
        } else if (background is LayerDrawable) {
            val layerDrawable = background as LayerDrawable
            val numberOfLayers = layerDrawable.numberOfLayers
            for (i in 0 until numberOfLayers) {
                val drawable = layerDrawable.getDrawable(i)
                if (drawable is BorderDrawable) {
                    drawable.setBorderColor(FlexEdge.TOP, value)
                    layerDrawable.invalidateSelf()
                    break
                }
            }
        }
    }
}
