// Stand-in for the UTS runtime's Map, _uM and utsMapOf (io.dcloud.uts): a JS-style insertion-ordered map, written from its callers.
package io.dcloud.uts

open class Map<K, V> : LinkedHashMap<K, V> {
    constructor() : super()
    constructor(entries: kotlin.collections.Map<out K, V>) : super(entries)
    constructor(entries: Iterable<List<Any?>>) : super() {
        @Suppress("UNCHECKED_CAST")
        for (e in entries) put(e[0] as K, e[1] as V)
    }

    fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    fun has(key: K): Boolean = containsKey(key)
    fun delete(key: K): Boolean { val had = containsKey(key); remove(key); return had }
    /**
     * This walks a copy of the entries, so entries the callback adds are not visited. A JavaScript
     * Map's forEach also visits entries added during the walk.
     */
    fun forEach(callback: (V, K) -> Unit) { for ((k, v) in entries.toList()) callback(v, k) }
    fun forEach(callback: (V) -> Unit) { for (v in values.toList()) callback(v) }
    fun keys(): Iterable<K> = keys.toList()
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> { val m = Map<K, V>(); for ((k, v) in pairs) m.put(k, v); return m }

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = _uM(*pairs)
