// Stand-in for the framework's component data interface (io.dcloud.uniapp.ui.component.IComponentData).
package io.dcloud.uniapp.ui.component

interface IComponentData {
    fun setLayoutSize(x: Float, y: Float, width: Float, height: Float)
}
