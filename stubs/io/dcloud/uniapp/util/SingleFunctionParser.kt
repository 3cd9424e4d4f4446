// Stand-in for the framework's single css function parser (io.dcloud.uniapp.util.SingleFunctionParser): "name(a, b)".
package io.dcloud.uniapp.util

class SingleFunctionParser<T>(private val source: String, private val converter: Converter<T>) {
    interface Converter<T> {
        fun convert(value: String): T
    }

    fun parse(functionName: String): List<T>? {
        val s = source.trim()
        if (!s.startsWith("$functionName(") || !s.endsWith(")")) return null
        return s.substring(functionName.length + 1, s.length - 1).split(',').map { converter.convert(it.trim()) }
    }
}
