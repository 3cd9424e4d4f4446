// Stand-in for the framework's component interface (io.dcloud.uniapp.ui.component.IComponent).
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.ui.IComponentHolder

interface IComponent {
    val id: String
    val isDestroyed: Boolean
    val parent: IComponent?
    val hostView: View?
    val hoverClass: Any?
    val componentData: IComponentData?
    var isRenderFinish: Boolean
    fun setHoverClassStatus(active: Boolean)
    fun bindHolder(holder: IComponentHolder)
    fun createComponentHostView()
    fun attachComponent()
}
