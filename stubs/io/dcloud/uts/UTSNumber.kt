// Stand-in for the UTS runtime's number rules (io.dcloud.uts: UTSNumber and the Number operators), written from its callers.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode

private const val MAX_SAFE = 9007199254740992.0

/** A JS number held as Int when whole and in Int range, Long when whole and safe, else Double. */
fun jsNumber(d: Double): Number {
    if (d.isNaN() || d.isInfinite() || d != java.lang.Math.floor(d)) return d
    if (d == 0.0 && 1.0 / d < 0) return d
    if (d >= Int.MIN_VALUE && d <= Int.MAX_VALUE) return d.toInt()
    if (java.lang.Math.abs(d) <= MAX_SAFE) return d.toLong()
    return d
}

private fun Number.isIntegral(): Boolean = this is Int || this is Long || this is Short || this is Byte

private fun jsLong(v: Long): Number = if (v >= Int.MIN_VALUE && v <= Int.MAX_VALUE) v.toInt() else if (java.lang.Math.abs(v.toDouble()) <= MAX_SAFE) v else v.toDouble()

operator fun Number.plus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) jsLong(toLong() + other.toLong()) else jsNumber(toDouble() + other.toDouble())

operator fun Number.plus(other: String): String = toString(this) + other

operator fun Number.minus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) jsLong(toLong() - other.toLong()) else jsNumber(toDouble() - other.toDouble())

operator fun Number.times(other: Number): Number =
    if (isIntegral() && other.isIntegral() && java.lang.Math.abs(toDouble() * other.toDouble()) <= MAX_SAFE) jsLong(toLong() * other.toLong())
    else jsNumber(toDouble() * other.toDouble())

operator fun Number.div(other: Number): Number = jsNumber(toDouble() / other.toDouble())

operator fun Number.rem(other: Number): Number =
    if (isIntegral() && other.isIntegral() && other.toLong() != 0L) jsLong(toLong() % other.toLong()) else jsNumber(toDouble() % other.toDouble())

operator fun Number.inc(): Number = this + 1

operator fun Number.dec(): Number = this - 1

operator fun Number.unaryMinus(): Number = if (isIntegral() && toLong() != 0L) jsLong(-toLong()) else -toDouble()

operator fun Number.compareTo(other: Number): Int =
    if (isIntegral() && other.isIntegral()) toLong().compareTo(other.toLong()) else toDouble().compareTo(other.toDouble())

@JvmName("timesOf")
fun times(a: Number, b: Number): Number = a * b

@JvmName("compareNumbers")
fun compareTo(a: Number, b: Number): Int = a.compareTo(b)

/** JS `==` between two numbers (Int 3 equals Double 3.0; NaN equals nothing). */
fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        if (a.isIntegral() && b.isIntegral()) return a.toLong() == b.toLong()
        return a.toDouble() == b.toDouble()
    }
    return a == b
}

@JvmName("numberEqualsExt")
fun Number.numberEquals(other: Any?): Boolean = numberEquals(this, other)

/** Formats a number as JavaScript prints it (3.0 -> "3", 0.1 -> "0.1", 1e21 -> "1e+21"). */
fun toString(n: Number?, radix: Number = 10): String {
    if (n == null) return "null"
    val r = radix.toInt()
    if (n.isIntegral()) return java.lang.Long.toString(n.toLong(), r)
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    if (r != 10) {
        if (d == java.lang.Math.floor(d) && java.lang.Math.abs(d) < 9.2e18) return java.lang.Long.toString(d.toLong(), r)
        val neg = d < 0
        var ip = java.lang.Math.floor(java.lang.Math.abs(d))
        var fp = java.lang.Math.abs(d) - ip
        val sb = StringBuilder(java.lang.Long.toString(ip.toLong(), r)).append('.')
        var i = 0
        while (fp > 0 && i < 52) { fp *= r; val digit = fp.toInt(); sb.append(Character.forDigit(digit, r)); fp -= digit; i++ }
        return (if (neg) "-" else "") + sb
    }
    val abs = java.lang.Math.abs(d)
    val bd = BigDecimal(d.toString()).stripTrailingZeros()
    if (abs >= 1e-6 && abs < 1e21) return bd.toPlainString()
    val digits = bd.unscaledValue().abs().toString()
    val exp = digits.length - 1 - bd.scale()
    val mant = if (digits.length > 1) digits[0] + "." + digits.substring(1) else digits
    return (if (d < 0) "-" else "") + mant + "e" + (if (exp >= 0) "+" else "-") + java.lang.Math.abs(exp)
}

