// Stands in for the framework's Vue component model (io.dcloud.uniapp.vue): component classes and options, instances, props, $data, emits and lifecycle hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KProperty

// One component or page class: its options (from the class's companion) and how to construct it.
open class CreateVueComponent(
    val component: Class<*>,
    val options: () -> VueComponentOptions,
    val create: (ComponentInternalInstance, String?) -> VueComponent
) {
    internal val resolvedOptions: VueComponentOptions by lazy { options() }
}

open class VueComponentOptions(
    var name: String? = null,
    var inheritAttrs: Boolean? = null,
    var mixins: Any? = null,
    var extends: Any? = null,
    var expose: Any? = null,
    var __isScriptSetup: Boolean? = null,
    var type: String? = null,
    var inject: Map<String, *>? = null,
    var props: Map<String, *>? = null,
    var propsNeedCastKeys: UTSArray<String>? = null,
    var emits: Map<String, *>? = null,
    var components: Map<String, CreateVueComponent>? = null,
    var styles: Map<String, *>? = null,
    var setup: ((VueComponent) -> Any?)? = null
)

internal var activeInstance: ComponentInternalInstance? = null

internal fun <R> withInstance(ins: ComponentInternalInstance?, block: () -> R): R {
    val prev = activeInstance
    activeInstance = ins
    try {
        return block()
    } finally {
        activeInstance = prev
    }
}

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance

// Calls an event handler or hook with as many of the arguments as it takes.
@Suppress("UNCHECKED_CAST")
fun invokeHandler(fn: Any?, vararg args: Any?): Any? {
    fun a(i: Int) = if (i < args.size) args[i] else null
    return when (fn) {
        null -> null
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(a(0))
        is Function2<*, *, *> -> (fn as (Any?, Any?) -> Any?)(a(0), a(1))
        is Function3<*, *, *, *> -> (fn as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
        is Iterable<*> -> fn.map { invokeHandler(it, *args) }.lastOrNull()
        else -> throw IllegalArgumentException("not a handler: $fn")
    }
}

private fun camelize(s: String) = s.replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }

internal fun handlerKey(event: String) = "on" + camelize(event).replaceFirstChar { it.uppercase() }

// $props of a component: the declared props (with their defaults) as the parent passes them.
open class PropsMap internal constructor(private val ins: ComponentInternalInstance) : Map<String, Any?>() {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name) as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        put(property.name, value)
    }
}

// $data of an options-API component: filled from data() on first use; refs and computed inside it read and write through.
open class DataMap internal constructor(private val owner: VueComponent) : Map<String, Any?>() {
    private var filled = false

    private fun fill() {
        if (filled) return
        filled = true
        for ((k, v) in owner.data()) super.put(k, toReactive(v))
    }

    override fun get(key: String): Any? {
        fill()
        val v = super.get(key)
        return if (v is Ref<*>) v.value else v
    }

    override fun containsKey(key: String): Boolean {
        fill()
        return super.containsKey(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: String, value: Any?): Any? {
        fill()
        val cur = super.get(key)
        if (cur is Ref<*> && value !is Ref<*>) {
            (cur as Ref<Any?>).value = value
            return cur
        }
        val nv = toReactive(value)
        super.put(key, nv)
        if (hasChanged(cur, nv)) Scheduler.queue()
        return cur
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name) as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        put(property.name, value)
    }
}

