// Stands in for the framework's Vue shared helpers (io.dcloud.uniapp.vue.shared): display text, class and style normalising, truthiness.
package io.dcloud.uniapp.vue.shared

// text as a template shows it: nothing for null, whole numbers without a fraction
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e21) value.toLong().toString() else value.toString()
    is Float -> _tD(value.toDouble())
    else -> value.toString()
}

// class binding (string, list, or map of class -> condition) to one class string
fun _nC(value: Any?): String = when (value) {
    null -> ""
    is String -> value.trim()
    is kotlin.collections.Map<*, *> -> value.entries.filter { isTrue(it.value) }.joinToString(" ") { it.key.toString() }
    is Iterable<*> -> value.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> value.toString()
}

// style binding (map, list of maps, or css text) to one map of property -> value
fun _nS(value: Any?): Map<String, Any?> {
    val out = LinkedHashMap<String, Any?>()
    when (value) {
        is kotlin.collections.Map<*, *> -> value.forEach { (k, v) -> out[k.toString()] = v }
        is Iterable<*> -> value.forEach { out.putAll(_nS(it)) }
        is String -> value.split(";").forEach {
            val i = it.indexOf(':')
            if (i > 0) out[it.substring(0, i).trim()] = it.substring(i + 1).trim()
        }
    }
    return out
}

// JavaScript truthiness
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble().let { it != 0.0 && !it.isNaN() }
    is String -> value.isNotEmpty()
    else -> true
}
