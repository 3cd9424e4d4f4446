/*
 * Renders a round 24-hour clock face made of stacked images, a canvas ring and rotating hand
 * views. Setup holds the hand styles in refs and the canvas context and size in AtomicReferences,
 * then shares that state with the closures that set up and draw the canvas. onLoad starts the
 * asynchronous canvas setup, sets both hand styles and refreshes the hour hand every second. The
 * ring draws only after setup has stored a context and set ringReady. The watchers on timers,
 * isSleepTimers and todayPlanData each redraw it with coloured segments for plans that have not
 * started and a 90-degree sleep arc, and `ring-ready` is emitted after the first sleep arc is
 * drawn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions
import io.dcloud.uniapp.extapi.createCanvasContextAsync as uni_createCanvasContextAsync
import io.dcloud.uniapp.extapi.getDeviceInfo as uni_getDeviceInfo
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync

/**
 * Each prop property reads through `$props`, so its value is the parent's binding or the default
 * declared in `props` below.
 */
open class GenComponentClockClockNew : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Read as [hour, minute]. Only the first two entries are used, and both hand and sleep-arc
     * code fall back when there are fewer than two.
     */
    open var timers: UTSArray<Number> by `$props`
    /**
     * Turns the sleep arc on the ring on or off. A change triggers a redraw.
     */
    open var isSleepTimers: Boolean by `$props`
    /**
     * Only decides whether the second hand view is rendered. Its transform comes from `timers`.
     */
    open var isSleep: Boolean by `$props`
    open var todayPlanData: UTSArray<UTSJSONObject> by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentClockClockNew) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentClockClockNew
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Both start empty and hold CSS rotate() strings. They get their first real values in
            // onLoad.
            val hourStyle = ref("")
            val minStyle = ref("")
            // These are plain holders, not reactive refs, shared between the init and draw
            // closures. Width and height hold the canvas's CSS size, not its scaled pixel size.
            val canvasCtx = AtomicReference<Any?>(null)
            val canvasW = AtomicReference<Any?>(0)
            val canvasH = AtomicReference<Any?>(0)
            val ringReady = ref(false)
            // Stays true once set, so `ring-ready` is emitted at most once per component instance.
            val ringReadyEmitted = AtomicReference<Boolean?>(false)
            var intervalId: Number? = null
            // Both closure objects are built with the same shared holders, so values stored during
            // canvas setup become visible to drawing.
            val drawRingCanvas = GenComponentClockClockNewDrawRingCanvasClosure(ringReady, canvasCtx, canvasW, canvasH, __props, ringReadyEmitted, __ins)
            val initCanvas = GenComponentClockClockNewInitCanvasClosure(canvasW, canvasH, canvasCtx, ringReady, drawRingCanvas)
            val redrawCanvas = fun() {
                drawRingCanvas()
            }
            val updateHourMinute = fun() {
                val now = Date()
                val h = now.getHours()
                val m = now.getMinutes()
                // On a 24-hour dial an hour is 360/24 = 15 degrees and a minute is 0.25 degrees.
                // At 14:30 that gives 210 + 7.5 = 217.5deg.
                hourStyle.value = "rotate(" + (h * 15 + m * 0.25).toString(10) + "deg)"
            }
            val updateMinuteStyle = fun() {
                // Guards against a null or short timers array by leaving the hand at rotate(0deg).
                if (__props.timers != null && __props.timers.length >= 2) {
                    val minHour = __props.timers[0]
                    val minMin = __props.timers[1]
                    // With the default [22, 0] this gives 330deg.
                    minStyle.value = "rotate(" + (minHour * 15 + minMin * 0.25).toString(10) + "deg)"
                } else {
                    minStyle.value = "rotate(0deg)"
                }
            }
            // A deep watch also fires when entries of the same array are changed in place.
            watch(fun(): UTSArray<Number> {
                return __props.timers
            }
            , fun() {
                updateMinuteStyle()
                redrawCanvas()
            }
            , WatchOptions(deep = true))
            watch(fun(): Boolean {
                return __props.isSleepTimers
            }
            , fun() {
                redrawCanvas()
            }
            )
            // Because it is immediate, this runs during setup before any canvas exists, so that
            // drawRingCanvas returns early. The first visible draw comes from the canvas setup
            // success callback.
            watch(fun(): UTSArray<UTSJSONObject> {
                return __props.todayPlanData
            }
            , fun(v: UTSArray<UTSJSONObject>) {
                console.log("🔔 clock_new 接收到 todayPlanData:", v)
                console.log("📊 todayPlanData 数组长度:", v.length)
                if (v.length > 0) {
                    v.forEach(fun(item: UTSJSONObject, index: Number) {
                        console.log("  计划 " + (index + 1).toString(10) + ":", _uO("type" to item["type"], "type_name" to item["type_name"], "duration" to item["duration"], "percent" to item["percent"], "state" to item["state"], "date" to item["date"], "begin_time" to item["begin_time"], "finish_time" to item["finish_time"]))
                    }
                    )
                }
                drawRingCanvas()
            }
            , WatchOptions(immediate = true, deep = true))
            // initCanvas only starts an asynchronous request, so the two style updates run before
            // the canvas is ready.
            onLoad(fun(options: OnLoadOptions) {
                initCanvas()
                updateMinuteStyle()
                updateHourMinute()
                // Only the hour hand is refreshed every second. The other hand changes only
                // through the timers watcher.
                intervalId = setInterval(fun() {
                    updateHourMinute()
                }
                , 1000)
            }
            )
            // Stops the one-second timer so it no longer updates the style after the component is
            // gone.
            onUnmounted(fun() {
                if (intervalId != null) {
                    clearInterval(intervalId!!)
                    intervalId = null
                }
            }
            , __ins)
            return fun(): Any? {
                // Layer order comes from the zIndex values in styles0, not from child order: base
                // image, ring canvas, hour hand, hour dot, second hand, top dot.
                return _cE("view", _uM("class" to "clock"), _uA(
                    _cE("image", _uM("src" to clockBaseImage, "class" to "layer base", "mode" to "aspectFill")),
                    _cE("canvas", _uM("class" to "layer ring-canvas", "id" to "ringCanvas")),
                    _cE("view", _uM("class" to "hour"), _uA(
                        _cE("view", _uM("class" to "hr", "style" to _nS(_uM("transform" to unref(hourStyle)))), _uA(
                            _cE("image", _uM("src" to clockHandHourImage, "class" to "hand hand-hour", "mode" to "aspectFit"))
                        ), 4)
                    )),
                    _cE("image", _uM("src" to clockHourDotImage, "class" to "layer hour-dot", "mode" to "aspectFill")),
                    _cE("view", _uM("class" to "min"), _uA(
                        if (isTrue(_ctx.isSleep)) {
                            // This is the only hand bound to minStyle, and it exists only while
                            // isSleep is true.
                            _cE("view", _uM("key" to 0, "class" to "mn", "style" to _nS(_uM("transform" to unref(minStyle)))), _uA(
                                _cE("image", _uM("src" to clockHandMinuteImage, "class" to "hand hand-minute", "mode" to "aspectFit"))
                            ), 4)
                        } else {
                            // When isSleep is false, a v-if comment node takes the hand's place.
                            _cC("v-if", true)
                        }
                    )),
                    _cE("image", _uM("src" to clockTopDotImage, "class" to "layer top-dot", "mode" to "aspectFill"))
                ))
            }
        }
        fun gen_drawRingCanvas_fn(ringReady: Ref<*>, canvasCtx: AtomicReference<Any?>, canvasWRef: AtomicReference<Any?>, canvasHRef: AtomicReference<Any?>, __props: GenComponentClockClockNew, ringReadyEmitted: AtomicReference<Boolean?>, __ins: ComponentInternalInstance) {
            // Returns early, drawing nothing, until canvas setup has stored a context and set
            // ringReady to true.
            if (ringReady.value != true || canvasCtx.get() == null) {
                return
            }
            val ctx = canvasCtx.get() as CanvasRenderingContext2D
            val canvasW = canvasWRef.get() as Number
            val canvasH = canvasHRef.get() as Number
            val cx = canvasW / 2
            val cy = canvasH / 2
            // Here innerR is the larger radius. The ring band lies between 0.66 and 0.69 of the
            // half-size, so a 300x300 canvas gives radius 150, innerR 103.5 and outerR 99.
            val radius = Math.min(canvasW, canvasH) / 2
            val innerR = radius * 0.69
            val outerR = radius * 0.66
            // The clear uses CSS units. The context was scaled by the pixel ratio, so this clears
            // the whole backing store.
            ctx.clearRect(0, 0, canvasW, canvasH)
            // 白色边框
            ctx.beginPath()
            ctx.arc(cx, cy, innerR, 0, Math.PI * 2)
            ctx.lineWidth = 1
            ctx.strokeStyle = "#F1F1F1"
            ctx.stroke()
            ctx.beginPath()
            ctx.arc(cx, cy, outerR, 0, Math.PI * 2)
            ctx.lineWidth = 1
            ctx.strokeStyle = "#F1F1F1"
            ctx.stroke()
            // 内部填充白色
            ctx.beginPath()
            ctx.arc(cx, cy, innerR, 0, Math.PI * 2)
            // The inner circle is traced counter-clockwise, so the fill covers only the band
            // between the circles and leaves the centre clear.
            ctx.arc(cx, cy, outerR, 0, Math.PI * 2, true)
            ctx.closePath()
            ctx.fillStyle = "#FCFCFC"
            ctx.fill()
            // 1. todayPlanData动态绘制 - 按图片颜色
            if (__props.todayPlanData.length > 0) {
                // Each call redraws every plan from the current prop. A plan is drawn only if its
                // state is "not_start" and its type, begin_time and finish_time are present and
                // not empty.
                for (task in __props.todayPlanData) {
                    val type = task["type"] as String?
                    val state = task["state"] as String?
                    val beginTime = task["begin_time"] as String?
                    val finishTime = task["finish_time"] as String?
                    if (type == null || state != "not_start" || beginTime == null || finishTime == null || beginTime === "" || finishTime === "") {
                        continue
                    }
                    // Keeps only the hour and minute. Text after a "T" is used when present, so
                    // "08:30:00" and a value ending in "T08:30:00" both give [8, 30]. A string
                    // without ":" gives [0, 0].
                    val extractTime = fun(timeStr: String): UTSArray<Number> {
                        // 解析 ISO 8601 格式或简单的 HH:mm:ss 格式
                        var cleanTime = timeStr
                        // 如果包含T，取T之后的部分
                        if (cleanTime.indexOf("T") >= 0) {
                            val parts = cleanTime.split("T")
                            if (parts.length >= 2) {
                                cleanTime = parts[1]
                            }
                        }
                        // 解析 HH:mm:ss
                        val timeParts = cleanTime.split(":")
                        if (timeParts.length >= 2) {
                            val h = parseInt(timeParts[0])
                            val m = parseInt(timeParts[1])
                            return _uA(h, m)
                        }
                        return _uA(0, 0)
                    }
                    val beginParts = extractTime(beginTime)
                    val startHour = beginParts[0]
                    val startMin = beginParts[1]
                    val finishParts = extractTime(finishTime)
                    val endHour = finishParts[0]
                    val endMin = finishParts[1]
                    console.log("绘制计划: type=" + type + ", begin=" + beginTime + ", finish=" + finishTime + ", startH=" + startHour.toString(10) + ", startM=" + startMin.toString(10) + ", endH=" + endHour.toString(10) + ", endM=" + endMin.toString(10))
                    // type的值是: "square", "triangle", "circle", "lozenge"
                    console.log("  type的实际值: \"" + type + "\", 类型: " + UTSAndroid.`typeof`(type) + ", 长度: " + type.length.toString(10))
                    // This is the same 24-hour mapping as the hands: 8:30 is 127.5 degrees.
                    val startDeg = startHour * 15 + startMin * 0.25
                    val endDeg = endHour * 15 + endMin * 0.25
                    // 调整起始位置：12点钟方向为0度，需要减90度
                    val startRad = (startDeg - 90) * Math.PI / 180
                    val endRad = (endDeg - 90) * Math.PI / 180
                    // 颜色匹配 - 根据实际type值设置
                    val color = when {
                        type == "circle" -> {
                            console.log("  ✅ 匹配到 circle -> #FFABA1")
                            "#FFABA1"
                        }
                        type == "square" -> {
                            console.log("  ✅ 匹配到 square -> #59DFBF")
                            "#59DFBF"
                        }
                        type == "lozenge" -> {
                            console.log("  ✅ 匹配到 lozenge -> #F4ACEB")
                            "#F4ACEB"
                        }
                        type == "triangle" -> {
                            console.log("  ✅ 匹配到 triangle -> #FDDFA4")
                            "#FDDFA4"
                        }
                        else -> {
                            console.log("  未匹配任何类型，使用默认白色")
                            "#FFFFFF"
                        }
                    }
                    console.log("  -> 颜色=" + color + ", startDeg=" + startDeg.toString(10) + "度, endDeg=" + endDeg.toString(10) + "度")
                    ctx.beginPath()
                    // The outer edge runs clockwise from start to end, and the inner edge runs
                    // back counter-clockwise to close the segment. When the end is earlier than
                    // the start, as in 23:00 to 01:00, the clockwise arc wraps through the top and
                    // covers 30 degrees.
                    ctx.arc(cx, cy, innerR, startRad, endRad)
                    ctx.arc(cx, cy, outerR, endRad, startRad, true)
                    ctx.closePath()
                    ctx.fillStyle = color
                    ctx.fill()
                }
            }
            // 睡眠时段：从 timers 指定的时间起绘制 90 度的弧段，首次绘制后发出 ring-ready
            if (__props.isSleepTimers && __props.timers != null && __props.timers.length >= 2) {
                // The sleep arc always covers 90 degrees, which is six hours on this dial,
                // starting at timers. With [22, 0] it runs from 22:00 to 04:00 and is painted over
                // any plan segments.
                val sleepStartDeg = __props.timers[0] * 15 + __props.timers[1] * 0.25
                val sleepDeg: Number = 90
                val sleepStartRad = (sleepStartDeg - 90) * Math.PI / 180
                val sleepEndRad = sleepStartRad + sleepDeg * Math.PI / 180
                ctx.beginPath()
                ctx.arc(cx, cy, innerR, sleepStartRad, sleepEndRad)
                ctx.arc(cx, cy, outerR, sleepEndRad, sleepStartRad, true)
                ctx.closePath()
                ctx.fillStyle = "#5DBBF5"
                ctx.fill()
                // Emission depends on the sleep arc being drawn. If isSleepTimers is never true
                // with two timer entries, `ring-ready` is never emitted.
                if (!ringReadyEmitted.get()!!) {
                    ringReadyEmitted.set(true)
                    __ins.emit("ring-ready")
                }
            }
        }
        /**
         * Returns without doing anything when there is no current instance, and ringReady then
         * stays false. The canvas is looked up by the id "ringCanvas" within this component.
         */
        fun gen_initCanvas_fn(canvasW: AtomicReference<Any?>, canvasH: AtomicReference<Any?>, canvasCtx: AtomicReference<Any?>, ringReady: Ref<*>, drawRingCanvas: () -> Any?) {
            val c = getCurrentInstance()
            c ?: return
            val that = c.proxy!!
            uni_createCanvasContextAsync(CreateCanvasContextAsyncOptions(id = "ringCanvas", component = that, success = fun(res: CanvasContext) {
                val ctx = res.getContext("2d")!!
                val canvas = ctx.canvas
                val w = canvas.offsetWidth
                val h = canvas.offsetHeight
                // The device pixel ratio is read only when the stored flag is the boolean true or
                // the string "true". Otherwise, or if the lookup throws, the ratio stays 1.
                val hasAgreedPrivacy = uni_getStorageSync("hasAgreedPrivacy")
                val shouldAgreePrivacy = hasAgreedPrivacy === true || hasAgreedPrivacy === "true"
                var dpr: Number = 1
                if (shouldAgreePrivacy) {
                    try {
                        val deviceInfo = uni_getDeviceInfo(null)
                        dpr = deviceInfo.devicePixelRatio ?: 1
                    }
                    catch (e: Throwable) {
                        dpr = 1
                    }
                }
                // The backing store is enlarged by the ratio and the context is scaled by it, so
                // drawing code works in CSS units. For example, w = 300 with dpr 3 gives a
                // 900-pixel-wide canvas.
                canvas.width = w * dpr
                canvas.height = h * dpr
                ctx.scale(dpr, dpr)
                // The size and context are stored before ringReady is set. That order lets the
                // draw call below pass the readiness check.
                canvasW.set(w)
                canvasH.set(h)
                canvasCtx.set(ctx)
                (ringReady as Ref<Boolean>).value = true
                drawRingCanvas()
            }
            , fail = fun(e: UniError) {
                (ringReady as Ref<Boolean>).value = false
            }
            ))
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Both hand containers use transformOrigin "50% 50%", so their rotate() turns them
                // about the dial centre. Each hand image is centred by a translate(-50%, -50%).
                return _uM("clock" to _pS(_uM("position" to "relative", "width" to "600rpx", "height" to "600rpx", "borderTopLeftRadius" to "600rpx", "borderTopRightRadius" to "600rpx", "borderBottomRightRadius" to "600rpx", "borderBottomLeftRadius" to "600rpx", "overflow" to "hidden")), "layer" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%")), "base" to _pS(_uM("zIndex" to 0)), "ring-canvas" to _pS(_uM("zIndex" to 1)), "hour" to _pS(_uM("position" to "absolute", "zIndex" to 3, "width" to "100%", "height" to "100%")), "hour-dot" to _pS(_uM("zIndex" to 4)), "min" to _pS(_uM("position" to "absolute", "zIndex" to 5, "width" to "100%", "height" to "100%")), "top-dot" to _pS(_uM("zIndex" to 6)), "hr" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%", "transformOrigin" to "50% 50%")), "mn" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%", "transformOrigin" to "50% 50%")), "hand" to _pS(_uM("position" to "absolute", "left" to "50%", "top" to "50%", "transform" to "translate(-50%, -50%)")), "hand-hour" to _pS(_uM("width" to "99%", "height" to "99%")), "hand-minute" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the only event this component emits.
         */
        var emits: Map<String, Any?> = _uM("ring-ready" to null)
        /**
         * The array defaults are factories, so each instance gets its own [22, 0] and its own
         * empty plan list.
         */
        var props = _nP(_uM("timers" to _uM("type" to "Array" as Any?, "default" to fun(): UTSArray<Number> {
                    return _uA(22, 0)
                }), "isSleepTimers" to _uM("type" to "Boolean" as Any?, "default" to false), "isSleep" to _uM("type" to "Boolean" as Any?, "default" to false), "todayPlanData" to _uM("type" to "Array" as Any?, "default" to fun(): UTSArray<UTSJSONObject> {
                    return UTSArray()
                })))
        var propsNeedCastKeys = _uA(
            "timers",
            "isSleepTimers",
            "isSleep",
            "todayPlanData"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
