/*
 * Draws an analog clock whose hour and minute hands turn to match a two-element timers prop. setup
 * keeps two reactive CSS transform strings and recomputes them through updateClockTransforms in
 * three cases: when timers changes, once on page load, and every second after that. It stops the
 * ticker on unmount. The returned render function binds these strings to the hand wrappers and the
 * ring image. The static style map gives the layout and colors of each class.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.clearInterval
import io.dcloud.uts.times
import io.dcloud.uts.toString

open class GenComponentClockClock : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * timers is delegated to the component props. updateClockTransforms reads element 0 as the
     * hour and element 1 as the minute, and ignores any further elements.
     */
    open var timers: UTSArray<Number>by `$props`
    companion object {
        /**
         * Runs once for each instance to set up refs, the watcher and lifecycle hooks, then
         * returns the render closure that reads those refs.
         */
        var setup: (__props: GenComponentClockClock) -> Any? = fun(__props: GenComponentClockClock): Any? {
    val __ins = getCurrentInstance()!!
    val __ctx = __ins.proxy as GenComponentClockClock
    __ins.renderCache
    // Holds strings such as "rotate(330deg)". They stay empty until the first update, so until
    // then the hands render with no rotation.
    var hourTransform = ref("")
    var minuteTransform = ref("")
    var totalSeconds = ref("")
    var radius = ref(200)
    var spacing = ref(45)
    // Handle returned by setInterval, kept so the unmount hook can stop the ticker; null means no
    // ticker is running.
    var intervalId: Number? = null
    // Turns the timers values into rotation angles. The hour hand moves 15 degrees per hour, a
    // full turn per 24 hours, plus 0.25 degrees per minute so it creeps between hours. The minute
    // hand moves 6 degrees per minute, a full turn per 60 minutes.
    var updateClockTransforms = fun(){
// With null or fewer than two entries, nothing is assigned, so the hands keep their previous
// transforms.
if (__props.timers != null && __props.timers.length >= 2) {
    var hour = __props.timers.get(0)
    var minute = __props.timers.get(1)
    // Worked value: timers [9, 30] gives 9*15 + 30*0.25 = 142.5; the default [22, 0] gives 330.
    // Inputs are not clamped, so larger values wind past a full turn.
    val hourRotation = hour * 15 + minute * 0.25 // 每小时对应15度，每分钟对应0.25度（15/60）
    // Worked value: minute 30 gives 180 degrees, pointing straight down.
    val minuteRotation = minute * 6 // 每分钟对应6度
    // The base-10 string keeps fractional angles, for example "rotate(142.5deg)".
    hourTransform.value = "rotate(" + hourRotation.toString(10) + "deg)"
    minuteTransform.value = "rotate(" + minuteRotation.toString(10) + "deg)"
}
}
// The deep option makes the watcher fire when an element of the same array is changed in place,
// not only when a new array is passed.
watch(fun(): UTSArray<Number> {
    return __props.timers
}
, fun(){
updateClockTransforms()
}
, WatchOptions(deep = true))
// The first call places the hands before the first tick. The 1000 ms interval then recomputes from
// whatever the props hold at each tick.
onLoad(fun(options: OnLoadOptions?){
    updateClockTransforms()
    intervalId = setInterval({
        updateClockTransforms()
    }, 1000)
}
)
// Clears the ticker and resets the handle, so the closure stops running after the component is
// gone and a repeated call does nothing.
onUnmounted(fun(){
    if (intervalId != null) {
        clearInterval(intervalId!!)
        intervalId = null
    }
}
, __ins)
// hourTransform feeds both the ring image and the hour wrapper, so they rotate together; the
// minute wrapper uses minuteTransform. The rotation is set on the wrapper (hr or mn), which is
// sized like its container, so the needle inside pivots around the wrapper's center.
return fun(): Any? {
    return _cE("view", _uM("class" to "clock"), _uA(
        _cE("image", _uM("src" to clockBgImage, "class" to "clock-bg")),
        _cE("image", _uM("src" to clockLineImage, "class" to "clock-line", "style" to _nS(_uM("transform" to unref(hourTransform)))), null, 4),
        _cE("view", _uM("class" to "center")),
        _cE("view", _uM("class" to "hour"), _uA(
            _cE("view", _uM("class" to "hr", "style" to _nS(_uM("transform" to unref(hourTransform)))), _uA(
                _cE("view", _uM("class" to "needle"))
            ), 4)
        )),
        _cE("view", _uM("class" to "min"), _uA(
            _cE("view", _uM("class" to "mn", "style" to _nS(_uM("transform" to unref(minuteTransform)))), _uA(
                _cE("view", _uM("class" to "needle"), _uA(
                    _cE("view", _uM("class" to "dot"))
                ))
            ), 4)
        ))
    ))
}
}
;
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The factory returns a new [22, 0] array on each call, so instances do not share one
         * default array; this default shows the hour hand at 330 degrees and the minute hand at 0.
         */
        var props = _nP(_uM("timers" to _uM("type" to "Array", "default" to fun(): UTSArray<Number> {
    return _uA(
        22,
        0
    )
})))
        var propsNeedCastKeys = _uA(
            "timers"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built on first access from styles0 and reused after that.
         */
        val styles: Map<String, Map<String, Map<String, Any>>>by lazy { 
            _nCS(_uA(
                styles0
            ))
         }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Top-level keys are class names, and each nested key is the ancestor selector
                // under which the rules apply. For example, needle is a wide grey bar under .hour
                // and .hr, a narrow white bar under .min and .mn, and a thin red bar under .sec
                // and .sc. Corner radii equal to the element's width make the face, ring and
                // center round.
                return _uM("clock" to _pS(_uM("position" to "relative", "width" to "450rpx", "height" to "450rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "450rpx", "borderTopRightRadius" to "450rpx", "borderBottomRightRadius" to "450rpx", "borderBottomLeftRadius" to "450rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "clock-bg" to _uM(".clock " to _uM("width" to "100%", "height" to "100%", "position" to "absolute", "top" to 0, "left" to 0, "zIndex" to 0)), "clock-line" to _uM(".clock " to _uM("width" to "390rpx", "height" to "390rpx", "position" to "absolute", "borderTopLeftRadius" to "390rpx", "borderTopRightRadius" to "390rpx", "borderBottomRightRadius" to "390rpx", "borderBottomLeftRadius" to "390rpx", "zIndex" to 0)), "border-arc" to _uM(".clock .blue-line " to _uM("width" to "390rpx", "height" to "390rpx", "position" to "absolute", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#45AEFF", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "390rpx", "borderTopRightRadius" to "390rpx", "borderBottomRightRadius" to "390rpx", "borderBottomLeftRadius" to "390rpx", "transformOrigin" to "50% 50%")), "center" to _uM(".clock " to _uM("position" to "absolute", "zIndex" to 5, "width" to "20rpx", "height" to "20rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundImage" to "none", "backgroundColor" to "#BE4F4D", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "#ffffff", "borderBottomColor" to "#ffffff", "borderLeftColor" to "#ffffff")), "hour" to _uM(".clock " to _uM("position" to "absolute", "width" to "218rpx", "height" to "218rpx")), "min" to _uM(".clock " to _uM("position" to "absolute", "width" to "250rpx", "height" to "250rpx")), "sec" to _uM(".clock " to _uM("position" to "absolute", "width" to "220rpx", "height" to "220rpx")), "hr" to _uM(".clock " to _uM("display" to "flex", "alignItems" to "center", "position" to "absolute", "width" to "218rpx", "height" to "218rpx")), "mn" to _uM(".clock " to _uM("display" to "flex", "alignItems" to "center", "position" to "absolute", "width" to "250rpx", "height" to "250rpx")), "sc" to _uM(".clock " to _uM("display" to "flex", "alignItems" to "center", "position" to "absolute", "width" to "220rpx", "height" to "220rpx")), "needle" to _uM(".clock .hour " to _uM("width" to "23rpx", "height" to "123rpx", "backgroundImage" to "none", "backgroundColor" to "#5F5F5F", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"), ".clock .hr " to _uM("width" to "23rpx", "height" to "123rpx", "backgroundImage" to "none", "backgroundColor" to "#5F5F5F", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"), ".clock .min " to _uM("width" to "8rpx", "height" to "123rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "overflow" to "hidden"), ".clock .mn " to _uM("width" to "8rpx", "height" to "123rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "overflow" to "hidden"), ".clock .sec " to _uM("width" to "4rpx", "height" to "135rpx", "backgroundImage" to "none", "backgroundColor" to "#FF0000", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx"), ".clock .sc " to _uM("width" to "4rpx", "height" to "135rpx", "backgroundImage" to "none", "backgroundColor" to "#FF0000", "borderTopLeftRadius" to "2rpx", "borderTopRightRadius" to "2rpx", "borderBottomRightRadius" to "2rpx", "borderBottomLeftRadius" to "2rpx")), "dot" to _uM(".clock .min .needle " to _uM("width" to "8rpx", "height" to "30rpx", "backgroundImage" to "none", "backgroundColor" to "#45AEFF", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "position" to "absolute"), ".clock .mn .needle " to _uM("width" to "8rpx", "height" to "30rpx", "backgroundImage" to "none", "backgroundColor" to "#45AEFF", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "position" to "absolute")))
            }
    }
}