@JvmName("numberToStringRadix")
fun Number.toString(radix: Number): String = toString(this, radix)

/** `x.toString(10)` on a value of unknown type: numbers as JS prints them, the rest as their text. */
@JvmName("anyToStringRadix")
fun Any?.toString(radix: Number): String = when (this) {
    is Number -> toString(this, radix)
    null -> "null"
    else -> JSON.valueToText(this)
}

fun toString_number_nullable(n: Any?, radix: Number = 10): String = when (n) {
    null -> "null"
    is Number -> toString(n, radix)
    else -> n.toString()
}

@JvmName("toStringNumberNullableExt")
fun Any?.toString_number_nullable(radix: Number = 10): String = toString_number_nullable(this, radix)

fun Number.toFixed(digits: Number = 0): String {
    val d = toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return toString(this)
    // For magnitudes of 1e21 and above this still gives plain digits, while JS toFixed falls back
    // to exponent form such as "1e+21".
    val s = BigDecimal(d).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
    // A negative value that rounds to zero, such as -0.001 with two digits, comes out as "0.00",
    // while JS toFixed keeps the sign and gives "-0.00".
    return if (s.startsWith("-") && s.trimStart('-').all { it == '0' || it == '.' }) s.substring(1) else s
}

fun isNaN(n: Any?): Boolean = when (n) {
    // Null counts as NaN here, while JS isNaN(null) is false because null converts to 0.
    null -> true
    is Number -> n.toDouble().isNaN()
    is String -> n.trim().let { it.isNotEmpty() && (it.toDoubleOrNull() ?: Double.NaN).isNaN() }
    is Boolean -> false
    else -> true
}

fun parseInt(s: Any?, radix: Number? = null): Number {
    var str = (if (s is String) s else if (s is Number) toString(s) else s?.toString() ?: "").trim()
    var neg = false
    if (str.startsWith("-") || str.startsWith("+")) { neg = str[0] == '-'; str = str.substring(1) }
    var r = radix?.toInt() ?: 0
    if ((r == 0 || r == 16) && (str.startsWith("0x") || str.startsWith("0X"))) { str = str.substring(2); r = 16 }
    if (r == 0) r = 10
    if (r < 2 || r > 36) return Double.NaN
    var end = 0
    while (end < str.length && Character.digit(str[end], r) >= 0) end++
    if (end == 0) return Double.NaN
    val v = java.math.BigInteger(str.substring(0, end), r).toDouble()
    return jsNumber(if (neg) -v else v)
}

private val FLOAT_PREFIX = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)")

fun parseFloat(s: Any?): Number {
    val str = (if (s is Number) toString(s) else s?.toString() ?: "").trim()
    val m = FLOAT_PREFIX.find(str) ?: return Double.NaN
    val t = m.value
    if (t.endsWith("Infinity")) return if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY
    return jsNumber(t.toDouble())
}

object UTSNumber {
    val MAX_VALUE: Number = Double.MAX_VALUE
    val POSITIVE_INFINITY: Number = Double.POSITIVE_INFINITY
    fun isNaN(n: Any?): Boolean = n is Number && n.toDouble().isNaN()
}

/** JS ToInt32. */
private fun Number.toInt32(): Int {
    val d = toDouble()
    if (d.isNaN() || d.isInfinite()) return 0
    return java.math.BigDecimal(d).toBigInteger().toInt()
}

/** JS `<<` on 32-bit integers. */
infix fun Number.shl(bits: Number): Number = toInt32() shl (bits.toInt32() and 31)

/** JS `&` on 32-bit integers. */
infix fun Number.and(other: Number): Number = toInt32() and other.toInt32()
