// Stand-in for the UTS runtime's UTSJSONObject and _uO (io.dcloud.uts): a JSON object with typed getters, written from its callers.
package io.dcloud.uts

open class UTSJSONObject {
    private val fields = LinkedHashMap<String, Any?>()

    constructor()
    /** A JSON object holding the fields of a typed object (or another JSON object). */
    constructor(obj: Any?) {
        when (obj) {
            null -> {}
            is UTSJSONObject -> fields.putAll(obj.fields)
            is kotlin.collections.Map<*, *> -> for ((k, v) in obj) fields[k.toString()] = v
            is UTSObject -> fields.putAll(obj.toMap())
            else -> fields.putAll(JSON.objectFields(obj))
        }
    }

    open operator fun get(key: String): Any? = fields[key]
    open operator fun set(key: String, value: Any?) { fields[key] = value }

    /** Reads a value by key, or by a dotted / bracketed key path ("a.b[0].c") when the key itself is absent. */
    fun getAny(key: String): Any? {
        if (fields.containsKey(key)) return fields[key]
        var cur: Any? = this
        for (part in key.split('.', '[', ']').filter { it.isNotEmpty() }) {
            cur = when (cur) {
                is UTSJSONObject -> cur[part]
                is List<*> -> part.toIntOrNull()?.let { cur.getOrNull(it) }
                is kotlin.collections.Map<*, *> -> cur[part]
                else -> return null
            }
        }
        return cur
    }
    fun getString(key: String): String? = getAny(key) as? String
    fun getString(key: String, def: String): String = getString(key) ?: def
    fun getNumber(key: String): Number? = getAny(key) as? Number
    fun getJSON(key: String): UTSJSONObject? = when (val v = getAny(key)) {
        is UTSJSONObject -> v
        is kotlin.collections.Map<*, *> -> UTSJSONObject(v)
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    fun getArray(key: String): UTSArray<Any?>? = when (val v = getAny(key)) {
        is UTSArray<*> -> v as UTSArray<Any?>
        is List<*> -> UTSArray(v.toList())
        else -> null
    }

    fun hasOwnProperty(key: String): Boolean = fields.containsKey(key)
    operator fun contains(key: String): Boolean = fields.containsKey(key)
    fun count(): Int = fields.size
    fun keys(): UTSArray<String> = UTSArray(fields.keys.toList())
    fun toMap(): Map<String, Any?> = Map(fields)
    /** `for (key in obj)` walks the keys, as JS for...in does. */
    operator fun iterator(): Iterator<String> = fields.keys.toList().iterator()
    fun forEach(action: (Any?, String) -> Unit) { for ((k, v) in LinkedHashMap(fields)) action(v, k) }

    override fun toString(): String = JSON.stringify(this)

    companion object {
        /** Object.assign: copies the fields of each source, in order, into the target and returns it. */
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject {
            for (s in sources) if (s != null) for ((k, v) in UTSJSONObject(s).fields) target.fields[k] = v
            return target
        }
        /** Object.assign into a typed result: the merged fields read as a T. */
        inline fun <reified T> assign(target: UTSJSONObject, vararg sources: Any?): T =
            JSON.convert(assign(target, *sources), object : io.dcloud.uts.gson.reflect.TypeToken<T>() {}.getType()) as T
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject { val o = UTSJSONObject(); for ((k, v) in pairs) o[k] = v; return o }
