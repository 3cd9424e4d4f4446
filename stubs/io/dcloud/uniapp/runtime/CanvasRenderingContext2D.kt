// Stands in for the framework's canvas 2D context (io.dcloud.uniapp.runtime.CanvasRenderingContext2D): draws through android.graphics on the canvas element's Bitmap.
package io.dcloud.uniapp.runtime

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import uts.sdk.modules.DCloudUniCanvas.CanvasElement
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.tan

open class CanvasRenderingContext2D(val canvas: CanvasElement) {
    private class State(
        var fillStyle: String = "#000000", var strokeStyle: String = "#000000", var lineWidth: Number = 1,
        var lineCap: String = "butt", var lineJoin: String = "miter", var miterLimit: Number = 10,
        var globalCompositeOperation: String = "source-over", val ctm: Matrix = Matrix()
    ) {
        fun copy() = State(fillStyle, strokeStyle, lineWidth, lineCap, lineJoin, miterLimit, globalCompositeOperation, Matrix(ctm))
    }

    private var state = State()
    private val saved = ArrayList<State>()
    private var drawing = Canvas(canvas.bitmap)
    // the current path, in bitmap pixels (each point is transformed when it is added, as in HTML)
    private var path = Path()
    private var last: FloatArray? = null

    // Called when the element's width or height is set: a new blank bitmap and a fresh state.
    internal fun reset() {
        drawing = Canvas(canvas.bitmap)
        state = State()
        saved.clear()
        path = Path()
        last = null
    }

    var fillStyle: String get() = state.fillStyle; set(v) { state.fillStyle = v }
    var strokeStyle: String get() = state.strokeStyle; set(v) { state.strokeStyle = v }
    var lineWidth: Number get() = state.lineWidth; set(v) { state.lineWidth = v }
    var lineCap: String get() = state.lineCap; set(v) { state.lineCap = v }
    var lineJoin: String get() = state.lineJoin; set(v) { state.lineJoin = v }
    var miterLimit: Number get() = state.miterLimit; set(v) { state.miterLimit = v }
    /**
     * The mode is stored but paint() never puts it on a Paint, so every draw composites as
     * source-over, unlike HTML canvas.
     */
    var globalCompositeOperation: String get() = state.globalCompositeOperation; set(v) { state.globalCompositeOperation = v }

    fun save() {
        saved.add(state.copy())
        drawing.save()
    }

    fun restore() {
        if (saved.isEmpty()) return
        state = saved.removeAt(saved.size - 1)
        drawing.restore()
    }

    fun scale(x: Number, y: Number) { state.ctm.preScale(x.toFloat(), y.toFloat()) }

    fun translate(x: Number, y: Number) { state.ctm.preTranslate(x.toFloat(), y.toFloat()) }

    private fun map(x: Number, y: Number): FloatArray {
        val p = floatArrayOf(x.toFloat(), y.toFloat())
        state.ctm.mapPoints(p)
        return p
    }

    fun beginPath() {
        path = Path()
        last = null
    }

    fun moveTo(x: Number, y: Number) {
        val p = map(x, y)
        path.moveTo(p[0], p[1])
        last = floatArrayOf(x.toFloat(), y.toFloat())
    }

    fun lineTo(x: Number, y: Number) {
        if (last == null) return moveTo(x, y)
        val p = map(x, y)
        path.lineTo(p[0], p[1])
        last = floatArrayOf(x.toFloat(), y.toFloat())
    }

    fun bezierCurveTo(cp1x: Number, cp1y: Number, cp2x: Number, cp2y: Number, x: Number, y: Number) {
        if (last == null) moveTo(cp1x, cp1y)
        val a = map(cp1x, cp1y); val b = map(cp2x, cp2y); val p = map(x, y)
        path.cubicTo(a[0], a[1], b[0], b[1], p[0], p[1])
        last = floatArrayOf(x.toFloat(), y.toFloat())
    }

    /**
     * The current point in last is left where it was, while HTML closePath moves it back to the
     * subpath's start, which a following arcTo would start from.
     */
    fun closePath() {
        path.close()
    }

    fun arc(x: Number, y: Number, radius: Number, startAngle: Number, endAngle: Number, anticlockwise: Boolean = false) {
        val cx = x.toDouble(); val cy = y.toDouble(); val r = radius.toDouble()
        val start = startAngle.toDouble()
        var sweep = endAngle.toDouble() - start
        if (!anticlockwise && sweep < 0) sweep = sweep % (2 * PI) + 2 * PI
        if (anticlockwise && sweep > 0) sweep = sweep % (2 * PI) - 2 * PI
        if (abs(sweep) > 2 * PI) sweep = if (sweep > 0) 2 * PI else -2 * PI
        // the arc as short segments of the same contour, each point transformed like lineTo's
        val steps = maxOf(1, kotlin.math.ceil(abs(sweep) / (PI / 90)).toInt())
        for (i in 0..steps) {
            val a = start + sweep * i / steps
            lineTo(cx + r * kotlin.math.cos(a), cy + r * kotlin.math.sin(a))
        }
    }

