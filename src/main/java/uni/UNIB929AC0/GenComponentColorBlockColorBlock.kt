/*
 * Draws a square canvas summary of a day's tasks, split into one to four coloured regions
 * according to how many plan entries arrive, each region's fill and border looked up in a
 * type-by-status colour table. Setup turns the size, offset, stroke and radius props into pixel
 * values through computed getters, using a width-based rpx ratio only when the stored privacy flag
 * allows it. The layout helpers read those getters to draw a rounded square, two halves, a
 * three-way split or four quadrants. On mount the 2D context is fetched asynchronously, sized and
 * scaled by the device pixel ratio, given platform line settings, and the current plan is drawn. A
 * watcher redraws when todayPlan changes, but only once a context exists, and unmount stops that
 * watcher and drops the context.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.createCanvasContextAsync as uni_createCanvasContextAsync
import io.dcloud.uniapp.extapi.getDeviceInfo as uni_getDeviceInfo
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.unaryMinus
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions

/**
 * Props are reached through delegation to `$props`; all drawing state and helpers are built in the
 * companion's `setup`, which returns the render function.
 */
open class GenComponentColorBlockColorBlock : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Each entry must carry numeric "type" and "status" fields, which index the colour table; only
     * the first four entries are drawn.
     */
    open var todayPlan: UTSArray<UTSJSONObject> by `$props`
    /**
     * Side length of the coloured square in rpx, 200 when absent. It is read once into a constant
     * at setup, so later changes to it do not move the drawing.
     */
    open var rectSize: Number? by `$props`
    /**
     * Left offset of the square in rpx, 0 when absent, also read only once at setup.
     */
    open var startX: Number? by `$props`
    open var startY: Number? by `$props`
    /**
     * Border width in rpx, 4 when absent; every border branch is skipped when its pixel value is 0
     * or less.
     */
    open var strokeWidth: Number? by `$props`
    /**
     * Corner radius in rpx, 20 when absent; the border paths use this radius minus half the border
     * width.
     */
    open var borderRadius: Number? by `$props`
    companion object {
        /**
         * Builds constants, pixel getters, drawing helpers and companion closures in that order,
         * registers the mount hook, the watcher and the unmount hook, and returns the render
         * function. Closures receive refs and boxes rather than values, so they see whatever the
         * mount callback stores later.
         */
        var setup: (__props: GenComponentColorBlockColorBlock) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentColorBlockColorBlock
            val _cache = __ins.renderCache
            val props = __props
            // Shared mutable box for the device pixel ratio: it starts at 1, is overwritten in the
            // canvas callback, and is read by block1color and the Android draw path at draw time.
            val dpr = AtomicReference<Number?>(1)
            // Stays false until the canvas callback compares the platform name with "android";
            // block1color uses it to pick the Bézier or the arc version of the rounded square.
            val isAndroid = AtomicReference<Boolean?>(false)
            // Elvis defaults apply only when a prop is null, so an explicit 0 is kept; a rectSize
            // of 0 yields a zero-size square.
            val RECT_SIZE = props.rectSize ?: 200
            val START_X = props.startX ?: 0
            val START_Y = props.startY ?: 0
            val STROKE_WIDTH = props.strokeWidth ?: 4
            val BORDER_RADIUS = props.borderRadius ?: 20
            // Holds the 2D context, not the canvas element. It is null before mount and after
            // unmount, and the watcher treats null as "not ready to draw".
            val colorBlockCanvas = ref<CanvasRenderingContext2D?>(null)
            // 保存 todayPlan 监听的停止函数
            val animationFrameId = ref<(() -> Unit)?>(null)
            // Reads the privacy flag from storage on every call. Only a stored true or the string
            // "true" counts as agreement; anything else, including a missing key, keeps the fixed
            // ratio of 0.5.
            fun gen_rpxToPx_fn(rpx: Number): Number {
                val hasAgreedPrivacy = uni_getStorageSync("hasAgreedPrivacy")
                val hasAgreed = hasAgreedPrivacy == true || hasAgreedPrivacy == "true"
                var RATIO: Number = 0.5
                if (hasAgreed) {
                    try {
                        // 用户已同意隐私政策，可以安全调用敏感API
                        val systemInfo = uni_getSystemInfoSync()
                        // Example: windowWidth 414 gives 414 / 750 = 0.552, so 200 rpx becomes
                        // 110.4 px; windowWidth 375 gives exactly the 0.5 fallback.
                        RATIO = systemInfo.windowWidth / 750
                    }
                    catch (e: Throwable) {
                        console.error("获取系统信息失败:", e)
                        // A failing system-info call falls back to the same 0.5 ratio used when
                        // there is no agreement, so the drawing still has a size.
                        RATIO = 0.5
                    }
                } else {
                    console.log("用户未同意隐私政策，使用默认rpx转px比例")
                    RATIO = 0.5
                }
                return rpx * RATIO
            }
            val rpxToPx = ::gen_rpxToPx_fn
            // Returns the rpx value unconverted; the render function appends "rpx" to it, so the
            // canvas style stays in rpx while the drawing coordinates below are in px.
            val RECT_SIZE_PX = computed(fun(): Number {
                return RECT_SIZE
            }
            )
            // Right edge of the coloured area in px. With the defaults and ratio 0.5: rpxToPx(0 +
            // 200) = 100, so the right-hand shapes end at x = 100.
            val START_X_PX = computed(fun(): Number {
                return rpxToPx(START_X + RECT_SIZE)
            }
            )
            // Bottom edge in px, derived like the right edge; with the defaults it is 100.
            val START_Y_PX = computed(fun(): Number {
                return rpxToPx(START_Y + RECT_SIZE)
            }
            )
            // Left edge in px; the "_RECT" getters give the top-left corner, while START_X_PX and
            // START_Y_PX give the far edges.
            val START_X_PX_RECT = computed(fun(): Number {
                return rpxToPx(START_X)
            }
            )
            val START_Y_PX_RECT = computed(fun(): Number {
                return rpxToPx(START_Y)
            }
            )
            // Side length in px; each layout halves it to find the centre lines, so with the
            // defaults centerX and centerY are both 50.
            val COLOR_AREA_SIZE_PX = computed(fun(): Number {
                return rpxToPx(RECT_SIZE)
            }
            )
            // Border width in px, 2 with the defaults. Every border path is inset by half of it so
            // the stroke's outer edge lies on the fill's outline.
            val STROKE_WIDTH_PX = computed(fun(): Number {
                return rpxToPx(STROKE_WIDTH)
            }
            )
            // Corner radius in px, 10 with the defaults; corners are drawn only where a region
            // touches the outer square.
            val BORDER_RADIUS_PX = computed(fun(): Number {
                return rpxToPx(BORDER_RADIUS)
            }
            )
            // 颜色表，按 [type][status] 取描边色和填充色
            val task_color = _uA(
                _uA(
                    _uO("strokeColor" to "#fce5e2", "fillColor" to "#fce5e2"),
                    _uO("strokeColor" to "#ff9182", "fillColor" to "#ff9182"),
                    _uO("strokeColor" to "#ff9182", "fillColor" to "#D3D3D3")
                ),
                _uA(
                    _uO("strokeColor" to "#fceccd", "fillColor" to "#fceccd"),
                    _uO("strokeColor" to "#fdd17a", "fillColor" to "#fdd17a"),
                    _uO("strokeColor" to "#fdd17a", "fillColor" to "#D3D3D3")
                ),
                _uA(
                    _uO("strokeColor" to "#c8faef", "fillColor" to "#c8faef"),
                    _uO("strokeColor" to "#42e0be", "fillColor" to "#42e0be"),
                    _uO("strokeColor" to "#42e0be", "fillColor" to "#D3D3D3")
                ),
                _uA(
                    _uO("strokeColor" to "#fbdefa", "fillColor" to "#fbdefa"),
                    _uO("strokeColor" to "#f4abee", "fillColor" to "#f4abee"),
                    _uO("strokeColor" to "#f4abee", "fillColor" to "#D3D3D3")
                )
            )
            // Looks up the colour pair for one plan entry. Type must fall within the four rows of
            // task_color and status within the three entries of each row; both are cast to Number,
            // so a missing or non-numeric field fails the cast.
            fun gen_getTaskColors_fn(item: UTSJSONObject): UTSJSONObject {
                val type = item["type"] as Number
                val status = item["status"] as Number
                val colorInfo = task_color[type][status] as UTSJSONObject
                // Returns a fresh object holding only the two colour strings, so callers never
                // write into task_color.
                return _uO("strokeColor" to colorInfo["strokeColor"] as String, "fillColor" to colorInfo["fillColor"] as String)
            }
            val getTaskColors = ::gen_getTaskColors_fn
            // The three platform-specific helpers below are each constructed with
            // applyAntiAliasing's invoke reference, so they share its base line settings.
            val applyAntiAliasing = GenComponentColorBlockColorBlockApplyAntiAliasingClosure
            val applyUTSAntiAliasing = GenComponentColorBlockColorBlockApplyUTSAntiAliasingClosure(applyAntiAliasing::invoke)
            val applyAndroidAntiAliasing = GenComponentColorBlockColorBlockApplyAndroidAntiAliasingClosure(applyAntiAliasing::invoke)
            val applySuperAntiAliasing = GenComponentColorBlockColorBlockApplySuperAntiAliasingClosure(applyAntiAliasing::invoke)
            // Rounds to two decimals, then snaps to the nearest integer when the result lies
            // within 0.01 of it. Example: 12.347 → round(1234.7) / 100 = 12.35, fractional
            // distance 0.35, kept; 10.004 → 10.00 → returned as 10.
            fun gen_preciseCoord_fn(coord: Number): Number {
                val precision = Math.round(coord * 100) / 100
                val fractionalPart = Math.abs(precision - Math.round(precision))
                if (fractionalPart < 0.01) {
                    return Math.round(precision)
                }
                return precision
            }
            val preciseCoord = ::gen_preciseCoord_fn
            // With a pixel ratio of 2 or more the coordinate is snapped to the device-pixel grid
            // instead. Example at ratio 3: 10.4 → round(31.2) / 3 = 10.333, distance to 10 is
            // 0.333 ≥ 0.0333, so 10.333 is kept; 10.01 → round(30.03) / 3 = 10.
            fun gen_preciseCoordForAndroid_fn(coord: Number, pixelRatio: Number): Number {
                // This two-decimal value is returned only when the ratio is below 2; the grid
                // branch computes its own result from the raw coordinate.
                val precision = Math.round(coord * 100) / 100
                if (pixelRatio >= 2) {
                    val scaledCoord = Math.round(coord * pixelRatio) / pixelRatio
                    val fractionalPart = Math.abs(scaledCoord - Math.round(scaledCoord))
                    if (fractionalPart < 0.1 / pixelRatio) {
                        return Math.round(scaledCoord)
                    }
                    return scaledCoord
                }
                return precision
            }
            val preciseCoordForAndroid = ::gen_preciseCoordForAndroid_fn
            // 终极抗锯齿函数，用贝塞尔曲线绘制圆角矩形
            fun gen_drawUltraSmootRoundedRect_fn(ctx: CanvasRenderingContext2D, x: Number, y: Number, w: Number, h: Number, r: Number, bgColor: String, borderColor: String, pixelRatio: Number) {
                ctx.save()
                // Called after save(), so the cap, join, miter and width it sets are discarded
                // again by the restore() at the end of this method.
                applySuperAntiAliasing(ctx, STROKE_WIDTH_PX.value, pixelRatio)
                // 高精度坐标处理
                val preciseX = preciseCoordForAndroid(x, pixelRatio)
                val preciseY = preciseCoordForAndroid(y, pixelRatio)
                val preciseW = preciseCoordForAndroid(w, pixelRatio)
                val preciseH = preciseCoordForAndroid(h, pixelRatio)
                val preciseR = preciseCoordForAndroid(r, pixelRatio)
                // 贝塞尔曲线近似圆弧的控制点系数，按像素比略微放大
                val controlPoint = preciseR * 0.552284749831
                // Worked numbers with the default radius of 10 px: 10 × 0.552284749831 = 5.523; at
                // ratio 3 the factor is 1 + 0.1 / 3 = 1.0333, giving 5.707; at ratio 1 or below it
                // is 1.1, giving 6.075.
                val enhancedControlPoint = controlPoint * (1.0 + 0.1 / Math.max(pixelRatio, 1))
                ctx.fillStyle = bgColor
                ctx.beginPath()
                // 使用精确坐标绘制路径
                ctx.moveTo(preciseX + preciseR, preciseY)
                ctx.lineTo(preciseX + preciseW - preciseR, preciseY)
                ctx.bezierCurveTo(preciseX + preciseW - preciseR + enhancedControlPoint, preciseY, preciseX + preciseW, preciseY + preciseR - enhancedControlPoint, preciseX + preciseW, preciseY + preciseR)
                ctx.lineTo(preciseX + preciseW, preciseY + preciseH - preciseR)
                ctx.bezierCurveTo(preciseX + preciseW, preciseY + preciseH - preciseR + enhancedControlPoint, preciseX + preciseW - preciseR + enhancedControlPoint, preciseY + preciseH, preciseX + preciseW - preciseR, preciseY + preciseH)
                ctx.lineTo(preciseX + preciseR, preciseY + preciseH)
                ctx.bezierCurveTo(preciseX + preciseR - enhancedControlPoint, preciseY + preciseH, preciseX, preciseY + preciseH - preciseR + enhancedControlPoint, preciseX, preciseY + preciseH - preciseR)
                ctx.lineTo(preciseX, preciseY + preciseR)
                ctx.bezierCurveTo(preciseX, preciseY + preciseR - enhancedControlPoint, preciseX + preciseR - enhancedControlPoint, preciseY, preciseX + preciseR, preciseY)
                ctx.closePath()
                ctx.fill()
                // The border uses a second path inset by half the stroke width on each side, with
                // a radius reduced by the same half, so the full stroke width stays within the
                // filled outline.
                if (STROKE_WIDTH_PX.value > 0) {
                    // Example with the defaults at ratio 3: strokeRadius 1, the inset rectangle
                    // starts at (1, 1), measures 98 × 98 with radius 9, and the 2 px line covers 0
                    // to 2 on the outside edge.
                    val strokeRadius = preciseCoordForAndroid(STROKE_WIDTH_PX.value / 2, pixelRatio)
                    val safeStrokeX = preciseCoordForAndroid(preciseX + strokeRadius, pixelRatio)
                    val safeStrokeY = preciseCoordForAndroid(preciseY + strokeRadius, pixelRatio)
                    val safeStrokeW = preciseCoordForAndroid(preciseW - STROKE_WIDTH_PX.value, pixelRatio)
                    val safeStrokeH = preciseCoordForAndroid(preciseH - STROKE_WIDTH_PX.value, pixelRatio)
                    val safeStrokeR = preciseCoordForAndroid(preciseR - strokeRadius, pixelRatio)
                    val strokeControlPoint = safeStrokeR * 0.552284749831
                    val enhancedStrokeControlPoint = strokeControlPoint * (1.0 + 0.1 / Math.max(pixelRatio, 1))
                    ctx.strokeStyle = borderColor
                    // Assigned after applySuperAntiAliasing ran, so this raw pixel width is the
                    // one this stroke uses.
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.beginPath()
                    // 边框同样使用精确坐标
                    ctx.moveTo(safeStrokeX + safeStrokeR, safeStrokeY)
                    ctx.lineTo(safeStrokeX + safeStrokeW - safeStrokeR, safeStrokeY)
                    ctx.bezierCurveTo(safeStrokeX + safeStrokeW - safeStrokeR + enhancedStrokeControlPoint, safeStrokeY, safeStrokeX + safeStrokeW, safeStrokeY + safeStrokeR - enhancedStrokeControlPoint, safeStrokeX + safeStrokeW, safeStrokeY + safeStrokeR)
                    ctx.lineTo(safeStrokeX + safeStrokeW, safeStrokeY + safeStrokeH - safeStrokeR)
                    ctx.bezierCurveTo(safeStrokeX + safeStrokeW, safeStrokeY + safeStrokeH - safeStrokeR + enhancedStrokeControlPoint, safeStrokeX + safeStrokeW - safeStrokeR + enhancedStrokeControlPoint, safeStrokeY + safeStrokeH, safeStrokeX + safeStrokeW - safeStrokeR, safeStrokeY + safeStrokeH)
                    ctx.lineTo(safeStrokeX + safeStrokeR, safeStrokeY + safeStrokeH)
                    ctx.bezierCurveTo(safeStrokeX + safeStrokeR - enhancedStrokeControlPoint, safeStrokeY + safeStrokeH, safeStrokeX, safeStrokeY + safeStrokeH - safeStrokeR + enhancedStrokeControlPoint, safeStrokeX, safeStrokeY + safeStrokeH - safeStrokeR)
                    ctx.lineTo(safeStrokeX, safeStrokeY + safeStrokeR)
                    ctx.bezierCurveTo(safeStrokeX, safeStrokeY + safeStrokeR - enhancedStrokeControlPoint, safeStrokeX + safeStrokeR - enhancedStrokeControlPoint, safeStrokeY, safeStrokeX + safeStrokeR, safeStrokeY)
                    ctx.closePath()
                    ctx.stroke()
                }
                // Restores the state saved at entry, so fill, stroke style and line settings set
                // here do not leak into the next region.
                ctx.restore()
            }
            val drawUltraSmootRoundedRect = ::gen_drawUltraSmootRoundedRect_fn
            // Non-Android rounded square: fills an arcTo outline built from two-decimal
            // coordinates, then strokes an inset outline built from explicit quarter arcs. Used by
            // block1color and by detectPlanType for the empty-plan placeholder.
            fun gen_drawRoundedRect_fn(ctx: CanvasRenderingContext2D, x: Number, y: Number, w: Number, h: Number, r: Number, bgColor: String, borderColor: String) {
                ctx.save()
                // Rounds the line width to half pixels, but the stroke below assigns the raw width
                // again before drawing.
                applyUTSAntiAliasing(ctx, STROKE_WIDTH_PX.value)
                val preciseX = preciseCoord(x)
                val preciseY = preciseCoord(y)
                val preciseW = preciseCoord(w)
                val preciseH = preciseCoord(h)
                val preciseR = preciseCoord(r)
                ctx.beginPath()
                ctx.moveTo(preciseX + preciseR, preciseY)
                ctx.lineTo(preciseX + preciseW - preciseR, preciseY)
                // arcTo takes the corner point and a point along the next edge, so each call draws
                // the radius-r curve that joins the two straight edges at that corner.
                ctx.arcTo(preciseX + preciseW, preciseY, preciseX + preciseW, preciseY + preciseR, preciseR)
                ctx.lineTo(preciseX + preciseW, preciseY + preciseH - preciseR)
                ctx.arcTo(preciseX + preciseW, preciseY + preciseH, preciseX + preciseW - preciseR, preciseY + preciseH, preciseR)
                ctx.lineTo(preciseX + preciseR, preciseY + preciseH)
                ctx.arcTo(preciseX, preciseY + preciseH, preciseX, preciseY + preciseH - preciseR, preciseR)
                ctx.lineTo(preciseX, preciseY + preciseR)
                ctx.arcTo(preciseX, preciseY, preciseX + preciseR, preciseY, preciseR)
                ctx.closePath()
                ctx.fillStyle = bgColor
                ctx.fill()
                // Inset example with the defaults: strokeRadius 1, strokeX and strokeY 1, strokeW
                // and strokeH 98, strokeR 9.
                if (STROKE_WIDTH_PX.value > 0) {
                    val strokeRadius = preciseCoord(STROKE_WIDTH_PX.value / 2)
                    val strokeX = preciseCoord(preciseX + strokeRadius)
                    val strokeY = preciseCoord(preciseY + strokeRadius)
                    val strokeW = preciseCoord(preciseW - STROKE_WIDTH_PX.value)
                    val strokeH = preciseCoord(preciseH - STROKE_WIDTH_PX.value)
                    val strokeR = preciseCoord(preciseR - strokeRadius)
                    ctx.strokeStyle = borderColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX + strokeR, strokeY)
                    ctx.lineTo(strokeX + strokeW - strokeR, strokeY)
                    // Angles are measured clockwise from the positive x-axis because the canvas
                    // y-axis points down: −π/2 to 0 is the top-right corner, 0 to π/2
                    // bottom-right, π/2 to π bottom-left, π to 3π/2 top-left.
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeR, strokeR, -Math.PI / 2, 0)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH - strokeR)
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeH - strokeR, strokeR, 0, Math.PI / 2)
                    ctx.lineTo(strokeX + strokeR, strokeY + strokeH)
                    ctx.arc(strokeX + strokeR, strokeY + strokeH - strokeR, strokeR, Math.PI / 2, Math.PI)
                    ctx.lineTo(strokeX, strokeY + strokeR)
                    ctx.arc(strokeX + strokeR, strokeY + strokeR, strokeR, Math.PI, 3 * Math.PI / 2)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawRoundedRect = ::gen_drawRoundedRect_fn
            val buildPath = GenComponentColorBlockColorBlockBuildPathClosure
            fun gen_fillRegion_fn(ctx: CanvasRenderingContext2D, fillColor: String, points: UTSArray<UTSArray<Number>>) {
                buildPath(ctx, points)
                ctx.fillStyle = fillColor
                ctx.fill()
            }
            val fillRegion = ::gen_fillRegion_fn
            fun gen_strokeRegion_fn(ctx: CanvasRenderingContext2D, strokeColor: String, points: UTSArray<UTSArray<Number>>) {
                buildPath(ctx, points)
                ctx.strokeStyle = strokeColor
                ctx.lineWidth = STROKE_WIDTH_PX.value
                ctx.stroke()
            }
            val strokeRegion = ::gen_strokeRegion_fn
            fun gen_drawRegion_fn(ctx: CanvasRenderingContext2D, item: UTSJSONObject, points: UTSArray<UTSArray<Number>>) {
                fillRegion(ctx, item["fillColor"] as String, points)
                strokeRegion(ctx, item["strokeColor"] as String, points)
            }
            val drawRegion = ::gen_drawRegion_fn
            // Receives the computed refs and the dpr and isAndroid boxes themselves rather than
            // their current values, so a draw after mount sees the values the canvas callback
            // stored.
            val block1color = GenComponentColorBlockColorBlockBlock1colorClosure(getTaskColors, isAndroid, drawUltraSmootRoundedRect, START_X_PX_RECT, START_Y_PX_RECT, COLOR_AREA_SIZE_PX, BORDER_RADIUS_PX, dpr, drawRoundedRect)
            // 两任务：左半块，左侧两个圆角
            fun gen_drawTwoTaskLeftRect_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                // Left half for the two-task layout: only the outer corners (top-left and
                // bottom-left) are rounded, and the edge at the centre line is straight so it
                // meets the right half flush.
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val x = START_X_PX_RECT.value
                val y = START_Y_PX_RECT.value
                // Half the square's width: 50 with the defaults.
                val w = centerX - START_X_PX_RECT.value
                val h = COLOR_AREA_SIZE_PX.value
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                // Path starts after the top-left corner, runs straight to the centre line, down
                // and back along the bottom, then rounds the bottom-left and top-left corners with
                // arcTo.
                ctx.moveTo(x + r, y)
                ctx.lineTo(x + w, y)
                ctx.lineTo(x + w, y + h)
                ctx.lineTo(x + r, y + h)
                ctx.arcTo(x, y + h, x, y + h - r, r)
                ctx.lineTo(x, y + r)
                ctx.arcTo(x, y, x + r, y, r)
                ctx.closePath()
                ctx.fill()
                // The inset keeps the stroke on the centre side inside this half. With the
                // defaults the inset right edge is 1 + 48 = 49, so the 2 px line spans 48 to 50
                // and stops at the centre line.
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = x + halfStroke
                    val strokeY = y + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX + strokeR, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH)
                    ctx.lineTo(strokeX + strokeR, strokeY + strokeH)
                    ctx.arc(strokeX + strokeR, strokeY + strokeH - strokeR, strokeR, Math.PI / 2, Math.PI)
                    ctx.lineTo(strokeX, strokeY + strokeR)
                    ctx.arc(strokeX + strokeR, strokeY + strokeR, strokeR, Math.PI, 3 * Math.PI / 2)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawTwoTaskLeftRect = ::gen_drawTwoTaskLeftRect_fn
            // 两任务：右半块，右侧两个圆角
            fun gen_drawTwoTaskRightRect_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                // Right half for the two-task layout, mirroring the left half: straight edge on
                // the centre line, rounded top-right and bottom-right corners.
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val y = START_Y_PX_RECT.value
                // Width from the centre line to the right edge: 100 − 50 = 50 with the defaults.
                // It is measured from START_X_PX, so it stays tied to the outer edge.
                val w = START_X_PX.value - centerX
                val h = COLOR_AREA_SIZE_PX.value
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                // The inset stroke starts at centerX + 1 with the defaults, so its 2 px line spans
                // 50 to 52 and touches the left half's border at 50 without overlapping it.
                ctx.moveTo(centerX, y)
                ctx.lineTo(centerX + w - r, y)
                ctx.arcTo(centerX + w, y, centerX + w, y + r, r)
                ctx.lineTo(centerX + w, y + h - r)
                ctx.arcTo(centerX + w, y + h, centerX + w - r, y + h, r)
                ctx.lineTo(centerX, y + h)
                ctx.lineTo(centerX, y)
                ctx.closePath()
                ctx.fill()
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = centerX + halfStroke
                    val strokeY = y + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX, strokeY)
                    ctx.lineTo(strokeX + strokeW - strokeR, strokeY)
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeR, strokeR, -Math.PI / 2, 0)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH - strokeR)
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeH - strokeR, strokeR, 0, Math.PI / 2)
                    ctx.lineTo(strokeX, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawTwoTaskRightRect = ::gen_drawTwoTaskRightRect_fn
            // Passes the computed refs and the two half-drawing helpers; colours come from the
            // first two plan entries, left then right.
            val block2color = GenComponentColorBlockColorBlockBlock2colorClosure(getTaskColors, START_X_PX_RECT, COLOR_AREA_SIZE_PX, STROKE_WIDTH_PX, START_Y_PX_RECT, START_Y_PX, START_X_PX, drawTwoTaskLeftRect, drawTwoTaskRightRect)
            // The three-task layout draws its own paths inline, so it receives only the colour
            // lookup and the geometry refs.
            val block3color = GenComponentColorBlockColorBlockBlock3colorClosure(getTaskColors, BORDER_RADIUS_PX, START_X_PX_RECT, COLOR_AREA_SIZE_PX, START_Y_PX_RECT, START_X_PX, START_Y_PX, STROKE_WIDTH_PX)
            // Top-left quadrant of the four-task layout: only the top-left corner is rounded; the
            // two edges on the centre lines are straight so the quadrants meet flush.
            fun gen_drawFourTaskTopLeft_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val x = START_X_PX_RECT.value
                val y = START_Y_PX_RECT.value
                // Each quadrant is half the side in both directions: 50 × 50 with the defaults.
                val w = centerX - START_X_PX_RECT.value
                val h = centerY - START_Y_PX_RECT.value
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                ctx.moveTo(x + r, y)
                ctx.lineTo(x + w, y)
                ctx.lineTo(x + w, y + h)
                ctx.lineTo(x, y + h)
                ctx.lineTo(x, y + r)
                ctx.arcTo(x, y, x + r, y, r)
                ctx.closePath()
                ctx.fill()
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = x + halfStroke
                    val strokeY = y + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX + strokeR, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY + strokeR)
                    ctx.arc(strokeX + strokeR, strokeY + strokeR, strokeR, Math.PI, 3 * Math.PI / 2)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawFourTaskTopLeft = ::gen_drawFourTaskTopLeft_fn
            // Top-right quadrant: rounded only at the top-right corner, width measured from the
            // centre line to the right edge.
            fun gen_drawFourTaskTopRight_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val y = START_Y_PX_RECT.value
                // 100 − 50 = 50 with the defaults; height is the distance from the top edge to
                // centerY.
                val w = START_X_PX.value - centerX
                val h = centerY - START_Y_PX_RECT.value
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                ctx.moveTo(centerX, y)
                ctx.lineTo(centerX + w - r, y)
                ctx.arcTo(centerX + w, y, centerX + w, y + r, r)
                ctx.lineTo(centerX + w, y + h)
                ctx.lineTo(centerX, y + h)
                ctx.lineTo(centerX, y)
                ctx.closePath()
                ctx.fill()
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = centerX + halfStroke
                    val strokeY = y + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX, strokeY)
                    ctx.lineTo(strokeX + strokeW - strokeR, strokeY)
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeR, strokeR, -Math.PI / 2, 0)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawFourTaskTopRight = ::gen_drawFourTaskTopRight_fn
            // Bottom-left quadrant: rounded only at the bottom-left corner; its height runs from
            // centerY to the bottom edge.
            fun gen_drawFourTaskBottomLeft_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val x = START_X_PX_RECT.value
                val w = centerX - START_X_PX_RECT.value
                // 100 − 50 = 50 with the defaults; the path starts at (x, centerY) on the shared
                // centre line.
                val h = START_Y_PX.value - centerY
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                ctx.moveTo(x, centerY)
                ctx.lineTo(x + w, centerY)
                ctx.lineTo(x + w, centerY + h)
                ctx.lineTo(x + r, centerY + h)
                ctx.arcTo(x, centerY + h, x, centerY + h - r, r)
                ctx.lineTo(x, centerY)
                ctx.closePath()
                ctx.fill()
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = x + halfStroke
                    val strokeY = centerY + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH)
                    ctx.lineTo(strokeX + strokeR, strokeY + strokeH)
                    ctx.arc(strokeX + strokeR, strokeY + strokeH - strokeR, strokeR, Math.PI / 2, Math.PI)
                    ctx.lineTo(strokeX, strokeY)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawFourTaskBottomLeft = ::gen_drawFourTaskBottomLeft_fn
            // Bottom-right quadrant: rounded only at the bottom-right corner and drawn from the
            // centre point outward.
            fun gen_drawFourTaskBottomRight_fn(ctx: CanvasRenderingContext2D, fillColor: String, strokeColor: String) {
                val r = BORDER_RADIUS_PX.value
                val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
                // Both sizes are measured from the centre point to the far edges, so with the
                // defaults the quadrant covers 50..100 on each axis.
                val w = START_X_PX.value - centerX
                val h = START_Y_PX.value - centerY
                ctx.save()
                ctx.fillStyle = fillColor
                ctx.beginPath()
                ctx.moveTo(centerX, centerY)
                ctx.lineTo(centerX + w, centerY)
                ctx.lineTo(centerX + w, centerY + h - r)
                ctx.arcTo(centerX + w, centerY + h, centerX + w - r, centerY + h, r)
                ctx.lineTo(centerX, centerY + h)
                ctx.lineTo(centerX, centerY)
                ctx.closePath()
                ctx.fill()
                if (STROKE_WIDTH_PX.value > 0) {
                    val halfStroke = STROKE_WIDTH_PX.value / 2
                    val strokeX = centerX + halfStroke
                    val strokeY = centerY + halfStroke
                    val strokeW = w - STROKE_WIDTH_PX.value
                    val strokeH = h - STROKE_WIDTH_PX.value
                    val strokeR = r - halfStroke
                    ctx.strokeStyle = strokeColor
                    ctx.lineWidth = STROKE_WIDTH_PX.value
                    ctx.lineCap = "round"
                    ctx.lineJoin = "round"
                    ctx.beginPath()
                    ctx.moveTo(strokeX, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY)
                    ctx.lineTo(strokeX + strokeW, strokeY + strokeH - strokeR)
                    ctx.arc(strokeX + strokeW - strokeR, strokeY + strokeH - strokeR, strokeR, 0, Math.PI / 2)
                    ctx.lineTo(strokeX, strokeY + strokeH)
                    ctx.lineTo(strokeX, strokeY)
                    ctx.closePath()
                    ctx.stroke()
                }
                ctx.restore()
            }
            val drawFourTaskBottomRight = ::gen_drawFourTaskBottomRight_fn
            // Receives the four quadrant helpers and calls them in reading order: entries 0 to 3
            // go to top-left, top-right, bottom-left and bottom-right.
            val block4color = GenComponentColorBlockColorBlockBlock4colorClosure(getTaskColors, STROKE_WIDTH_PX, START_X_PX_RECT, COLOR_AREA_SIZE_PX, START_Y_PX_RECT, START_X_PX, START_Y_PX, drawFourTaskTopLeft, drawFourTaskTopRight, drawFourTaskBottomLeft, drawFourTaskBottomRight)
            // 按任务数量选择布局，超过4个只绘制前4个
            fun gen_detectPlanType_fn(ctx: CanvasRenderingContext2D, planList: UTSArray<UTSJSONObject>) {
                // Logs the whole plan list on every draw, including the initial draw and each
                // redraw from the watcher.
                console.log("检测布局类型", _uO("taskCount" to planList.length, "planList" to planList))
                // An empty plan still produces a visible shape: a rounded square with one fixed
                // colour for both fill and border, drawn through the non-Android helper on every
                // platform.
                if (planList == null || numberEquals(planList.length, 0)) {
                    console.warn("空任务数据，绘制默认圆角矩形")
                    drawRoundedRect(ctx, START_X_PX_RECT.value, START_Y_PX_RECT.value, COLOR_AREA_SIZE_PX.value, COLOR_AREA_SIZE_PX.value, BORDER_RADIUS_PX.value, "#E5E5E5", "#E5E5E5")
                    return
                }
                // Dispatch is by count alone; the entry order decides which region each task gets.
                if (numberEquals(planList.length, 1)) {
                    block1color(ctx, planList)
                } else if (numberEquals(planList.length, 2)) {
                    block2color(ctx, planList)
                } else if (numberEquals(planList.length, 3)) {
                    block3color(ctx, planList)
                } else if (numberEquals(planList.length, 4)) {
                    block4color(ctx, planList)
                } else {
                    console.warn("任务数量超过4个", planList.length, "使用四任务布局")
                    // Only the first four entries are drawn; slice leaves props.todayPlan itself
                    // unchanged.
                    block4color(ctx, planList.slice(0, 4))
                }
            }
            val detectPlanType = ::gen_detectPlanType_fn
            // The hook is registered during setup but runs after the component's canvas exists,
            // which createCanvasContextAsync needs in order to find the canvas by id within this
            // component.
            onMounted(fun() {
                // Returns early and silently when no instance or proxy is available, so nothing is
                // drawn and colorBlockCanvas stays null.
                val instance = getCurrentInstance()
                if (instance == null) {
                    return
                }
                val proxy = instance.proxy ?: return
                // The context is delivered through a callback, so every draw-related step below
                // runs later than setup and the immediate watcher run.
                uni_createCanvasContextAsync(CreateCanvasContextAsyncOptions("colorBlockCanvas", proxy, fun(context: CanvasContext){
                    // The non-null assertion throws if the canvas yields no 2D context; the error
                    // callback does not cover that case.
                    val ctx = context.getContext("2d")!!
                    val canvas = ctx.canvas
                    // Storing the context here lets the todayPlan watcher start redrawing; before
                    // this point its redraws are skipped.
                    colorBlockCanvas.value = ctx
                    console.log("context")
                    // ✅ 兼容处理：检查隐私协议状态
                    val hasAgreedPrivacy = uni_getStorageSync("hasAgreedPrivacy")
                    val hasAgreed = hasAgreedPrivacy == true || hasAgreedPrivacy == "true"
                    var platform = "unknown"
                    if (hasAgreed) {
                        try {
                            // 用户已同意隐私政策，可以安全调用敏感API
                            val deviceInfo = uni_getDeviceInfo(null)
                            // Falls back to 1 when the device reports no pixel ratio. If
                            // getSystemInfoSync throws after this line, the catch resets dpr to 1
                            // and the platform remains "unknown".
                            dpr.set(deviceInfo.devicePixelRatio ?: 1)
                            val systemInfo = uni_getSystemInfoSync()
                            platform = systemInfo.platform
                        }
                        catch (e: Throwable) {
                            console.error("获取设备信息失败:", e)
                            dpr.set(1)
                        }
                    } else {
                        console.log("用户未同意隐私政策，使用默认设备信息")
                        dpr.set(1)
                    }
                    // Set before any drawing, because block1color reads it to choose between the
                    // Bézier and the arc rounded square.
                    isAndroid.set(platform == "android")
                    // 核心：将Canvas内部分辨率设置为实际显示尺寸 * dpr
                    canvas.width = canvas.offsetWidth * dpr.get()!!
                    canvas.height = canvas.offsetHeight * dpr.get()!!
                    // Scaling by dpr keeps every drawing coordinate in CSS pixels. Resizing the
                    // canvas resets its state, so the scale must come after the width and height
                    // assignments.
                    ctx.scale(dpr.get()!!, dpr.get()!!)
                    // 应用平台特定的抗锯齿策略
                    if (isAndroid.get()!!) {
                        applyAndroidAntiAliasing(ctx, STROKE_WIDTH_PX.value, dpr.get()!!)
                        // The translation is applied after the scale, so 0.25 CSS px equals 0.25 ×
                        // dpr device pixels, 0.75 at dpr 3.
                        ctx.translate(0.5 / 2, 0.5 / 2)// Android需要更精确的像素对齐
                    } else {
                        applyAntiAliasing(ctx)
                        // Shifts the drawing by half a CSS pixel; after the scale this is 0.5 ×
                        // dpr device pixels.
                        ctx.translate(0.5, 0.5)
                    }
                    // After this log the plan is drawn from props.todayPlan as it is at callback
                    // time, not from the setup-time constants, so a plan that changed before the
                    // context arrived is still drawn.
                    console.log("ColorBlock组件Canvas初始化完成，开始绘制任务状态图形，设备信息：", _uO("dpr" to dpr.get(), "isAndroid" to isAndroid.get(), "platform" to platform))
                    // 绘制任务色块
                    detectPlanType(ctx, props.todayPlan)
                }, fun(err: UniError){
                    // Only logs the error; no context is stored, so later todayPlan changes are
                    // never drawn either.
                    console.log("error", err)
                }
                ))
            }
            )
            // With immediate set, the callback first runs during setup, while colorBlockCanvas is
            // still null, so that run draws nothing; the first real draw comes from the mount
            // callback. The getter returns the array itself and deep is not set, so a new array
            // triggers a redraw but an in-place edit of the same array does not.
            animationFrameId.value = watch({ props.todayPlan }, fun(newTodayPlan: UTSArray<UTSJSONObject>) {
                console.log("检测到todayPlan变化，重新绘制Canvas", newTodayPlan)
                // Drawing is skipped until the mount callback has stored a context, and again
                // after unmount nulls it.
                if (colorBlockCanvas.value != null) {
                    val canvas = colorBlockCanvas.value!!.canvas
                    // The context keeps its scale and translation from mount, so this clear and
                    // the redraw run in the same transformed coordinate space as the first draw.
                    colorBlockCanvas.value!!.clearRect(0, 0, canvas.width, canvas.height)
                    detectPlanType(colorBlockCanvas.value!!, newTodayPlan)
                }
            }, WatchOptions(immediate = true))
            // Stops the watcher first, then drops the context, so no redraw can run against a
            // context this component no longer tracks.
            onUnmounted(fun() {
                if (animationFrameId.value != null) {
                    // Invoking the stored handle ends the todayPlan watch; the ref is cleared so a
                    // second unmount pass does not call it again.
                    animationFrameId.value!!.invoke()
                    animationFrameId.value = null
                }
                colorBlockCanvas.value = null
                console.log("colorBlock组件已卸载，资源已清理")
            }
            )
            // Render function: a single canvas whose id must match the one passed to
            // createCanvasContextAsync, sized in rpx from the setup-time rectSize.
            return fun(): Any? {
                return _cE("canvas", _uM("id" to "colorBlockCanvas", "style" to _nS(_uM("width" to (RECT_SIZE_PX.value + "rpx"), "height" to (RECT_SIZE_PX.value + "rpx")))), null, 4)
            }
        }
        /**
         * Base settings shared by every platform path: round caps and joins, and a line width
         * raised to at least 1 when it is below 1.
         */
        fun gen_applyAntiAliasing_fn(ctx: CanvasRenderingContext2D) {
            ctx.lineCap = "round"
            ctx.lineJoin = "round"
            if (ctx.lineWidth < 1) {
                ctx.lineWidth = 1
            }
        }
        /**
         * Example: a width of 2.3 → round(4.6) / 2 = 2.5; 2.2 → round(4.4) / 2 = 2; 0.4 → 1. A
         * width of 0 or less leaves the context's width unchanged.
         */
        fun gen_applyUTSAntiAliasing_fn(applyAntiAliasing: KFunction<Unit>, ctx: CanvasRenderingContext2D, lineWidth: Number) {
            (applyAntiAliasing as (CanvasRenderingContext2D) -> Unit)(ctx)
            if (lineWidth > 0) {
                val optimizedLineWidth = if (lineWidth < 1) {
                    1
                } else {
                    Math.round(lineWidth * 2) / 2
                }
                ctx.lineWidth = optimizedLineWidth
            }
            // Resets compositing to the default source-over, so earlier composite modes on this
            // context cannot affect the fills.
            ctx.globalCompositeOperation = "source-over"
        }
        /**
         * Sets a minimum width that depends on the ratio, then snaps the width to whole device
         * pixels. It is called once at mount, outside any save/restore, so these settings persist
         * on the context.
         */
        fun gen_applyAndroidAntiAliasing_fn(applyAntiAliasing: KFunction<Unit>, ctx: CanvasRenderingContext2D, lineWidth: Number, pixelRatio: Number) {
            (applyAntiAliasing as (CanvasRenderingContext2D) -> Unit)(ctx)
            if (lineWidth > 0) {
                // Example: width 2 at ratio 2.75 → max(2, 1.5) = 2 → round(5.5) / 2.75 = 6 / 2.75
                // ≈ 2.18; width 1 at ratio 3 → max(1, 2) = 2 → round(6) / 3 = 2.
                val optimizedWidth = when {
                    pixelRatio >= 3 -> Math.max(lineWidth, 2)
                    pixelRatio >= 2 -> Math.max(lineWidth, 1.5)
                    else -> lineWidth
                }
                val alignedWidth = Math.round(optimizedWidth * pixelRatio) / pixelRatio
                ctx.lineWidth = alignedWidth
            }
            ctx.globalCompositeOperation = "source-over"
            ctx.lineCap = "round"
            ctx.lineJoin = "round"
            // Repeats the round cap and join that applyAntiAliasing already set, and sets a miter
            // limit of 10.
            ctx.miterLimit = 10
        }
        /**
         * Used only inside drawUltraSmootRoundedRect between save and restore, so its settings
         * last for that one shape.
         */
        fun gen_applySuperAntiAliasing_fn(applyAntiAliasing: KFunction<Unit>, ctx: CanvasRenderingContext2D, lineWidth: Number, pixelRatio: Number) {
            (applyAntiAliasing as (CanvasRenderingContext2D) -> Unit)(ctx)
            ctx.lineCap = "round"
            ctx.lineJoin = "round"
            // A miter limit of 1 makes any miter join fall back to bevel, although the round join
            // set just above is what applies here.
            ctx.miterLimit = 1
            ctx.globalCompositeOperation = "source-over"
            if (lineWidth > 0) {
                // Example: width 2 at ratio 3 → max(2, 2.5) = 2.5 → round(15) / 6 = 2.5; at ratio
                // 2 → max(2, 1.8) = 2 → round(16) / 8 = 2.
                if (pixelRatio >= 3) {
                    val optimizedWidth = Math.round(Math.max(lineWidth, 2.5) * pixelRatio * 2) / (pixelRatio * 2)
                    ctx.lineWidth = optimizedWidth
                } else if (pixelRatio >= 2) {
                    val optimizedWidth = Math.round(Math.max(lineWidth, 1.8) * pixelRatio * 4) / (pixelRatio * 4)
                    ctx.lineWidth = optimizedWidth
                } else {
                    // Below ratio 2 the width is rounded to quarter pixels: width 1 → max(1, 1.2)
                    // = 1.2 → round(4.8) / 4 = 1.25.
                    val optimizedWidth = Math.round(Math.max(lineWidth, 1.2) * 4) / 4
                    ctx.lineWidth = optimizedWidth
                }
            }
        }
        /**
         * Builds a closed polygon from [x, y] pairs; the list needs at least one point, because
         * the first one is read without a length check.
         */
        fun gen_buildPath_fn(ctx: CanvasRenderingContext2D, points: UTSArray<UTSArray<Number>>) {
            ctx.beginPath()
            ctx.moveTo(points[0][0], points[0][1])
            run {
                var i: Number = 1
                while (i < points.length) {
                    ctx.lineTo(points[i][0], points[i][1])
                    i++
                }
            }
            ctx.closePath()
        }
        /**
         * One task fills the whole square with that task's colours; the Android path also passes
         * the current dpr so coordinates snap to device pixels.
         */
        fun gen_block1color_fn(getTaskColors: KFunction<UTSJSONObject>, isAndroid: AtomicReference<Boolean?>, drawUltraSmootRoundedRect: KFunction<Unit>, START_X_PX_RECT: ComputedRef<Number>, START_Y_PX_RECT: ComputedRef<Number>, COLOR_AREA_SIZE_PX: ComputedRef<Number>, BORDER_RADIUS_PX: ComputedRef<Number>, dpr: AtomicReference<Number?>, drawRoundedRect: KFunction<Unit>, ctx: CanvasRenderingContext2D, planList: UTSArray<UTSJSONObject>) {
            val colors = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[0])
            // Read at draw time, so a draw before the mount callback finishes uses the initial
            // false and the arc-based rounded square.
            if (isAndroid.get()!!) {
                (drawUltraSmootRoundedRect as (CanvasRenderingContext2D, Number, Number, Number, Number, Number, String, String, Number) -> Unit)(ctx, START_X_PX_RECT.value, START_Y_PX_RECT.value, COLOR_AREA_SIZE_PX.value, COLOR_AREA_SIZE_PX.value, BORDER_RADIUS_PX.value, colors["fillColor"] as String, colors["strokeColor"] as String, dpr.get()!!)
            } else {
                (drawRoundedRect as (CanvasRenderingContext2D, Number, Number, Number, Number, Number, String, String) -> Unit)(ctx, START_X_PX_RECT.value, START_Y_PX_RECT.value, COLOR_AREA_SIZE_PX.value, COLOR_AREA_SIZE_PX.value, BORDER_RADIUS_PX.value, colors["fillColor"] as String, colors["strokeColor"] as String)
            }
        }
        /**
         * Two tasks split the square at the vertical centre line: entry 0 on the left, entry 1 on
         * the right.
         */
        fun gen_block2color_fn(getTaskColors: KFunction<UTSJSONObject>, START_X_PX_RECT: ComputedRef<Number>, COLOR_AREA_SIZE_PX: ComputedRef<Number>, STROKE_WIDTH_PX: ComputedRef<Number>, START_Y_PX_RECT: ComputedRef<Number>, START_Y_PX: ComputedRef<Number>, START_X_PX: ComputedRef<Number>, drawTwoTaskLeftRect: KFunction<Unit>, drawTwoTaskRightRect: KFunction<Unit>, ctx: CanvasRenderingContext2D, planList: UTSArray<UTSJSONObject>) {
            val leftColors = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[0])
            val rightColors = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[1])
            // Centre line of the square, 50 with the defaults; the half-drawing helpers recompute
            // this same value.
            val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
            val halfStroke = STROKE_WIDTH_PX.value / 2
            val leftPoints = _uA(
                _uA(START_X_PX_RECT.value, START_Y_PX_RECT.value),
                _uA(START_X_PX_RECT.value, START_Y_PX.value),
                _uA(centerX - halfStroke, START_Y_PX.value),
                _uA(centerX - halfStroke, START_Y_PX_RECT.value),
                _uA(START_X_PX_RECT.value, START_Y_PX_RECT.value)
            )
            val rightPoints = _uA(
                _uA(centerX + halfStroke, START_Y_PX_RECT.value),
                _uA(START_X_PX.value, START_Y_PX_RECT.value),
                _uA(START_X_PX.value, START_Y_PX.value),
                _uA(centerX + halfStroke, START_Y_PX.value),
                _uA(centerX + halfStroke, START_Y_PX_RECT.value)
            )
            (drawTwoTaskLeftRect as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, leftColors["fillColor"] as String, leftColors["strokeColor"] as String)
            (drawTwoTaskRightRect as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, rightColors["fillColor"] as String, rightColors["strokeColor"] as String)
        }
        // 三任务：左上、右上两块在中心相交，下方一块
        fun gen_block3color_fn(getTaskColors: KFunction<UTSJSONObject>, BORDER_RADIUS_PX: ComputedRef<Number>, START_X_PX_RECT: ComputedRef<Number>, COLOR_AREA_SIZE_PX: ComputedRef<Number>, START_Y_PX_RECT: ComputedRef<Number>, START_X_PX: ComputedRef<Number>, START_Y_PX: ComputedRef<Number>, STROKE_WIDTH_PX: ComputedRef<Number>, ctx: CanvasRenderingContext2D, planList: UTSArray<UTSJSONObject>) {
            // Each of the first three entries is read without a length check, so callers must pass
            // at least three entries; detectPlanType guarantees that.
            val color1 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[0])
            val color2 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[1])
            val color3 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[2])
            val r = BORDER_RADIUS_PX.value
            val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
            val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
            // The two upper regions reach down the sides to 78.9 % of the height, below the
            // centre. With the defaults sideY is 78.9 and centerY is 50, so the bottom region's
            // upper boundary rises from (0, 78.9) to the centre (50, 50) and down to (100, 78.9).
            val sideY = START_Y_PX_RECT.value + 0.789 * COLOR_AREA_SIZE_PX.value
            val topLeftX = START_X_PX_RECT.value
            val topLeftY = START_Y_PX_RECT.value
            val topRightX = START_X_PX.value
            val topRightY = START_Y_PX_RECT.value
            val bottomLeftX = START_X_PX_RECT.value
            val bottomLeftY = START_Y_PX.value
            val bottomRightX = START_X_PX.value
            val bottomRightY = START_Y_PX.value
            val leftX = START_X_PX_RECT.value
            val rightX = START_X_PX.value
            val topY = START_Y_PX_RECT.value
            ctx.save()
            ctx.beginPath()
            // Upper-left region: top-centre, rounded top-left corner, left side down to sideY,
            // then the centre point; closing the path returns along the vertical segment shared
            // with the upper-right region.
            ctx.moveTo(centerX, topY)
            // From (centerX, topY) this draws a straight line to the tangent point and the
            // radius-r curve around the top-left corner toward the left edge.
            ctx.arcTo(topLeftX, topLeftY, leftX, sideY, r)
            ctx.lineTo(leftX, sideY)
            ctx.lineTo(centerX, centerY)
            ctx.closePath()
            ctx.fillStyle = color1["fillColor"] as String
            ctx.fill()
            // Clipping to the region before stroking at twice the border width leaves only the
            // inner half visible, so the visible border is exactly one border width thick and
            // stays inside the region.
            if (STROKE_WIDTH_PX.value > 0) {
                ctx.clip()
                ctx.strokeStyle = color1["strokeColor"] as String
                ctx.lineWidth = STROKE_WIDTH_PX.value * 2
                ctx.stroke()
            }
            // Restoring drops the clip; without it the next region would be clipped to this one
            // and draw nothing outside it.
            ctx.restore()
            // Upper-right region, mirroring the upper-left one around the vertical centre line,
            // with the second entry's colours.
            ctx.save()
            ctx.beginPath()
            ctx.moveTo(centerX, topY)
            ctx.arcTo(topRightX, topRightY, rightX, sideY, r)
            ctx.lineTo(rightX, sideY)
            ctx.lineTo(centerX, centerY)
            ctx.closePath()
            ctx.fillStyle = color2["fillColor"] as String
            ctx.fill()
            if (STROKE_WIDTH_PX.value > 0) {
                ctx.clip()
                ctx.strokeStyle = color2["strokeColor"] as String
                ctx.lineWidth = STROKE_WIDTH_PX.value * 2
                ctx.stroke()
            }
            ctx.restore()
            ctx.save()
            // Bottom region: from the left side at sideY, around the bottom-left and bottom-right
            // corners up to the right side at sideY, then into the centre point, which all three
            // regions share.
            ctx.beginPath()
            ctx.moveTo(leftX, sideY)
            // Two chained arcTo calls round both bottom corners; the second starts from the end of
            // the first curve, so the bottom edge between them is drawn as a straight line.
            ctx.arcTo(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, r)
            ctx.arcTo(bottomRightX, bottomRightY, rightX, sideY, r)
            ctx.lineTo(rightX, sideY)
            ctx.lineTo(centerX, centerY)
            ctx.closePath()
            ctx.fillStyle = color3["fillColor"] as String
            ctx.fill()
            if (STROKE_WIDTH_PX.value > 0) {
                ctx.clip()
                ctx.strokeStyle = color3["strokeColor"] as String
                ctx.lineWidth = STROKE_WIDTH_PX.value * 2
                ctx.stroke()
            }
            ctx.restore()
        }
        /**
         * Four tasks are drawn as quadrants in reading order; more than four are trimmed by
         * detectPlanType before this is called.
         */
        fun gen_block4color_fn(getTaskColors: KFunction<UTSJSONObject>, STROKE_WIDTH_PX: ComputedRef<Number>, START_X_PX_RECT: ComputedRef<Number>, COLOR_AREA_SIZE_PX: ComputedRef<Number>, START_Y_PX_RECT: ComputedRef<Number>, START_X_PX: ComputedRef<Number>, START_Y_PX: ComputedRef<Number>, drawFourTaskTopLeft: KFunction<Unit>, drawFourTaskTopRight: KFunction<Unit>, drawFourTaskBottomLeft: KFunction<Unit>, drawFourTaskBottomRight: KFunction<Unit>, ctx: CanvasRenderingContext2D, planList: UTSArray<UTSJSONObject>) {
            val color1 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[0])
            val color2 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[1])
            val color3 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[2])
            val color4 = (getTaskColors as (UTSJSONObject) -> UTSJSONObject)(planList[3])
            // Half the border width, 1 with the defaults; it offsets the corner points away from
            // the centre lines.
            val halfStroke = STROKE_WIDTH_PX.value / 2
            val centerX = START_X_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
            val centerY = START_Y_PX_RECT.value + COLOR_AREA_SIZE_PX.value / 2
            val topLeftPoints = _uA(
                _uA(START_X_PX_RECT.value, START_Y_PX_RECT.value),
                _uA(START_X_PX_RECT.value, centerY - halfStroke),
                _uA(centerX - halfStroke, centerY - halfStroke),
                _uA(centerX - halfStroke, START_Y_PX_RECT.value),
                _uA(START_X_PX_RECT.value, START_Y_PX_RECT.value)
            )
            val topRightPoints = _uA(
                _uA(centerX + halfStroke, START_Y_PX_RECT.value),
                _uA(START_X_PX.value, START_Y_PX_RECT.value),
                _uA(START_X_PX.value, centerY - halfStroke),
                _uA(centerX + halfStroke, centerY - halfStroke),
                _uA(centerX + halfStroke, START_Y_PX_RECT.value)
            )
            val bottomLeftPoints = _uA(
                _uA(START_X_PX_RECT.value, centerY + halfStroke),
                _uA(START_X_PX_RECT.value, START_Y_PX.value),
                _uA(centerX - halfStroke, START_Y_PX.value),
                _uA(centerX - halfStroke, centerY + halfStroke),
                _uA(START_X_PX_RECT.value, centerY + halfStroke)
            )
            val bottomRightPoints = _uA(
                _uA(centerX + halfStroke, centerY + halfStroke),
                _uA(centerX + halfStroke, START_Y_PX.value),
                _uA(START_X_PX.value, START_Y_PX.value),
                _uA(START_X_PX.value, centerY + halfStroke),
                _uA(centerX + halfStroke, centerY + halfStroke)
            )
            (drawFourTaskTopLeft as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, color1["fillColor"] as String, color1["strokeColor"] as String)
            (drawFourTaskTopRight as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, color2["fillColor"] as String, color2["strokeColor"] as String)
            (drawFourTaskBottomLeft as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, color3["fillColor"] as String, color3["strokeColor"] as String)
            (drawFourTaskBottomRight as (CanvasRenderingContext2D, String, String) -> Unit)(ctx, color4["fillColor"] as String, color4["strokeColor"] as String)
        }
        /**
         * Lets attributes not declared as props pass through to the root canvas element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Only todayPlan is required; the numeric props may be left out, and setup then
         * substitutes its defaults.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM(
            "todayPlan" to _uM("type" to "Array", "required" to true),
            "rectSize" to _uM("type" to "Number", "required" to false),
            "startX" to _uM("type" to "Number", "required" to false),
            "startY" to _uM("type" to "Number", "required" to false),
            "strokeWidth" to _uM("type" to "Number", "required" to false),
            "borderRadius" to _uM("type" to "Number", "required" to false)
        ))
        var propsNeedCastKeys = UTSArray<String>()
        var emits: Map<String, Any?> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The component declares no styles of its own; the canvas is sized entirely by the inline
         * style in the render function.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(UTSArray())
        }
    }
}
