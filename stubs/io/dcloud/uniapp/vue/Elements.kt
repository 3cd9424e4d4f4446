// Stands in for the framework's element side of rendering (io.dcloud.uniapp.vue): elements for the tags modules register and for
// native-view (with its init event and the events its element dispatches), $el over the node tree, built-in components by tag.
package io.dcloud.uniapp.vue

import android.view.View
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.runtime.UniNativeViewInitEventDetail
import io.dcloud.uniapp.runtime.UniViewElementImpl
import io.dcloud.uts.UTSAndroid

private class NodeData(override val id: String, override val nodeName: String) : INodeData

// The element of a node whose tag a module registered, or of a native-view; kept by the node's path across renders. Native
// views need the host's activity: without one no element is made.
internal fun ComponentInternalInstance.hostElement(n: VNode, path: String, parentEl: UniViewElementImpl?): UniViewElementImpl? {
    val tag = n.type as? String ?: return null
    val factory = UniSDKEngine.elementFactory(tag)
    if (factory == null && tag != "native-view") return null
    val activity = UTSAndroid.getUniActivity() ?: return null
    elementNodes[path] = n
    var el = elements[path]
    val created = el == null || el.nodeTypeName != tag
    if (created) {
        val data = NodeData(path, tag)
        val pageNode = PageNode().also { it.activity = activity }
        el = if (factory != null) factory.create(data, pageNode) as UniViewElementImpl else UniNativeViewElement(data, pageNode)
        parentEl?.appendChild(el)
        elements[path] = el
        // an event the element dispatches goes to the on<Event> prop its node has at that time
        for (key in n.props.keys.filter { it.startsWith("on") && it != "onInit" }) {
            val type = key.substring(2).lowercase()
            el.addEventListener(type) { ev ->
                elementNodes[path]?.props?.get(handlerKey(type))?.let { h -> withInstance(this) { invokeHandler(h, ev) } }
                Scheduler.queue()
            }
        }
    }
    el!!.id = n.props["id"] as? String
    n.element = el
    trySetRefValue(n.props["ref"], el)
    if (created && el is UniNativeViewElement) {
        n.props["onInit"]?.let { h -> withInstance(this) { invokeHandler(h, UniNativeViewInitEvent("init", UniNativeViewInitEventDetail(el))) } }
    }
    return el
}

// $el: the node tree read as elements; a node with a host element answers with that element.
internal class NodeElement(private val node: VNode, private val body: Boolean = false) : UniElement {
    override fun getTagName(): String = if (body) "BODY" else node.tag.uppercase()

    override fun getParentElement(): UniElement? = getParentNode()

    override fun getParentNode(): UniElement? = if (body) null else node.parent?.let { NodeElement(it) } ?: NodeElement(node, true)

    override fun <T : View> getAndroidView(): T? = null

    override fun querySelector(selector: String): UniElement? {
        val found = node.findAll { "#" + it.props["id"] == selector }
        return found.firstNotNullOfOrNull { it.element } ?: found.firstOrNull()?.let { NodeElement(it) }
    }
}

// Built-in components the framework resolves by tag: the modules that define them, loaded by name.
private val builtInComponents = mapOf(
    "web-view" to ("uts.sdk.modules.DCloudUniWebView.ComponentsKt" to "getUniWebViewClass"),
    "rich-text" to ("uts.sdk.modules.DCloudUniRichText.ComponentsKt" to "getUniRichTextClass"),
    "loading" to ("uts.sdk.modules.DCloudUniLoading.ComponentsKt" to "getUniLoadingClass"),
    "page-container" to ("uts.sdk.modules.DCloudUniPageContainer.ComponentsKt" to "getUniPageContainerClass")
)

internal fun builtInComponent(name: String): CreateVueComponent? {
    val (cls, getter) = builtInComponents[name] ?: return null
    return try {
        Class.forName(cls).getMethod(getter).invoke(null) as CreateVueComponent
    } catch (e: ClassNotFoundException) {
        null
    }
}
