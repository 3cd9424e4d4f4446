// Stand-in for the framework's DOM renderer (io.dcloud.animation.DomRenderer): applies attributes, attaches host views
// and lays them out, without a layout engine.
package io.dcloud.animation

import android.view.View
import android.view.ViewGroup
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.IComponent

open class DomRenderer(val app: IUniNativeApp?, val singleThread: Boolean) : IDomManager {
    enum class StyleSource { Inline, ResolvedCustomVar }

    class LayoutOffset {
        var x = 0f
        var y = 0f
    }

    open class RenderFrame {
        var finished = false
        fun finish() { finished = true }
    }

    open class LayoutApplier {
        fun applyAttributes(element: UniElementImpl, map: Map<*, *>, append: Boolean) {
            if (!append) element.attributes.clear()
            map.forEach { (k, v) -> element.attributes[k.toString()] = v }
        }

        fun removeAttributes(element: UniElementImpl, map: Map<*, *>, removeTargets: Boolean) {
            map.keys.forEach { element.attributes.remove(it.toString()) }
        }

        fun detachComponent(component: IComponent?) {
            val view = component?.hostView ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }

        fun attachChild(parent: UniElementImpl, child: UniElementImpl, index: Int, anchor: UniElementImpl?) {
            val parentView = parent.component?.hostView as? ViewGroup ?: return
            val childView = child.component?.hostView ?: return
            val anchorIndex = anchor?.component?.hostView?.let { parentView.indexOfChild(it) } ?: -1
            val at = if (anchorIndex >= 0) anchorIndex else if (index in 0..parentView.childCount) index else -1
            parentView.addView(childView, at)
        }

        fun applyLayout(element: UniElementImpl, x: Float, y: Float, width: Float, height: Float) {
            val view: View = element.component?.hostView ?: return
            view.layout(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
        }
    }

    val layoutApplier = LayoutApplier()
    var destroyed = false

    // the first real node a virtual anchor stands for
    fun findAnchor(child: UniElementImpl, anchor: UniElementImpl): UniElementImpl? {
        for (i in 0 until anchor.childCount) {
            val node = anchor.getChildAt(i) as? UniElementImpl ?: continue
            if (node !== child && !node.isVirtualNode) return node
        }
        return null
    }

    // virtual parents lay out no box of their own: their offsets add to their children's
    fun addVirtualOffset(parent: UniElementImpl, offset: LayoutOffset) {
        var node: UniElementImpl? = parent
        while (node != null && node.isVirtualNode) {
            offset.x += node.layoutX
            offset.y += node.layoutY
            node = node.parentNode
        }
    }

    override fun onDestroy() {
        destroyed = true
    }
}
