// Stand-in for the UTS runtime's UTSRegExp (io.dcloud.uts): a JS RegExp over java.util.regex, written from its callers.
package io.dcloud.uts

import java.util.regex.Pattern

open class UTSRegExp(val source: String, val flags: String = "") {
    val global: Boolean get() = flags.contains('g')
    val pattern: Pattern = Pattern.compile(source,
        (if (flags.contains('i')) Pattern.CASE_INSENSITIVE else 0) or (if (flags.contains('m')) Pattern.MULTILINE else 0) or (if (flags.contains('s')) Pattern.DOTALL else 0))
    var lastIndex: Number = 0

    /**
     * Under the g flag this ignores lastIndex, unlike JS test, which resumes from it and advances
     * it.
     */
    fun test(text: String): Boolean = pattern.matcher(text).find()

    fun exec(text: String): UTSArray<String?>? {
        val m = pattern.matcher(text)
        val from = if (global) lastIndex.toInt() else 0
        if (from > text.length || !m.find(from)) { lastIndex = 0; return null }
        if (global) lastIndex = m.end()
        val out = UTSArray<String?>()
        for (i in 0..m.groupCount()) out.add(m.group(i))
        return out
    }

    override fun toString(): String = "/$source/$flags"
}
