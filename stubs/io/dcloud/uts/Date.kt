// Stand-in for the UTS runtime's Date (io.dcloud.uts): ms since the epoch with local-time fields over java.time, written from its callers.
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

open class Date {
    private var ms: Double

    constructor() { ms = System.currentTimeMillis().toDouble() }
    /**
     * Years 0 to 99 stay as given here, unlike JavaScript's Date, which reads new Date(99, 0, 1)
     * as 1 January 1999.
     */
    constructor(year: Number, month: Number, day: Number) {
        ms = localMs(year.toDouble(), month.toDouble(), day.toDouble(), 0.0, 0.0, 0.0, 0.0)
    }

    private fun local(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms.toLong()), ZoneId.systemDefault())
    private fun valid() = !ms.isNaN()
    private fun field(f: (LocalDateTime) -> Int): Number = if (valid()) f(local()) else Double.NaN

    fun getTime(): Number = jsNumber(ms)
    fun getFullYear(): Number = field { it.year }
    fun getMonth(): Number = field { it.monthValue - 1 }
    fun getDate(): Number = field { it.dayOfMonth }
    fun getDay(): Number = field { it.dayOfWeek.value % 7 }
    fun getHours(): Number = field { it.hour }
    fun getMinutes(): Number = field { it.minute }
    fun getSeconds(): Number = field { it.second }

    fun setTime(time: Number): Number { ms = time.toDouble(); return getTime() }

    /**
     * An invalid date (ms is NaN) formats as the epoch here, because NaN.toLong() is 0.
     * JavaScript's toISOString throws a RangeError instead.
     */
    fun toISOString(): String = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Instant.ofEpochMilli(ms.toLong()).atOffset(ZoneOffset.UTC))
    override fun toString(): String = if (!valid()) "Invalid Date" else DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'xx", java.util.Locale.US).format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(ms.toLong()), ZoneId.systemDefault()))
    override fun equals(other: Any?): Boolean = other is Date && other.ms == ms
    override fun hashCode(): Int = ms.hashCode()

    companion object {
        fun now(): Number = jsNumber(System.currentTimeMillis().toDouble())
        fun parse(text: String): Number = jsNumber(parseText(text))

        /** Local date-time to ms, months and days overflowing into the next ones as in JS. */
        private fun localMs(y: Double, mo: Double, d: Double, h: Double, mi: Double, s: Double, m: Double): Double {
            if (listOf(y, mo, d, h, mi, s, m).any { it.isNaN() || it.isInfinite() }) return Double.NaN
            val base = LocalDateTime.of(y.toInt(), 1, 1, 0, 0).plusMonths(mo.toLong()).plusDays(d.toLong() - 1)
                .plusHours(h.toLong()).plusMinutes(mi.toLong()).plusSeconds(s.toLong()).plusNanos(m.toLong() * 1_000_000)
            return base.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toDouble()
        }

        /** ISO forms ("2024-05-01" is UTC, "2024-05-01T10:00" and "2024/05/01 10:00" local, offsets honoured). */
        private fun parseText(text: String): Double {
            val t = text.trim()
            try {
                if (Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(t)) return LocalDate.parse(t).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli().toDouble()
                if (Regex(".*(Z|[+-]\\d{2}:?\\d{2})$").matches(t) && t.contains('T')) return OffsetDateTime.parse(t.replace(Regex("([+-]\\d{2})(\\d{2})$"), "$1:$2")).toInstant().toEpochMilli().toDouble()
                val m = Regex("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3}))?)?)?$").find(t)
                if (m != null) {
                    val g = m.groupValues
                    return localMs(g[1].toDouble(), g[2].toDouble() - 1, g[3].toDouble(), g[4].ifEmpty { "0" }.toDouble(), g[5].ifEmpty { "0" }.toDouble(), g[6].ifEmpty { "0" }.toDouble(), g[7].ifEmpty { "0" }.padEnd(3, '0').toDouble())
                }
            } catch (e: Exception) {
            }
            return Double.NaN
        }
    }
}
