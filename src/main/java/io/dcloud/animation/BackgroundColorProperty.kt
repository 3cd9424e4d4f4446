/*
 * Exposes a view's background color as an Int animation property. get reads the color from the
 * border drawable that ViewUtils finds, or from a plain ColorDrawable. set writes the color back
 * into the first BorderDrawable layer of a LayerDrawable, into a BorderDrawable background, or
 * into a ColorDrawable background.
 */
package io.dcloud.animation

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Property
import android.view.View
import io.dcloud.px.BorderDrawable
import io.dcloud.uniapp.util.ViewUtils

/**
 * Background color property for animation
 */
class BackgroundColorProperty() :
    Property<View, Int>(Int::class.java, AnimationConfig.Keyframe.Companion.getKey()) {
    companion object {
    }

    /**
     * The border drawable is checked before the raw background. A view that has both reports the
     * border drawable's color. Any other background reads as 0, so animating from it starts at
     * fully transparent.
     */
    override fun get(obj: View): Int {
        val borderDrawable = ViewUtils.getBorderDrawable(obj)
        return when {
            borderDrawable != null -> {
                // 从BorderDrawable获取背景颜色
                borderDrawable.backgroundColor
            }

            obj.background is ColorDrawable -> {
                // 处理ColorDrawable背景
                (obj.background as ColorDrawable).color
            }

            else -> {
                // 默认返回0（透明）
                0
            }
        }
    }

    override fun set(obj: View, value: Int) {
        // Set background color

        val background = obj.background

        // Any other background type, a null background, or a LayerDrawable with no BorderDrawable
        // layer is left unchanged. Setting the color has no effect on such views.
        if (background is LayerDrawable) {
            // View 使用的是 LayerDrawable，需要更新其中的 BorderDrawable
            for (i in 0 until background.numberOfLayers) {
                val layer = background.getDrawable(i)
                // Only the first BorderDrawable layer is updated. Invalidating the enclosing
                // LayerDrawable makes the layer stack redraw with the new color.
                if (layer is BorderDrawable) {
                    // 直接更新 BorderDrawable 的背景颜色
                    layer.backgroundColor = value
                    // 触发重绘
                    background.invalidateSelf()
                    return
                }
            }
        } else if (background is BorderDrawable) {
            // View 直接使用 BorderDrawable
            background.backgroundColor = value
            return
        } else if (background is ColorDrawable) {
            // 简单的 ColorDrawable，直接设置颜色
            background.color = value
            return
        }
    }
}
