// Stand-in for the framework's page view proxy (io.dcloud.uniapp.appframe.PageProxy): host views by element id.
package io.dcloud.uniapp.appframe

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class PageProxy(val context: Context) {
    val hostViews = mutableMapOf<String, View>()
    val extras = mutableMapOf<String, Any?>()

    fun deleteChildHostView(id: String) {
        hostViews.remove(id)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    fun removeChildView(parentId: String, childId: String) {
        val child = hostViews[childId] ?: return
        (hostViews[parentId] as? ViewGroup)?.removeView(child)
    }

    fun replaceComponentView(oldId: String, newId: String) {
        hostViews.remove(oldId)?.let { hostViews[newId] = it }
    }

    fun createHostViewRecursive(parentId: String, id: String, attach: Boolean) {
        val view = hostViews.getOrPut(id) { FrameLayout(context) }
        val parent = hostViews[parentId] as? ViewGroup
        if (attach && parent != null && view.parent == null) parent.addView(view)
    }

    fun updateExtra(id: String, extra: Any?) {
        extras[id] = extra
    }
}
