// Stand-in for the framework's component data (io.dcloud.uniapp.ui.component.BasicComponentData): its element and
// layout box.
package io.dcloud.uniapp.ui.component

import android.graphics.RectF
import io.dcloud.uniapp.runtime.IUniNativeElement

open class BasicComponentData(val id: String, private val node: IUniNativeElement) : IComponentData {
    val layoutRect = RectF()

    fun getNode(): IUniNativeElement? = node

    override fun setLayoutSize(x: Float, y: Float, width: Float, height: Float) {
        layoutRect.set(x, y, x + width, y + height)
    }
}
