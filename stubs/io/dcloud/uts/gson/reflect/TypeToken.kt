// Stand-in for the UTS runtime's TypeToken (io.dcloud.uts.gson.reflect): captures a generic type from a subclass, written from its callers.
package io.dcloud.uts.gson.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class TypeToken<T> {
    private val type: Type
    private val rawType: Class<*>

    protected constructor() {
        var c: Class<*> = javaClass
        while (c.superclass != TypeToken::class.java) c = c.superclass
        val sup = c.genericSuperclass
        type = if (sup is ParameterizedType) com.google.gson.internal.`$Gson$Types`.canonicalize(sup.actualTypeArguments[0]) else Any::class.java
        rawType = com.google.gson.internal.`$Gson$Types`.getRawType(type)
    }

    constructor(type: Type) {
        this.type = type
        rawType = com.google.gson.internal.`$Gson$Types`.getRawType(type)
    }

    fun getType(): Type = type
    fun getRawType(): Class<*> = rawType
}
