// Stand-in for the UTS runtime's String helpers (io.dcloud.uts: split, substring, replace, padStart, encodeURIComponent...), JS semantics, written from its callers.
package io.dcloud.uts

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

fun String.split(separator: String, limit: Number? = null): UTSArray<String> {
    val parts: List<String> = if (separator.isEmpty()) map { it.toString() } else (this as CharSequence).split(separator)
    return UTSArray(if (limit != null) parts.take(limit.toInt()) else parts)
}

fun String.split(separator: UTSRegExp, limit: Number? = null): UTSArray<String> {
    val parts = separator.pattern.split(this, -1).toList()
    return UTSArray(if (limit != null) parts.take(limit.toInt()) else parts)
}

private fun clampIndex(i: Number, len: Int): Int { val d = i.toDouble(); return if (d.isNaN() || d < 0) 0 else if (d > len) len else d.toInt() }
private fun relIndex(i: Number, len: Int): Int { val v = i.toDouble().let { if (it.isNaN()) 0.0 else it }.toInt(); return if (v < 0) maxOf(len + v, 0) else minOf(v, len) }

fun String.substring(start: Number, end: Number = length): String {
    var s = clampIndex(start, length); var e = clampIndex(end, length)
    if (s > e) { val t = s; s = e; e = t }
    return (this as java.lang.String).substring(s, e)
}

fun String.slice(start: Number = 0, end: Number = length): String {
    val s = relIndex(start, length); val e = relIndex(end, length)
    return if (s >= e) "" else (this as java.lang.String).substring(s, e)
}

fun String.toLowerCase(): String = lowercase()
fun String.toUpperCase(): String = uppercase()

fun String.indexOf(search: String, fromIndex: Number = 0): Number = (this as java.lang.String).indexOf(search, clampIndex(fromIndex, length))

fun String.includes(search: String, position: Number = 0): Boolean = (this as java.lang.String).indexOf(search, clampIndex(position, length)) >= 0

fun String.charAt(index: Number): String { val i = index.toInt(); return if (i in 0 until length) this[i].toString() else "" }

fun String.padStart(targetLength: Number, padString: String = " "): String {
    val n = targetLength.toInt() - length
    if (n <= 0 || padString.isEmpty()) return this
    return padString.repeat(n / padString.length + 1).take(n) + this
}

/** JS replace: a string pattern replaces its first occurrence; a RegExp all matches with "g", else the first; "$1"/"$&" expand. */
fun String.replace(pattern: String, replacement: String): String {
    val i = (this as java.lang.String).indexOf(pattern)
    if (i < 0) return this
    return (this as java.lang.String).substring(0, i) + expandReplacement(replacement, arrayOf(pattern)) + (this as java.lang.String).substring(i + pattern.length)
}

fun String.replace(pattern: UTSRegExp, replacement: String): String {
    val m = pattern.pattern.matcher(this)
    val sb = StringBuilder()
    var last = 0
    while (m.find()) {
        sb.append(this, last, m.start())
        sb.append(expandReplacement(replacement, Array(m.groupCount() + 1) { m.group(it) }))
        last = m.end()
        if (!pattern.global) break
        if (m.end() == m.start() && m.end() < length) { sb.append(this[m.end()]); last = m.end() + 1; if (!m.find(last)) break else m.region(last, length) }
    }
    sb.append(this, last, length)
    return sb.toString()
}

fun String.replace(pattern: UTSRegExp, replacer: (String) -> String): String {
    val m = pattern.pattern.matcher(this)
    val sb = StringBuilder()
    var last = 0
    while (m.find()) {
        sb.append(this, last, m.start()).append(replacer(m.group()))
        last = m.end()
        if (!pattern.global) break
    }
    sb.append(this, last, length)
    return sb.toString()
}

private fun expandReplacement(r: String, groups: Array<String?>): String {
    if (!r.contains('$')) return r
    val sb = StringBuilder()
    var i = 0
    while (i < r.length) {
        val c = r[i]
        if (c == '$' && i + 1 < r.length) {
            val n = r[i + 1]
            when {
                n == '$' -> { sb.append('$'); i += 2; continue }
                n == '&' -> { sb.append(groups[0] ?: ""); i += 2; continue }
                n.isDigit() && n.digitToInt() in 1 until groups.size -> { sb.append(groups[n.digitToInt()] ?: ""); i += 2; continue }
            }
        }
        sb.append(c); i++
    }
    return sb.toString()
}

private const val URI_UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.!~*'()"

fun encodeURIComponent(text: String?): String? {
    if (text == null) return null
    val sb = StringBuilder()
    for (b in text.toByteArray(StandardCharsets.UTF_8)) {
        val c = (b.toInt() and 0xff)
        if (c < 0x80 && URI_UNRESERVED.indexOf(c.toChar()) >= 0) sb.append(c.toChar()) else sb.append('%').append("%02X".format(c))
    }
    return sb.toString()
}

fun decodeURIComponent(text: String?): String? = text?.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }

/** The UTF-16 code unit at the index; null past the end (JS gives NaN). */
fun String.charCodeAt(index: Number): Number? { val i = index.toInt(); return if (i in 0 until length) this[i].code else null }
