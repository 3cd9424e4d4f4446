// Stands in for the framework's app-wide event bus (io.dcloud.uniapp.extapi $on/$off/$emit).
package io.dcloud.uniapp.extapi

private val listeners = LinkedHashMap<String, MutableList<Any>>()

fun `$on`(eventName: String, callback: Any) {
    listeners.getOrPut(eventName) { mutableListOf() }.add(callback)
}

// A null callback removes every listener of the event.
fun `$off`(eventName: String, callback: Any?) {
    if (callback == null) listeners.remove(eventName) else listeners[eventName]?.remove(callback)
}

// Each listener gets as many of the arguments as it takes.
@Suppress("UNCHECKED_CAST")
fun `$emit`(eventName: String, vararg args: Any?) {
    fun a(i: Int) = if (i < args.size) args[i] else null
    for (cb in listeners[eventName]?.toList() ?: return) {
        when (cb) {
            is Function0<*> -> cb()
            is Function1<*, *> -> (cb as (Any?) -> Any?)(a(0))
            is Function2<*, *, *> -> (cb as (Any?, Any?) -> Any?)(a(0), a(1))
        }
    }
}
