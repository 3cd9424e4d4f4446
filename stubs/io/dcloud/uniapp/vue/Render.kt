// Stands in for the framework's Vue render helpers (io.dcloud.uniapp.vue): they build a plain node tree (tag, props, children, text), no Android views.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

val Fragment: Any = "#fragment"
internal const val TEXT = "#text"
internal const val COMMENT = "#comment"

// One node of a rendered tree. A component node holds its instance, whose own tree is component.subTree.
class VNode internal constructor(
    val type: Any,
    val props: MutableMap<String, Any?>,
    var children: List<VNode>,
    var text: String?
) {
    var parent: VNode? = null
    var component: ComponentInternalInstance? = null
    // the instance whose render made this node (its handlers run with it as the current instance)
    var owner: ComponentInternalInstance? = null
    internal var slots: Map<String, Any?>? = null
    // the host element of a tag a module registered or of a native-view
    var element: io.dcloud.uniapp.runtime.UniElement? = null

    val key: Any? get() = props["key"]
    val tag: String get() = type as? String ?: "component"
    val classes: List<String> get() = (props["class"]?.let { _nC(it) } ?: "").split(" ").filter { it.isNotEmpty() }

    // nodes below this one, a component's own tree included
    val nodes: List<VNode> get() = component?.subTree?.let { listOf(it) } ?: children

    // own text and the text of everything below, joined
    val textContent: String get() = (text ?: "") + nodes.joinToString("") { it.textContent }

    fun findAll(match: (VNode) -> Boolean): List<VNode> =
        (if (match(this)) listOf(this) else emptyList()) + nodes.flatMap { it.findAll(match) }

    fun find(match: (VNode) -> Boolean): VNode? = findAll(match).firstOrNull()

    // the innermost node showing exactly this text
    fun findByText(text: String): VNode? =
        findAll { it.type != TEXT && it.textContent == text }.lastOrNull()
            ?: findAll { it.type == TEXT && it.text == text }.firstOrNull()?.parent

    fun findByClass(cls: String): VNode? = find { it.type != TEXT && it.classes.contains(cls) }

    // Delivers an event the way the host does: calls the on<Event> prop of this node or of the nearest
    // ancestor that has one, then schedules a flush so state the handler changed is rendered.
    fun trigger(event: String, vararg args: Any?): Any? {
        var n: VNode? = this
        while (n != null) {
            val h = n.props[handlerKey(event)]
            if (h != null) {
                val r = withInstance(n.owner) { invokeHandler(h, *args) }
                Scheduler.queue()
                return r
            }
            n = n.parent
        }
        throw IllegalStateException("no on$event handler at or above $this")
    }

    // a component's non-prop attributes fall through onto its root node
    internal fun inherit(attrs: kotlin.collections.Map<String, Any?>) {
        for ((k, v) in attrs) {
            val cur = props[k]
            props[k] = when {
                cur == null -> v
                k == "class" -> _nC(cur) + " " + _nC(v)
                k.startsWith("on") -> listOf(cur, v)
                else -> cur
            }
        }
    }

    override fun toString(): String =
        if (type == TEXT) "\"$text\"" else "<$tag${if (classes.isEmpty()) "" else " class=\"" + classes.joinToString(" ") + "\""}>${text ?: ""}"
}

internal fun toVNode(r: Any?): VNode = when (r) {
    is VNode -> r
    null -> VNode(COMMENT, LinkedHashMap(), emptyList(), null)
    is List<*> -> VNode(Fragment, LinkedHashMap(), children(r), null)
    else -> VNode(TEXT, LinkedHashMap(), emptyList(), _tD(r))
}

private fun children(c: Any?): List<VNode> = when (c) {
    null -> emptyList()
    is List<*> -> c.flatMap { if (it is List<*>) children(it) else if (it == null) emptyList() else listOf(toVNode(it)) }
    else -> listOf(toVNode(c))
}

private fun nodeOf(type: Any, props: kotlin.collections.Map<String, Any?>?, c: Any?): VNode {
    val p = LinkedHashMap<String, Any?>()
    if (props != null) p.putAll(props)
    return if (c is String || c is Number) VNode(type, p, emptyList(), c.toString()) else VNode(type, p, children(c), null)
}

fun _cE(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    nodeOf(type, props, children)

// A component (or a built-in tag) node; its third argument holds the slots.
@Suppress("UNCHECKED_CAST")
fun _cV(type: Any?, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode {
    val slots = children as? Map<String, Any?>
    if (type is CreateVueComponent) {
        return nodeOf(type, props, null).also { it.slots = slots }
    }
    val tag = type as? String ?: "unknown"
    if (slots != null) {
        return nodeOf(tag, props, slots.entries.filter { it.key != "_" }.map { invokeHandler(it.value) })
    }
    return nodeOf(tag, props, children)
}

fun _cC(text: String = "", asBlock: Boolean = false): VNode = VNode(COMMENT, LinkedHashMap(), emptyList(), text)

fun <T> withSlotCtx(fn: T, ctx: Any? = null): T = fn

fun renderSlot(slots: Map<String, Any?>, name: String, props: Any? = null): VNode =
    _cE(Fragment, null, slots[name]?.let { invokeHandler(it, props) })

// Components the current component registers by name, then the built-in ones; a tag that is neither stays a plain element.
fun resolveComponent(name: String): Any {
    val comps = activeInstance?.options?.components
    if (comps != null) {
        val pascal = name.split("-").joinToString("") { p -> p.replaceFirstChar { it.uppercase() } }
        for (n in listOf(name, pascal.replaceFirstChar { it.lowercase() }, pascal)) comps[n]?.let { return it }
    }
    return builtInComponent(name) ?: name
}

fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, render: (T, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        source.forEachIndexed { i, item -> out.add(render(toReactive(item), i, i, null)) }
        return out
    }

    fun renderList(source: Number, render: (Number, Number, Number, Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        for (i in 0 until source.toInt()) out.add(render(i + 1, i, i, null))
        return out
    }
}

// Style sheets: class -> selector prefix -> style. The results are typed as the caller declares them (with or without nullable values).
@Suppress("UNCHECKED_CAST")
fun <R> _pS(style: kotlin.collections.Map<String, Any?>): R {
    val m = Map<String, Any?>()
    m.put("", style)
    return m as R
}

@Suppress("UNCHECKED_CAST")
fun <R> _nCS(styles: UTSArray<out kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>>>, vararg more: Any?): R {
    val out = Map<String, Map<String, Any?>>()
    for (s in styles) for ((k, v) in s) {
        val merged = out.get(k) ?: Map<String, Any?>()
        merged.putAll(v)
        out.put(k, merged)
    }
    return out as R
}

fun _nP(props: kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>) = NormalizedProps.of(props)
