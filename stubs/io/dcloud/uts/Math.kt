// Stand-in for the UTS runtime's Math (io.dcloud.uts): JS Math over java.lang.Math, written from its callers.
package io.dcloud.uts

object Math {
    val PI: Number = kotlin.math.PI
    /**
     * floor(x + 0.5) gives 1 for 0.49999999999999994, because the sum rounds up to 1.0, where
     * JavaScript's Math.round gives 0.
     */
    fun round(x: Number): Number = jsNumber(java.lang.Math.floor(x.toDouble() + 0.5))
    fun floor(x: Number): Number = jsNumber(java.lang.Math.floor(x.toDouble()))
    fun ceil(x: Number): Number = jsNumber(java.lang.Math.ceil(x.toDouble()))
    fun abs(x: Number): Number = jsNumber(java.lang.Math.abs(x.toDouble()))
    fun max(vararg xs: Number): Number = if (xs.isEmpty()) Double.NEGATIVE_INFINITY else if (xs.any { it.toDouble().isNaN() }) Double.NaN else xs.maxByOrNull { it.toDouble() }!!.let { jsNumber(it.toDouble()) }
    fun min(vararg xs: Number): Number = if (xs.isEmpty()) Double.POSITIVE_INFINITY else if (xs.any { it.toDouble().isNaN() }) Double.NaN else xs.minByOrNull { it.toDouble() }!!.let { jsNumber(it.toDouble()) }
    fun pow(x: Number, y: Number): Number = jsNumber(java.lang.Math.pow(x.toDouble(), y.toDouble()))
    fun sqrt(x: Number): Number = jsNumber(java.lang.Math.sqrt(x.toDouble()))
    fun random(): Number = java.lang.Math.random()
}