open class ComponentInternalInstance internal constructor(
    val type: CreateVueComponent?,
    val parent: ComponentInternalInstance?
) {
    var proxy: VueComponent? = null
    val renderCache: UTSArray<Any?> = UTSArray()
    val props: PropsMap = PropsMap(this)
    // attributes and listeners the parent passed that are not declared props
    val attrs: MutableMap<String, Any?> = LinkedHashMap()
    var `$slots`: Map<String, Any?> = Map()
    var subTree: VNode? = null
    var vnode: VNode? = null
    var isMounted = false
    var isUnmounted = false
    internal var render: (() -> Any?)? = null
    internal val hooks = HashMap<String, ArrayList<Any>>()
    internal var children = LinkedHashMap<String, ComponentInternalInstance>()
    // host elements of this instance's tree and their latest nodes, by node path
    internal val elements = HashMap<String, io.dcloud.uniapp.runtime.UniViewElementImpl>()
    internal val elementNodes = HashMap<String, VNode>()
    // page-level state the framework keeps (root instances only)
    internal var pageQuery: Any? = null
    internal var pageLoaded = false

    val options: VueComponentOptions? get() = type?.resolvedOptions

    // the page (or app) this instance belongs to
    val root: ComponentInternalInstance get() = parent?.root ?: this

    open fun emit(event: String, vararg args: Any?) {
        val h = attrs[handlerKey(event)] ?: props[handlerKey(event)]
        if (h != null) withInstance(parent) { invokeHandler(h, *args) }
    }

    internal fun addHook(name: String, hook: Any) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    internal fun callHook(name: String, vararg args: Any?): List<Any?> {
        val list = hooks[name]?.toList() ?: return emptyList()
        return withInstance(this) { list.map { invokeHandler(it, *args) } }
    }

    // this instance and every mounted descendant, parents first
    internal fun tree(): List<ComponentInternalInstance> = listOf(this) + children.values.flatMap { it.tree() }

    // Sets props and attrs from what the parent passes; true when a declared prop changed.
    internal fun setProps(raw: kotlin.collections.Map<String, Any?>?): Boolean {
        val declared = options?.props?.keys ?: emptySet<String>()
        val given = LinkedHashMap<String, Any?>()
        raw?.forEach { (k, v) -> given[camelize(k)] = v }
        var changed = false
        for (key in declared) {
            @Suppress("UNCHECKED_CAST")
            val decl = options?.props?.get(key) as? kotlin.collections.Map<String, Any?>
            val v = if (given.containsKey(key)) given[key] else propDefault(decl)
            if (!props.containsKey(key) || snapshot(props[key]) != snapshot(v)) {
                changed = changed || props.containsKey(key)
                props.put(key, v)
            }
        }
        attrs.clear()
        raw?.forEach { (k, v) -> if (!declared.contains(camelize(k)) && k != "key") attrs[k] = v }
        return changed
    }

    private fun propDefault(decl: kotlin.collections.Map<String, Any?>?): Any? {
        if (decl == null) return null
        val d = decl["default"]
        if (d != null) return if (d is Function0<*> && decl["type"] != "Function") d() else d
        return if (decl["type"] == "Boolean") false else null
    }

    // Renders this instance and, inside its tree, creates, updates or removes child components.
    internal fun update() {
        val node = withInstance(this) { toVNode(render?.invoke() ?: proxy!!.`$render`()) }
        val old = children
        val now = LinkedHashMap<String, ComponentInternalInstance>()
        val created = ArrayList<ComponentInternalInstance>()
        mountNode(node, vnode, "", old, now, created)
        if (options?.inheritAttrs != false && attrs.isNotEmpty()) node.inherit(attrs)
        children = now
        subTree = node
        for ((k, c) in old) if (now[k] !== c) c.unmount()
        for (c in created) c.mounted()
    }

    private fun mountNode(
        n: VNode, parentNode: VNode?, path: String,
        old: kotlin.collections.Map<String, ComponentInternalInstance>,
        now: MutableMap<String, ComponentInternalInstance>, created: MutableList<ComponentInternalInstance>,
        parentEl: io.dcloud.uniapp.runtime.UniViewElementImpl? = null
    ) {
        n.parent = parentNode
        n.owner = this
        val el = hostElement(n, path, parentEl) ?: parentEl
        val type = n.type
        if (type is CreateVueComponent) {
            val prev = old[path]
            val child = if (prev != null && prev.type === type && !now.containsKey(path)) {
                if (prev.setProps(n.props)) Scheduler.queue()
                prev.`$slots` = n.slots ?: Map()
                prev
            } else {
                createComponent(type, this, n.props, n.slots).also { created.add(it) }
            }
            now[path] = child
            trySetRefValue(n.props["ref"], child.proxy)
            n.component = child
            child.vnode = n
            child.update()
            return
        }
        n.children.forEachIndexed { i, c -> mountNode(c, n, path + "/" + (c.key ?: i), old, now, created, el) }
    }

    internal fun mounted() {
        isMounted = true
        callHook("mounted")
    }

    internal fun unmount() {
        if (isUnmounted) return
        callHook("beforeUnmount")
        for (c in children.values) c.unmount()
        isUnmounted = true
        Scheduler.watchers.filter { it.owner === this }.forEach { it.stop() }
        Scheduler.roots.remove(this)
        callHook("unmounted")
    }
}

