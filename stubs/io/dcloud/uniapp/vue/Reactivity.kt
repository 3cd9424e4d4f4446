// Stands in for the framework's Vue reactivity (io.dcloud.uniapp.vue): refs, computed, reactive objects, watchers and the one-flush scheduler.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

// State writes land here: one flush per batch of writes, posted on the main looper. The flush re-runs each
// watcher's source (callback on change), re-renders the mounted roots (pages and the app) and then runs nextTick callbacks.
internal object Scheduler {
    private var handler: Handler? = null
    private val flushTask = Runnable { flush() }
    internal val watchers = ArrayList<Watcher>()
    internal val roots = ArrayList<ComponentInternalInstance>()
    private val ticks = ArrayList<() -> Unit>()

    private fun main(): Handler {
        val h = handler
        if (h != null && h.looper === Looper.getMainLooper()) return h
        return Handler(Looper.getMainLooper()).also { handler = it }
    }

    private fun queued() = main().hasCallbacks(flushTask)

    fun queue() {
        if (!queued()) main().post(flushTask)
    }

    fun flush() {
        main().removeCallbacks(flushTask)
        for (w in watchers.toList()) {
            if (w.active) w.check()
        }
        for (r in roots.toList()) {
            if (r.isMounted && !r.isUnmounted) r.update()
        }
        val t = ticks.toList()
        ticks.clear()
        t.forEach { it() }
    }

    fun nextTick(fn: () -> Unit) {
        if (queued()) ticks.add(fn) else main().post(fn)
    }
}

// JavaScript's "has changed": numbers by value, strings and booleans by equality, the rest by identity.
internal fun hasChanged(a: Any?, b: Any?): Boolean {
    if (a === b) return false
    if (a is Number && b is Number) {
        val x = a.toDouble()
        val y = b.toDouble()
        return !(x == y || (x.isNaN() && y.isNaN()))
    }
    if (a is String || a is Boolean || a is Char) return a != b
    return true
}

private class Ident(val v: Any) {
    override fun equals(other: Any?) = other is Ident && other.v === v
    override fun hashCode() = System.identityHashCode(v)
}

