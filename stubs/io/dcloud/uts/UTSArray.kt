// Stand-in for the UTS runtime's UTSArray and _uA (io.dcloud.uts): a growable JS-style array, written from its callers.
package io.dcloud.uts

open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(vararg items: E) : super(items.asList())
    constructor(items: Collection<E>) : super(items)

    var length: Number
        get() = size
        set(value) {
            val n = value.toInt()
            while (size > n) removeAt(size - 1)
            @Suppress("UNCHECKED_CAST")
            while (size < n) add(null as E)
        }

    operator fun get(index: Number): E = super.get(index.toInt())
    operator fun set(index: Number, value: E): E {
        val i = index.toInt()
        @Suppress("UNCHECKED_CAST")
        while (size <= i) add(null as E)
        return super.set(i, value)
    }

    fun push(vararg items: E): Number { addAll(items); return size }
    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    fun shift(): E? = if (isEmpty()) null else removeAt(0)

    fun concat(vararg others: Any?): UTSArray<E> {
        val out = UTSArray<E>(this)
        @Suppress("UNCHECKED_CAST")
        for (o in others) if (o is Collection<*>) out.addAll(o as Collection<E>) else out.add(o as E)
        return out
    }

    fun join(separator: String = ","): String =
        joinToString(separator) { if (it == null) "" else if (it is Number) io.dcloud.uts.toString(it, 10) else it.toString() }

    private fun idx(i: Number, len: Int): Int { val v = i.toInt(); return if (v < 0) maxOf(len + v, 0) else minOf(v, len) }

    fun slice(start: Number = 0, end: Number = size): UTSArray<E> {
        val s = idx(start, size); val e = idx(end, size)
        return if (s >= e) UTSArray() else UTSArray(subList(s, e).toList())
    }

    fun splice(start: Number, deleteCount: Number = size, vararg items: E): UTSArray<E> {
        val s = idx(start, size)
        val n = maxOf(0, minOf(deleteCount.toInt(), size - s))
        val removed = UTSArray(subList(s, s + n).toList())
        for (k in 0 until n) removeAt(s)
        addAll(s, items.asList())
        return removed
    }

    /** JS indexOf: numbers match by value whatever their Kotlin box (2 finds 2.0). */
    override fun indexOf(element: E): Int { for (i in 0 until size) if (jsStrictEquals(super.get(i), element)) return i; return -1 }
    override fun contains(element: E): Boolean = indexOf(element) >= 0

    fun indexOf(element: E, fromIndex: Number): Number {
        for (i in idx(fromIndex, size) until size) if (jsStrictEquals(get(i), element)) return i
        return -1
    }
    /**
     * NaN never matches here because numbers compare by value and NaN equals nothing, while JS
     * includes uses SameValueZero and does find NaN.
     */
    fun includes(element: E): Boolean = any { jsStrictEquals(it, element) }

    fun find(predicate: (E) -> Boolean): E? = firstOrNull(predicate)
    fun findIndex(predicate: (E) -> Boolean): Number = indexOfFirst(predicate)
    fun filter(predicate: (E) -> Boolean): UTSArray<E> = UTSArray(asIterable().filter(predicate))
    fun <R> map(transform: (E) -> R): UTSArray<R> = UTSArray(asIterable().map(transform))
    fun <R> map(transform: (E, Number) -> R): UTSArray<R> { val out = UTSArray<R>(); forEachIndexed { i, e -> out.add(transform(e, i)) }; return out }
    /**
     * Iterates a copy taken at the start, so an element replaced during the loop is seen with its
     * old value, while JS forEach reads each element live when it reaches it.
     */
    fun forEach(action: (E) -> Unit) { for (e in toList()) action(e) }
    fun forEach(action: (E, Number) -> Unit) { toList().forEachIndexed { i, e -> action(e, i) } }
    fun some(predicate: (E) -> Boolean): Boolean = asIterable().any(predicate)
    fun <R> reduce(operation: (R, E) -> R, initial: R): R { var acc = initial; for (e in this) acc = operation(acc, e); return acc }

    fun sort(compareFn: (E, E) -> Number): UTSArray<E> {
        val sorted = sortedWith { a, b -> val c = compareFn(a, b).toDouble(); if (c < 0) -1 else if (c > 0) 1 else 0 }
        clear(); addAll(sorted); return this
    }
    fun sort(): UTSArray<E> {
        val sorted = sortedBy { if (it is Number) io.dcloud.uts.toString(it, 10) else it.toString() }
        clear(); addAll(sorted); return this
    }

    override fun toString(): String = join(",")

    companion object {
        fun <T> from(items: Iterable<T>): UTSArray<T> = UTSArray(items.toList())
    }
}

/** JS `===` with numbers compared by value whatever their Kotlin box. */
fun jsStrictEquals(a: Any?, b: Any?): Boolean = if (a is Number && b is Number) numberEquals(a, b) else a == b

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray(items.asList())

/** Iterates arrays, JSON objects (their values) and other iterables, as `for (x of v)` does. */
fun <T> resolveUTSValueIterator(value: Iterable<T>): Iterable<T> = value.toList()

fun resolveUTSValueIterator(value: Any?): Iterable<Any?> = when (value) {
    null -> emptyList()
    is Iterable<*> -> value.toList()
    is Array<*> -> value.toList()
    is UTSJSONObject -> value.toMap().values.toList()
    is kotlin.collections.Map<*, *> -> value.entries.map { UTSArray(it.key, it.value) }
    is String -> value.map { it.toString() }
    else -> emptyList()
}

/** The keys `for (key in obj)` walks: a JSON object's or map's keys, a typed object's fields, an array's indexes. */
fun resolveUTSKeyIterator(value: Any?): UTSArray<String> = when (value) {
    null -> UTSArray()
    is UTSJSONObject -> value.keys()
    is kotlin.collections.Map<*, *> -> UTSArray(value.keys.map { it.toString() })
    is List<*> -> UTSArray(value.indices.map { it.toString() })
    is UTSObject -> UTSArray(value.toMap().keys.toList())
    else -> UTSArray(JSON.objectFields(value).keys.toList())
}
