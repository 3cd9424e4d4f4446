/*
 * Reads and writes the height field of a view's layout params as an integer layout-parameter
 * property.
 */
package io.dcloud.animation

import android.view.ViewGroup

class HeightLayoutAccessor : LayoutParamProperty() {
	override fun getLayoutParam(layoutParams: ViewGroup.LayoutParams): Int {
		return layoutParams.height
	}

	override fun setLayoutParam(layoutParams: ViewGroup.LayoutParams, value: Int) {
		layoutParams.height = value
	}
}
