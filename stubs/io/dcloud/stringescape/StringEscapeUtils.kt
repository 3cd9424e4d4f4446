// Stand-in for io.dcloud.stringescape.StringEscapeUtils: HTML entity unescaping, written from its callers.
package io.dcloud.stringescape

object StringEscapeUtils {
    private val NAMED = mapOf("amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00a0",
        "copy" to "\u00a9", "reg" to "\u00ae", "hellip" to "\u2026", "mdash" to "\u2014", "ndash" to "\u2013", "middot" to "\u00b7")
    private val ENTITY = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")

    fun unescapeHtml(text: String): String = text.replace(ENTITY) { m ->
        val e = m.groupValues[1]
        when {
            e.startsWith("#x") || e.startsWith("#X") -> e.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) } ?: m.value
            e.startsWith("#") -> e.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) } ?: m.value
            else -> NAMED[e] ?: m.value
        }
    }
}