// Creates a component instance: props first, then the class's constructor and its setup (which returns the render function).
fun createComponent(
    type: CreateVueComponent,
    parent: ComponentInternalInstance?,
    props: kotlin.collections.Map<String, Any?>? = null,
    slots: Map<String, Any?>? = null,
    renderer: String? = null
): ComponentInternalInstance {
    val ins = ComponentInternalInstance(type, parent)
    ins.setProps(props)
    if (slots != null) ins.`$slots` = slots
    withInstance(ins) {
        val proxy = type.create(ins, renderer)
        ins.proxy = proxy
        val setup = type.resolvedOptions.setup
        if (setup != null) {
            @Suppress("UNCHECKED_CAST")
            val r = setup(proxy)
            if (r is Function0<*>) ins.render = r as () -> Any?
        }
    }
    return ins
}

open class VueComponent(__ins: ComponentInternalInstance) {
    open val `$`: ComponentInternalInstance = __ins
    open val `$props`: PropsMap = __ins.props
    open val `$data`: DataMap = DataMap(this)
    open val `$slots`: Map<String, Any?> get() = `$`.`$slots`
    // the rendered node tree read as elements
    open val `$el`: UniElement? get() = `$`.subTree?.let { it.element ?: NodeElement(it) }

    init {
        __ins.proxy = this
    }

    open fun data(): Map<String, *> = Map<String, Any?>()

    open fun `$render`(): Any? = null

    open fun `$emit`(event: String, vararg args: Any?) {
        `$`.emit(event, *args)
    }

    open fun <T> `$watch`(source: () -> T, cb: (T, T) -> Any?, options: WatchOptions? = null): () -> Unit =
        withInstance(`$`) { watch(source, cb, options) }

    open fun <T> `$watch`(source: () -> T, cb: (T) -> Any?, options: WatchOptions? = null): () -> Unit =
        withInstance(`$`) { watch(source, cb, options) }

    open fun `$nextTick`(fn: (() -> Unit)? = null): UTSPromise<Unit> = nextTick(fn)
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = activeInstance) {
    target?.addHook("mounted", hook)
}

fun onBeforeUnmount(hook: () -> Unit, target: ComponentInternalInstance? = activeInstance) {
    target?.addHook("beforeUnmount", hook)
}

fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = activeInstance) {
    target?.addHook("unmounted", hook)
}

class UseComputedStyleOptions(var properties: UTSArray<String>? = null, var reactive: Boolean? = null)

// The current component's style as its parent sets it (the style attribute), for the asked properties (kebab or camel case).
fun useComputedStyle(options: UseComputedStyleOptions? = null): Map<String, Any?> {
    val out = Map<String, Any?>()
    val style = io.dcloud.uniapp.vue.shared._nS(activeInstance?.attrs?.get("style"))
    val asked = options?.properties ?: return out.also { o -> style.forEach { (k, v) -> o.put(k, v) } }
    for (p in asked) {
        style.entries.firstOrNull { camelize(it.key) == camelize(p) }?.let { out.put(p, it.value) }
    }
    return out
}
