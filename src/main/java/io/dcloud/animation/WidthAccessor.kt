/*
 * Exposes the raw int width of a view's LayoutParams as the value LayoutParamProperty reads and
 * writes.
 */
package io.dcloud.animation

import android.view.ViewGroup

internal class WidthAccessor : LayoutParamProperty() {
    override fun getLayoutParam(layoutParams: ViewGroup.LayoutParams): Int {
		return layoutParams.width
    }

    override fun setLayoutParam(layoutParams: ViewGroup.LayoutParams, value: Int) {
        layoutParams.width = value
    }
}
