// Stand-in for the framework's view element (io.dcloud.uniapp.runtime.UniViewElementImpl): an element of the page's tree that modules extend.
package io.dcloud.uniapp.runtime

import android.view.View
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData

open class UniViewElementImpl(data: INodeData, pageNode: PageNode) : UniElementImpl(data, pageNode), UniElement, Cloneable {
    // the id attribute, as querySelector("#id") finds it
    var id: String? = null

    override fun getTagName(): String = nodeTypeName.uppercase()

    open fun getNodeName(): String = tagName

    override fun getParentElement(): UniElement? = parentNode as? UniElement

    override fun getParentNode(): UniElement? = parentNode as? UniElement

    fun getFirstChild(): UniElement? = getChildAt(0) as? UniElement

    override fun <T : View> getAndroidView(): T? = null

    override fun querySelector(selector: String): UniElement? {
        for (i in 0 until childCount) {
            val c = getChildAt(i) as? UniViewElementImpl ?: continue
            if (selector == "#" + c.id) return c
            c.querySelector(selector)?.let { return it }
        }
        return null
    }

    public override fun clone(): Any = super.clone()
}

// The element of a native-view tag: the module that receives its init event binds its Android view to it.
open class UniNativeViewElement(data: INodeData, pageNode: PageNode) : UniViewElementImpl(data, pageNode) {
    private var view: View? = null

    fun bindAndroidView(view: View) {
        this.view = view
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> getAndroidView(): T? = view as T?
}
