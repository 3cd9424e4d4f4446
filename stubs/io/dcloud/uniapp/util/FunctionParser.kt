// Stand-in for the framework's css function-list parser (io.dcloud.uniapp.util.FunctionParser): "a(1, 2) b(3)".
package io.dcloud.uniapp.util

class FunctionParser(private val source: String, private val mapper: Mapper) {
    interface Mapper {
        fun map(functionName: String, parameters: MutableList<String>?): MutableMap<Any?, Any?>
    }

    fun parse(): MutableMap<Any?, Any?> {
        val result = LinkedHashMap<Any?, Any?>()
        Regex("([a-zA-Z-]+)\\s*\\(([^)]*)\\)").findAll(source).forEach { m ->
            val params = m.groupValues[2].split(Regex("[,\\s]+")).filter { it.isNotEmpty() }.toMutableList()
            result.putAll(mapper.map(m.groupValues[1], params))
        }
        return result
    }
}
