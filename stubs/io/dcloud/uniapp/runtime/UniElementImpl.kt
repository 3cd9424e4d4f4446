// Stand-in for the framework's element (io.dcloud.uniapp.runtime.UniElementImpl): a plain tree node holding style,
// layout numbers and its component; no layout engine.
package io.dcloud.uniapp.runtime

import android.app.Activity
import io.dcloud.animation.DomRenderer
import io.dcloud.animation.StyleToken
import io.dcloud.uniapp.dom.flexbox.FlexDisplay
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.ui.component.IComponent
import java.lang.ref.WeakReference

open class UniElementImpl(val pageNode: PageNode, val nodeTypeName: String, val __id: String) : IUniNativeElement {

    constructor(data: INodeData, pageNode: PageNode) : this(pageNode, data.nodeName, data.id)

    class Value(val value: Float)

    class Style(private val map: MutableMap<String, Any?>) {
        fun getStyleMap(): Map<String, Any?> = map
        fun get(key: String): Any? = map[key]
    }

    private val children = mutableListOf<UniElementImpl>()
    private val styleMap = linkedMapOf<String, Any?>()
    private val positions = mutableMapOf<FlexEdge, Float>()
    private val paddings = mutableMapOf<FlexEdge, Float>()
    private val margins = mutableMapOf<FlexEdge, Float>()
    private val listeners = mutableMapOf<String, MutableList<(Any) -> Unit>>()

    override val nodeId: String get() = __id
    override val typeName: String get() = nodeTypeName
    override var isRecycler: Boolean = false
    override var x: Float = 0f
    override var y: Float = 0f
    override var parentNode: UniElementImpl? = null
    val parent: UniElementImpl? get() = parentNode

    var isVirtualNode = false
    var isRendererAppendParnet = false
    var isDestroy = false
    var lazy = false
    var component: IComponent? = null
    val componentStyle: MutableMap<String, Any?> = linkedMapOf()
    val attributes: MutableMap<String, Any?> = linkedMapOf()

    var layoutX = 0f
    var layoutY = 0f
    var layoutWidth = 0f
    var layoutHeight = 0f
    var lastLayoutWidth = 0f
    var lastLayoutHeight = 0f
    var layoutDisplay: FlexDisplay = FlexDisplay.FLEX
    var resizeObserved = 0
    var updateSeen = false

    val customVarDefinedMap: MutableMap<String, Any?> = linkedMapOf()
    val customVarDefinedNameDirtyList: MutableList<String> = mutableListOf()
    internal val customVarStyleMap: MutableMap<String, ArrayList<StyleToken>> = linkedMapOf()
    internal val customVarStyleDirtyMap: MutableMap<String, ArrayList<StyleToken>> = linkedMapOf()
    var customVarResolvedLastModityTag = 0

    override val childCount: Int get() = children.size
    override fun getChildNodeAt(index: Int): IUniNativeElement? = children.getOrNull(index)
    fun getChildAt(index: Int): IUniNativeElement? = children.getOrNull(index)

    fun appendChild(child: UniElementImpl) {
        child.parentNode = this
        children.add(child)
    }

    fun getStyle(): Style = Style(styleMap)
    fun updateStyle(style: Map<String, Any?>) { styleMap.putAll(style) }
    fun setStyleMap(style: Map<String, Any?>, source: DomRenderer.StyleSource) { styleMap.putAll(style) }

    fun setPosition(edge: FlexEdge, value: Float) { positions[edge] = value }
    fun setPadding(edge: FlexEdge, value: Float) { paddings[edge] = value }
    fun setMargin(edge: FlexEdge, value: Float) { margins[edge] = value }
    fun getStylePosition(edge: FlexEdge) = Value(positions[edge] ?: 0f)
    fun getStylePadding(edge: FlexEdge) = Value(paddings[edge] ?: 0f)
    fun getStyleMargin(edge: FlexEdge) = Value(margins[edge] ?: 0f)

    // without a layout engine the style size is the layout size
    fun setStyleWidth(width: Float) { layoutWidth = width; styleMap["width"] = width }
    fun setStyleHeight(height: Float) { layoutHeight = height; styleMap["height"] = height }
    fun getWidth(): Float = layoutWidth
    fun getHeight(): Float = layoutHeight

    fun executeResizeObserver() { resizeObserved++ }
    fun markUpdateSeen() { updateSeen = true }

    fun getAndroidActivity(): Activity? = pageNode.activity
    fun getUniPage(): Any? = pageNode.page

    fun addEventListener(type: String, listener: (Any) -> Unit) {
        listeners.getOrPut(type) { mutableListOf() }.add(listener)
    }

    fun dispatchEvent(type: String, event: Any) {
        listeners[type]?.toList()?.forEach { it(event) }
    }

    companion object {
        val camelCaseWhiteList: Set<String> = setOf()
        val camelCasePrefixWhiteList: List<String> = listOf("--")
    }
}
