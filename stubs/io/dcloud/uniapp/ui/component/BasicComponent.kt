// Stand-in for the framework's base component (io.dcloud.uniapp.ui.component.BasicComponent): a plain View host.
package io.dcloud.uniapp.ui.component

import android.view.View
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.IComponentHolder

open class BasicComponent<T : View>(val pageProxy: PageProxy, override val componentData: IComponentData) : IComponent {
    override val id: String get() = (componentData as? BasicComponentData)?.id ?: ""
    override var isDestroyed = false
    override var parent: IComponent? = null
    override var hostView: T? = null
    override var hoverClass: Any? = null
    override var isRenderFinish = false
    var holder: IComponentHolder? = null
    var hoverActive = false
    var receivesHoverTouch = true
    var attached = false
    val sentEvents = mutableListOf<Pair<String, Any?>>()

    override fun setHoverClassStatus(active: Boolean) { hoverActive = active }
    fun setHoverReceiveTouch(receive: Boolean) { receivesHoverTouch = receive }
    override fun bindHolder(holder: IComponentHolder) { this.holder = holder }

    @Suppress("UNCHECKED_CAST")
    override fun createComponentHostView() {
        if (hostView == null) hostView = View(pageProxy.context) as T
    }

    override fun attachComponent() { attached = true }

    /**
     * Only appends the type and event to sentEvents; unlike the framework's components, nothing is
     * delivered to the element's listeners.
     */
    fun sendEvent(type: String, event: Any?) { sentEvents.add(type to event) }
}
