// Stand-in for the UTS runtime's UTSObject (io.dcloud.uts): base of typed objects, fields readable by name, written from its callers.
package io.dcloud.uts

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

open class UTSObject {
    private val extra = LinkedHashMap<String, Any?>()

    private fun prop(key: String): KProperty1<out UTSObject, *>? =
        try { this::class.memberProperties.firstOrNull { it.name == key } } catch (e: Throwable) { null }

    open operator fun get(key: String): Any? {
        val p = prop(key) ?: return extra[key]
        p.isAccessible = true
        return p.getter.call(this)
    }

    open operator fun set(key: String, value: Any?) {
        val p = prop(key)
        if (p is KMutableProperty1<out UTSObject, *>) {
            p.isAccessible = true
            p.setter.call(this, value)
        } else {
            extra[key] = value
        }
    }

    /** The fields JSON sees: declared properties (framework-internal `__` ones left out), then added keys. */
    open fun toMap(): kotlin.collections.Map<String, Any?> = JSON.objectFields(this) + extra

    override fun toString(): String = JSON.stringify(this)
}