// A copy of a value that compares equal as long as the value (collections and data objects followed deeply) is unchanged.
internal fun snapshot(v: Any?, depth: Int = 0): Any? = when {
    v == null -> null
    depth > 16 -> Ident(v)
    v is Number -> v.toDouble()
    v is String || v is Boolean || v is Char -> v
    v is Ref<*> -> snapshot(v.value, depth + 1)
    v is IUTSReactive<*> -> snapshot(v.__v_raw, depth + 1)
    v is Date -> listOf("Date", v.getTime().toDouble())
    v is UTSJSONObject -> snapshot(v.toMap(), depth + 1)
    v is UTSObject -> listOf(v.javaClass, snapshot(v.toMap(), depth + 1))
    v is kotlin.collections.Map<*, *> -> v.entries.associate { it.key to snapshot(it.value, depth + 1) }
    v is Iterable<*> -> v.map { snapshot(it, depth + 1) }
    v is Array<*> -> v.map { snapshot(it, depth + 1) }
    // handlers passed again from the same place count as the same
    v is Function<*> -> v.javaClass
    else -> Ident(v)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> toReactive(v: T): T {
    if (v is UTSReactiveObject && v !is IUTSReactive<*>) return (v.__v_create(false, false, false) ?: v) as T
    return v
}

open class Ref<T>(private var raw: T) {
    private var proxied: Any? = null
    private var proxiedFor: Any? = null

    @Suppress("UNCHECKED_CAST")
    open var value: T
        get() {
            val r = raw
            if (r is UTSReactiveObject && r !is IUTSReactive<*>) {
                if (proxiedFor !== r) {
                    proxiedFor = r
                    proxied = r.__v_create(false, false, false) ?: r
                }
                return proxied as T
            }
            return r
        }
        set(v) {
            val old = raw
            raw = toRaw(v)
            if (hasChanged(old, raw)) Scheduler.queue()
        }
}

@Suppress("UNCHECKED_CAST")
open class ComputedRef<T>(private val getter: () -> T) : Ref<T>(null as T) {
    // read-only: computed values are not written
    override var value: T
        get() = getter()
        set(v) {}
}

fun <T> ref(value: T): Ref<T> = Ref(value)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> unref(ref: Ref<T>): T = ref.value

fun <T> unref(value: T): T = if (value is Ref<*>) {
    @Suppress("UNCHECKED_CAST")
    (value as Ref<T>).value
} else value

@Suppress("UNCHECKED_CAST")
fun trySetRefValue(ref: Any?, value: Any?) {
    if (ref is Ref<*>) (ref as Ref<Any?>).value = value
}

@Suppress("UNCHECKED_CAST")
fun <T> toRaw(value: T): T = if (value is IUTSReactive<*>) value.__v_raw as T else value

fun <T> reactive(target: T): T = toReactive(target)

// Data classes of the app extend this; their generated …ReactiveObject subclass reports reads and writes (_tRG/_tRS).
open class UTSReactiveObject : UTSObject() {
    open fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? {
        return this
    }
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>

    // false while the generated constructor still runs (the raw object is not set yet) and on read-only views
    fun __v_canSet(key: String): Boolean {
        if ((__v_raw as Any?) == null) return false
        return !__v_isReadonly
    }

    fun <V> __v_canSet(key: String, vararg value: V): Boolean = __v_canSet(key)
}

// read of a reactive object's field: nested data objects come back reactive too (unless shallow)
@Suppress("UNCHECKED_CAST")
fun <T> _tRG(raw: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
    if (!isShallow && value is UTSReactiveObject && value !is IUTSReactive<*>) {
        return (value.__v_create(isReadonly, false, false) ?: value) as T
    }
    return value
}

// write of a reactive object's field
fun _tRS(raw: Any, key: String, oldValue: Any?, newValue: Any?) {
    if (hasChanged(oldValue, newValue)) Scheduler.queue()
}

class WatchOptions(
    var deep: Boolean? = null,
    var immediate: Boolean? = null
)

internal class Watcher(
    private val source: () -> Any?,
    private val cb: ((Any?, Any?) -> Unit)?,
    val owner: ComponentInternalInstance?
) {
    var active = true
    private var value: Any? = null
    private var snap: Any? = null

    fun start(immediate: Boolean) {
        value = withInstance(owner) { source() }
        snap = snapshot(value)
        Scheduler.watchers.add(this)
        if (immediate && cb != null) fire(value, null)
    }

    fun check() {
        val nv = withInstance(owner) { source() }
        if (cb == null) return
        val ns = snapshot(nv)
        if (ns != snap) {
            val old = value
            value = nv
            snap = ns
            fire(nv, old)
        }
    }

    private fun fire(nv: Any?, old: Any?) {
        withInstance(owner) { cb!!(nv, old) }
    }

    fun stop() {
        active = false
        Scheduler.watchers.remove(this)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun doWatch(source: () -> Any?, cb: ((Any?, Any?) -> Unit)?, options: WatchOptions?): () -> Unit {
    val w = Watcher(source, cb, activeInstance)
    w.start(options?.immediate == true)
    return { w.stop() }
}

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: () -> T, cb: (T, T) -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch(source, { n, o -> cb(n as T, o as T) }, options)

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: () -> T, cb: (T) -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch(source, { n, _ -> cb(n as T) }, options)

fun <T> watch(source: () -> T, cb: () -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch(source, { _, _ -> cb() }, options)

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: Ref<T>, cb: (T, T) -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch({ source.value }, { n, o -> cb(n as T, o as T) }, options)

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: Ref<T>, cb: (T) -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch({ source.value }, { n, _ -> cb(n as T) }, options)

fun <T> watch(source: Ref<T>, cb: () -> Any?, options: WatchOptions? = null): () -> Unit =
    doWatch({ source.value }, { _, _ -> cb() }, options)

// runs now and again at every flush
fun watchEffect(effect: () -> Unit): () -> Unit = doWatch({ effect() }, null, null)

fun nextTick(fn: (() -> Unit)? = null): UTSPromise<Unit> {
    return UTSPromise { resolve, _ ->
        Scheduler.nextTick {
            fn?.invoke()
            resolve(Unit)
        }
    }
}
