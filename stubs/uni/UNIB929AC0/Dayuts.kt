// Stand-in for the dayuts date plug-in (dayuts(), format, add, diff, compare, hour, minute) over java.time in local time.
package uni.UNIB929AC0

import io.dcloud.uts.Date
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

private val UNITS = mapOf(
    "year" to ChronoUnit.YEARS, "month" to ChronoUnit.MONTHS, "week" to ChronoUnit.WEEKS, "day" to ChronoUnit.DAYS,
    "hour" to ChronoUnit.HOURS, "minute" to ChronoUnit.MINUTES, "second" to ChronoUnit.SECONDS
)

// "YYYY[-MM[-DD]][ HH:mm[:ss[.SSS]]]" (- or /, T or space), or a time of day alone ("HH:mm[:ss]", today)
private val DATE_TIME = Regex("""^(\d{4})(?:[-/](\d{1,2})(?:[-/](\d{1,2}))?)?(?:[T ](\d{1,2}):(\d{1,2})(?::(\d{1,2})(?:\.(\d{1,3})\d*)?)?)?$""")
private val TIME_ONLY = Regex("""^(\d{1,2}):(\d{1,2})(?::(\d{1,2}))?$""")

private fun parse(text: String): LocalDateTime? {
    val s = text.trim()
    try {
        DATE_TIME.find(s)?.groupValues?.let { g ->
            fun n(i: Int, d: Int) = if (g[i].isEmpty()) d else g[i].toInt()
            return LocalDateTime.of(n(1, 0), n(2, 1), n(3, 1), n(4, 0), n(5, 0), n(6, 0), n(7, 0) * 1_000_000)
        }
        TIME_ONLY.find(s)?.groupValues?.let { g ->
            return java.time.LocalDate.now().atTime(g[1].toInt(), g[2].toInt(), if (g[3].isEmpty()) 0 else g[3].toInt())
        }
        // ISO text with a zone, e.g. "2026-06-01T08:00:00.000Z", read as that instant in local time
        return LocalDateTime.ofInstant(java.time.OffsetDateTime.parse(s).toInstant(), ZoneId.systemDefault())
    } catch (e: Exception) {
        return null
    }
}

private fun fromMillis(ms: Double): LocalDateTime? =
    if (ms.isNaN()) null else LocalDateTime.ofInstant(Instant.ofEpochMilli(ms.toLong()), ZoneId.systemDefault())

open class Dayuts(internal val time: LocalDateTime?) {
    fun isValid(): Boolean = time != null

    fun hour(): Number = time?.hour ?: Double.NaN
    fun minute(): Number = time?.minute ?: Double.NaN

    fun add(value: Number, unit: String): Dayuts {
        val t = time ?: return this
        val u = UNITS[unit] ?: return Dayuts(t)
        // whole calendar steps for days and longer; hours, minutes and seconds may be fractional
        return if (u.duration.seconds >= 86400) Dayuts(t.plus(value.toLong(), u))
        else Dayuts(t.plus(Math.round(value.toDouble() * u.duration.toMillis()), ChronoUnit.MILLIS))
    }

    // Whole units from other to this, cut toward zero
    fun diff(other: Dayuts, unit: String): Number {
        val a = time ?: return Double.NaN
        val b = other.time ?: return Double.NaN
        return (UNITS[unit] ?: ChronoUnit.MILLIS).between(b, a)
    }

    private fun startOf(t: LocalDateTime, unit: String): LocalDateTime = when (unit) {
        "year" -> t.toLocalDate().withDayOfYear(1).atStartOfDay()
        "month" -> t.toLocalDate().withDayOfMonth(1).atStartOfDay()
        "day" -> t.toLocalDate().atStartOfDay()
        else -> t.truncatedTo(UNITS[unit] ?: ChronoUnit.MILLIS)
    }

    private fun compare(other: Dayuts, unit: String?): Int? {
        val a = time ?: return null
        val b = other.time ?: return null
        return if (unit == null) a.compareTo(b) else startOf(a, unit).compareTo(startOf(b, unit))
    }

    fun isBefore(other: Dayuts, unit: String? = null): Boolean = (compare(other, unit) ?: 0) < 0
    fun isSame(other: Dayuts, unit: String? = null): Boolean = compare(other, unit) == 0
    fun isAfter(other: Dayuts, unit: String? = null): Boolean = (compare(other, unit) ?: 0) > 0

    // Tokens YYYY, MM, DD, HH, mm, ss; other characters are kept
    fun format(pattern: String): String {
        val t = time ?: return "Invalid Date"
        val tokens = mapOf(
            "YYYY" to t.year.toString().padStart(4, '0'), "MM" to t.monthValue.toString().padStart(2, '0'),
            "DD" to t.dayOfMonth.toString().padStart(2, '0'), "HH" to t.hour.toString().padStart(2, '0'),
            "mm" to t.minute.toString().padStart(2, '0'), "ss" to t.second.toString().padStart(2, '0')
        )
        return Regex("YYYY|MM|DD|HH|mm|ss").replace(pattern) { tokens.getValue(it.value) }
    }
}

// dayuts() is now; a date, a number of ms since the epoch, a date string or another dayuts otherwise
fun dayuts(date: Any? = null): Dayuts = when (date) {
    null -> Dayuts(LocalDateTime.now())
    is Dayuts -> Dayuts(date.time)
    is Date -> Dayuts(fromMillis(date.getTime().toDouble()))
    is Number -> Dayuts(fromMillis(date.toDouble()))
    is String -> Dayuts(parse(date))
    else -> Dayuts(null)
}
