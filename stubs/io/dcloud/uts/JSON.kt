// Stand-in for the UTS runtime's JSON (io.dcloud.uts): parse and stringify over gson, typed results by reflection, written from its callers.
package io.dcloud.uts

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaType

object JSON {
    /** Parses JSON text into UTSJSONObject / UTSArray / Number / String / Boolean / null; null when the text is not JSON. */
    fun parse(text: String): Any? = try { fromTree(JsonParser.parseString(text)) } catch (e: Exception) { console.error("JSON.parse failed:", e.message); null }

    /** Parses JSON text into the given type (a typed class, UTSArray<X>, UTSJSONObject...); null when it does not fit. */
    fun parse(text: String, type: Type): Any? =
        try { convert(parse(text), type) } catch (e: Exception) { console.error("JSON.parse failed:", e.message); null }

    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String): T? = parse(text, object : io.dcloud.uts.gson.reflect.TypeToken<T>() {}.getType()) as T?
    inline fun <reified T> parseType(text: String): T? = parse<T>(text)
    fun parseObject(text: String): UTSJSONObject? = parse(text) as? UTSJSONObject

    fun stringify(value: Any?): String = toTree(value)?.toString() ?: "null"

    fun fromTree(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> { val o = UTSJSONObject(); for ((k, v) in e.asJsonObject.entrySet()) o[k] = fromTree(v); o }
        e.isJsonArray -> { val a = UTSArray<Any?>(); for (v in e.asJsonArray) a.add(fromTree(v)); a }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> jsNumber(e.asDouble)
        else -> e.asString
    }

    fun toTree(value: Any?): JsonElement? = when (value) {
        null -> com.google.gson.JsonNull.INSTANCE
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> numberTree(value)
        is Char -> JsonPrimitive(value.toString())
        is UTSJSONObject -> objectTree(value.toMap())
        is kotlin.collections.Map<*, *> -> objectTree(value.entries.associate { it.key.toString() to it.value })
        is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(toTree(it) ?: com.google.gson.JsonNull.INSTANCE) } }
        is Array<*> -> toTree(value.toList())
        is Date -> JsonPrimitive(value.toISOString())
        is UTSEnumInt -> JsonPrimitive(value.value)
        is Enum<*> -> JsonPrimitive(value.name)
        is Function<*> -> null
        is UTSObject -> objectTree(value.toMap())
        else -> objectTree(objectFields(value))
    }

    private fun numberTree(n: Number): JsonElement {
        val d = n.toDouble()
        if (d.isNaN() || d.isInfinite()) return com.google.gson.JsonNull.INSTANCE
        return JsonPrimitive(java.math.BigDecimal(io.dcloud.uts.toString(n, 10)))
    }

    private fun objectTree(m: kotlin.collections.Map<String, Any?>): JsonObject {
        val o = JsonObject()
        for ((k, v) in m) { val t = toTree(v) ?: continue; o.add(k, t) }
        return o
    }

    /** A value as text the way string concatenation shows it: numbers as JS prints them, objects as JSON. */
    fun valueToText(v: Any?): String = when (v) {
        null -> "null"
        is String -> v
        is Number -> io.dcloud.uts.toString(v, 10)
        is UTSJSONObject, is UTSObject, is kotlin.collections.Map<*, *> -> stringify(v)
        else -> v.toString()
    }

    /** The named fields of a typed object in declaration order (framework-internal `__` and `$` ones left out), null ones omitted. */
    fun objectFields(obj: Any): kotlin.collections.Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        val props = try { obj::class.memberProperties.associateBy { it.name } } catch (e: Throwable) { return out }
        for (name in declaredFieldNames(obj::class.java)) {
            if (name.startsWith("__") || name.startsWith("$")) continue
            val p = props[name] ?: continue
            val v = try { p.isAccessible = true; p.getter.call(obj) } catch (e: Throwable) { continue }
            if (v != null) out[name] = v
        }
        return out
    }

    private fun declaredFieldNames(c: Class<*>): List<String> {
        val chain = ArrayList<Class<*>>()
        var k: Class<*>? = c
        while (k != null && k != Any::class.java && k != UTSObject::class.java) { chain.add(0, k); k = k.superclass }
        val names = LinkedHashSet<String>()
        for (cl in chain) for (f in cl.declaredFields) if (!java.lang.reflect.Modifier.isStatic(f.modifiers)) names.add(f.name)
        return names.toList()
    }

    /** Reads a parsed JSON value as the given type. */
    fun convert(value: Any?, type: Type): Any? {
        if (value == null) return null
        val raw: Class<*> = `$Gson$Types`.getRawType(type)
        when {
            type is WildcardType -> return convert(value, type.upperBounds[0])
            raw == Any::class.java || raw == Object::class.java -> return value
            raw == UTSJSONObject::class.java -> return if (value is UTSJSONObject) value else UTSJSONObject(value)
            raw == String::class.java -> return if (value is String) value else valueToText(value)
            Number::class.java.isAssignableFrom(raw) || raw.isPrimitive && raw != Boolean::class.javaPrimitiveType -> {
                val n = value as? Number ?: parseFloat(value)
                return when (raw) {
                    Int::class.javaObjectType, Int::class.javaPrimitiveType -> n.toInt()
                    Long::class.javaObjectType, Long::class.javaPrimitiveType -> n.toLong()
                    Double::class.javaObjectType, Double::class.javaPrimitiveType -> n.toDouble()
                    Float::class.javaObjectType, Float::class.javaPrimitiveType -> n.toFloat()
                    else -> n
                }
            }
            raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> return value
            List::class.java.isAssignableFrom(raw) -> {
                val elem = if (type is ParameterizedType) type.actualTypeArguments[0] else if (type is GenericArrayType) type.genericComponentType else Any::class.java
                val out = UTSArray<Any?>()
                for (v in value as Iterable<*>) out.add(convert(v, elem))
                return out
            }
            kotlin.collections.Map::class.java.isAssignableFrom(raw) -> {
                val vt = if (type is ParameterizedType) type.actualTypeArguments[1] else Any::class.java
                val out = Map<String, Any?>()
                val src = if (value is UTSJSONObject) value.toMap() else value as kotlin.collections.Map<*, *>
                for ((k, v) in src) out[k.toString()] = convert(v, vt)
                return out
            }
            raw.isInstance(value) && value !is UTSJSONObject -> return value
        }
        val src: kotlin.collections.Map<String, Any?> = when (value) {
            is UTSJSONObject -> value.toMap()
            is UTSObject -> value.toMap()
            is kotlin.collections.Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
            else -> return value
        }
        return construct(raw.kotlin, src)
    }

    private fun construct(k: KClass<*>, src: kotlin.collections.Map<String, Any?>): Any? {
        val ctor = k.primaryConstructor ?: k.constructors.maxByOrNull { it.parameters.size }
            ?: throw IllegalArgumentException("JSON.parse: no constructor for " + k.qualifiedName)
        ctor.isAccessible = true
        val args = HashMap<kotlin.reflect.KParameter, Any?>()
        for (p in ctor.parameters) {
            val name = p.name
            if (name != null && src.containsKey(name) && src[name] != null) args[p] = convert(src[name], p.type.javaType)
            else if (!p.isOptional) {
                if (!p.type.isMarkedNullable) throw IllegalArgumentException("JSON.parse: missing field '" + name + "' for " + k.simpleName)
                args[p] = null
            }
        }
        val obj = ctor.callBy(args)
        val used = ctor.parameters.mapNotNull { it.name }.toSet()
        for ((key, v) in src) {
            if (key in used || v == null) continue
            val prop = k.memberProperties.firstOrNull { it.name == key }
            if (prop is KMutableProperty1<*, *>) {
                prop.isAccessible = true
                prop.setter.call(obj, convert(v, prop.returnType.javaType))
            }
        }
        return obj
    }
}