    // A line towards (x1, y1) and an arc of the radius touching both lines (x0,y0)-(x1,y1) and (x1,y1)-(x2,y2).
    fun arcTo(x1: Number, y1: Number, x2: Number, y2: Number, radius: Number) {
        val p0 = last ?: return moveTo(x1, y1)
        val ax = p0[0] - x1.toDouble(); val ay = p0[1] - y1.toDouble()
        val bx = x2.toDouble() - x1.toDouble(); val by = y2.toDouble() - y1.toDouble()
        val la = hypot(ax, ay); val lb = hypot(bx, by); val r = radius.toDouble()
        val cross = ax * by - ay * bx
        if (la == 0.0 || lb == 0.0 || r == 0.0 || abs(cross) < 1e-9) return lineTo(x1, y1)
        val angle = acos(((ax * bx + ay * by) / (la * lb)).coerceIn(-1.0, 1.0))
        val d = r / tan(angle / 2)
        val t0x = x1.toDouble() + ax / la * d; val t0y = y1.toDouble() + ay / la * d
        val t1x = x1.toDouble() + bx / lb * d; val t1y = y1.toDouble() + by / lb * d
        // the centre lies on the bisector, at r from both tangent points
        val ux = ax / la + bx / lb; val uy = ay / la + by / lb; val lu = hypot(ux, uy)
        val dc = hypot(d, r)
        val cx = x1.toDouble() + ux / lu * dc; val cy = y1.toDouble() + uy / lu * dc
        lineTo(t0x, t0y)
        val a0 = atan2(t0y - cy, t0x - cx); val a1 = atan2(t1y - cy, t1x - cx)
        arc(cx, cy, r, a0, a1, cross > 0)
    }

    private fun paint(style: String, fill: Boolean): Paint {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = parseColor(style)
        if (fill) {
            p.style = Paint.Style.FILL
        } else {
            p.style = Paint.Style.STROKE
            p.strokeWidth = state.ctm.mapRadius(state.lineWidth.toFloat())
            p.strokeCap = when (state.lineCap) { "round" -> Paint.Cap.ROUND; "square" -> Paint.Cap.SQUARE; else -> Paint.Cap.BUTT }
            p.strokeJoin = when (state.lineJoin) { "round" -> Paint.Join.ROUND; "bevel" -> Paint.Join.BEVEL; else -> Paint.Join.MITER }
            p.strokeMiter = state.miterLimit.toFloat()
        }
        return p
    }

    fun fill() { drawing.drawPath(path, paint(state.fillStyle, true)) }

    fun stroke() { drawing.drawPath(path, paint(state.strokeStyle, false)) }

    fun clip() { drawing.clipPath(path) }

    fun clearRect(x: Number, y: Number, w: Number, h: Number) {
        val r = RectF(x.toFloat(), y.toFloat(), x.toFloat() + w.toFloat(), y.toFloat() + h.toFloat())
        state.ctm.mapRect(r)
        val p = Paint()
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        drawing.drawRect(r, p)
    }

    companion object {
        // CSS colours: #rgb, #rrggbb, #rrggbbaa, rgb(), rgba() and the names Android knows
        fun parseColor(css: String): Int {
            val s = css.trim()
            if (s.startsWith("rgb")) {
                // Percentages such as rgb(100%, 0%, 0%) fail toFloat and throw, though CSS accepts
                // them.
                val v = s.substringAfter('(').substringBefore(')').split(',').map { it.trim() }
                val a = if (v.size > 3) (v[3].toFloat() * 255).toInt() else 255
                return Color.argb(a, v[0].toFloat().toInt(), v[1].toFloat().toInt(), v[2].toFloat().toInt())
            }
            if (s.startsWith("#") && s.length == 4) {
                return Color.parseColor("#" + s.substring(1).map { "$it$it" }.joinToString(""))
            }
            if (s.startsWith("#") && s.length == 9) {
                return Color.parseColor("#" + s.substring(7, 9) + s.substring(1, 7))
            }
            if (s == "transparent") return Color.TRANSPARENT
            // Any other text, such as hsl() or a CSS name Android lacks, makes Color.parseColor
            // throw IllegalArgumentException at fill or stroke time, whereas HTML canvas ignores
            // an invalid style when it is set.
            return Color.parseColor(s)
        }
    }
}
