/*
 * Implements a popup page container: a component that renders an optional dimming overlay and a
 * popup holding the default slot, pinned to one edge or the centre. The setup function keeps its
 * state in refs and in atomic holders, and builds each handler as a closure object over that
 * shared state. Opening registers a page id, renders the popup in its start position, then sets
 * the enter class two frames later. Closing unregisters the id and removes the enter class. A
 * timer of `duration` milliseconds ends each animation, and a leave unmounts the elements only
 * when that timer fires. Changes to `show` that arrive mid-animation are held in `pendingShow` and
 * replayed once the animation ends.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.runtime.requestAnimationFrame
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onBeforeUnmount
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

@Suppress("invalid_override_next_member")
open class UniPageContainer : VueComponent, PageContainerProps {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Each prop reads and writes through the `$props` delegate. The defaults come from the props
     * table further down: show false, duration 300, zIndex 100, overlay true and position
     * "bottom".
     */
    override var show: Boolean by `$props`
    override var duration: Number by `$props`
    override var zIndex: Number by `$props`
    override var overlay: Boolean by `$props`
    override var round: Boolean by `$props`
    override var position: String by `$props`
    override var customStyle: String by `$props`
    override var overlayStyle: String by `$props`
    override var closeOnSlideDown: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: UniPageContainer) -> Any? = fun(__props: UniPageContainer): Any? {
            val __instance = getCurrentInstance()!!
            val __ins = __instance.proxy as UniPageContainer
            val __ctx = __instance.renderCache
            // These plain locals only seed the refs below and are not read again, so writing to a
            // ref never changes them.
            var isOpen: Boolean = false
            var isAnimating: Boolean = false
            var transitionTimer: Number? = null
            var isEntering: Boolean = false
            var pageId: Number = 0
            // The touch bookkeeping lives in AtomicReference holders rather than refs, so the
            // handler closures share it without triggering reactive updates. isDragging is read
            // inside popupStyleComputed, but the computed style only re-evaluates when a tracked
            // value such as dragOffsetRef changes.
            val touchStartX = AtomicReference<Number?>(0)
            val touchStartY = AtomicReference<Number?>(0)
            val touchStartTime = AtomicReference<Number?>(0)
            val isDragging = AtomicReference<Boolean?>(false)
            // minDistance is in pixels. minSpeed is in pixels per millisecond, because the speed
            // is the drag distance divided by the elapsed time in milliseconds from Date.now.
            val minDistance: Number = 100
            val minSpeed: Number = 0.3
            var dragOffset: Number = 0
            // Holds the last `show` value received while an animation was running. Null means
            // nothing is waiting to be replayed.
            var pendingShow: Boolean? = null
            val open = ref(isOpen)
            val animating = ref(isAnimating)
            val transitionTimerRef = ref(transitionTimer)
            val entering = ref(isEntering)
            val currentPageId = ref(pageId)
            val dragOffsetRef = ref(dragOffset)
            val overlayStyleComputed = computed(fun(): Map<String, String> {
                // For duration 300 this gives "300ms". While entering, the added opacity 1 and
                // pointer-events auto override the overlay class defaults of opacity 0 and
                // pointer-events none, so the overlay fades in and starts taking clicks.
                val baseStyle: Map<String, String> = Map(_uA(
                    _uA(
                        "z-index",
                        __props.zIndex
                    ),
                    _uA(
                        "transition-duration",
                        __props.duration + "ms"
                    )
                ))
                if (entering.value) {
                    baseStyle.set("opacity", "1").set("pointer-events", "auto")
                }
                return baseStyle
            }
            )
            val popupStyleComputed = computed(fun(): Map<String, Any?> {
                // The popup sits one layer above the overlay: zIndex 100 puts the overlay at 100
                // and the popup at 101.
                val baseStyle: Map<String, Any?> = Map(_uA(
                    _uA(
                        "z-index",
                        __props.zIndex + 1
                    ),
                    _uA(
                        "transition-duration",
                        __props.duration + "ms"
                    )
                ))
                // While a finger is dragging, the popup follows it directly and the transition is
                // disabled. For example, position "bottom" with an offset of 40 gives
                // translateY(40px). Position "center" matches no branch, so no transform is added.
                if (!numberEquals(dragOffsetRef.value, 0) && isDragging.get() == true) {
                    var transform: String = ""
                    when (__props.position) {
                        "left", "right" -> {
                            transform = "translateX(" + dragOffsetRef.value.toString(10) + "px)"
                        }
                        "bottom", "top" -> {
                            transform = "translateY(" + dragOffsetRef.value.toString(10) + "px)"
                        }
                    }
                    if (transform != "") {
                        baseStyle.set("transform", transform)
                        baseStyle.set("transition", "none")
                    }
                } else if (!numberEquals(dragOffsetRef.value, 0) && isDragging.get() != true) {
                    baseStyle.set("transition", "transform " + __props.duration.toString(10) + "ms ease")
                }
                return baseStyle
            }
            )
            val classComputed = computed(fun(): UTSArray<String> {
                // The position class chooses the start transform from getStyles0. Adding the enter
                // class switches it to the on-screen transform, and that switch drives the enter
                // and leave animations.
                val classes: UTSArray<String> = _uA()
                if (__props.position != null) {
                    classes.push("uni-page-container-popup-" + __props.position)
                }
                if (__props.round) {
                    classes.push("uni-page-container-popup-round")
                }
                if (entering.value) {
                    classes.push("uni-page-container-popup-enter")
                }
                return classes
            }
            )
            // The closures are built in dependency order because each one captures function
            // references to closures that already exist. For example, openContainerFn needs
            // resetDragStateFn and listenTransitionEndFn to be constructed first.
            val clearTransitionTimerFn = UniPageContainerClearTransitionTimerClosure(transitionTimerRef)
            val onAnimationEndFn = UniPageContainerOnAnimationEndClosure(animating, clearTransitionTimerFn::invoke, open, __instance)
            val listenTransitionEndFn = UniPageContainerListenTransitionEndClosure(clearTransitionTimerFn::invoke, transitionTimerRef, __props, onAnimationEndFn::invoke)
            val resetDragStateFn = UniPageContainerResetDragStateClosure(isDragging, dragOffsetRef)
            val openContainerFn = UniPageContainerOpenContainerClosure(open, entering, currentPageId, resetDragStateFn::invoke, __instance, animating, listenTransitionEndFn::invoke)
            val closeContainerFn = UniPageContainerCloseContainerClosure(animating, currentPageId, __instance, entering, listenTransitionEndFn::invoke)
            val onClickOverlayFn = UniPageContainerOnClickOverlayClosure(animating, __instance, closeContainerFn::invoke)
            val onTouchStartFn = UniPageContainerOnTouchStartClosure(__props, touchStartX, touchStartY, touchStartTime, isDragging)
            val onTouchMoveFn = UniPageContainerOnTouchMoveClosure(__props, touchStartX, touchStartY, isDragging, dragOffsetRef)
            val onTouchEndFn = UniPageContainerOnTouchEndClosure(__props, isDragging, touchStartTime, dragOffsetRef, minDistance, minSpeed, resetDragStateFn::invoke, closeContainerFn::invoke)
            val onTouchCancelFn = UniPageContainerOnTouchCancelClosure(__props, isDragging, resetDragStateFn::invoke)
            // Only a value that differs from the current open state acts, so a repeated `show`
            // value is ignored. A change that arrives mid-animation is stored and not applied.
            watch({
                __props.show
            }, fun(value: Boolean){
                if (animating.value) {
                    pendingShow = value
                    return
                }
                if (value && !open.value) {
                    openContainerFn()
                } else if (!value && open.value) {
                    closeContainerFn()
                }
            }
            )
            // Fires when onAnimationEnd sets animating back to false and replays the stored value
            // once. For example, `show` turning false during the enter animation closes the popup
            // right after afterenter.
            watch({
                animating.value
            }, fun(value: Boolean){
                val pending = pendingShow
                if (value || pending == null) {
                    return
                }
                pendingShow = null
                if (pending && !open.value) {
                    openContainerFn()
                } else if (!pending && open.value) {
                    closeContainerFn()
                }
            }
            )
            onBackPress(fun(options: OnBackPressOptions): Boolean {
                // Consumes the back press only when this container is open and the page container
                // manager reports its id as top. Returning false leaves the press to the page.
                if (open.value && pageContainerManager.isTop(currentPageId.value)) {
                    closeContainerFn()
                    return true
                }
                return false
            }
            )
            onMounted(fun(){
                // The `show` watcher does not run for the initial value, so a container mounted
                // with show true is opened here.
                if (__props.show) {
                    openContainerFn()
                }
            }
            )
            onBeforeUnmount(fun(){
                // Clearing the timer stops onAnimationEnd from running after unmount. Only a
                // positive page id is unregistered.
                clearTransitionTimerFn()
                if (currentPageId.value > 0) {
                    pageContainerManager.unregister(currentPageId.value)
                }
            }
            )
            return fun(): Any? {
                // The render function returns a fragment of two keyed slots: the overlay when
                // overlay is enabled and the popup is open, and the popup when it is open. Each
                // missing element becomes a v-if comment node. In each style array the computed
                // map comes first and the user style string follows it.
                return _cE(Fragment, null, _uA(
                    if (isTrue(__ins.overlay && unref(open))) {
                        _cE("view", _uM("key" to 0, "class" to "uni-page-container-overlay", "style" to _nS(_uA(
                            unref(overlayStyleComputed),
                            __ins.overlayStyle
                        )), "onClick" to onClickOverlayFn), null, 4)
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(unref(open))) {
                        // The popup carries the four touch handlers that implement swipe-to-close,
                        // and renders the default slot as its content.
                        _cE("view", _uM("key" to 1, "class" to _nC(_uA(
                            "uni-page-container-popup",
                            unref(classComputed)
                        )), "style" to _nS(_uA(
                            unref(popupStyleComputed),
                            __ins.customStyle
                        )), "onTouchstart" to onTouchStartFn, "onTouchmove" to onTouchMoveFn, "onTouchend" to onTouchEndFn, "onTouchcancel" to onTouchCancelFn), _uA(
                            renderSlot(__ins.`$slots`, "default")
                        ), 38)
                    } else {
                        _cC("v-if", true)
                    }
                ), 64)
            }
        }
        open var name: String = "page-container"
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                getStyles0()
            ))
        }
        open var inheritAttrs: Boolean = true
        open var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * One open/close cycle emits, in order: beforeenter, enter, afterenter, beforeleave,
         * leave, afterleave. An overlay click also emits clickoverlay before the close sequence
         * starts.
         */
        open var emits: Map<String, Any?> = _uM("beforeenter" to null, "enter" to null, "afterenter" to null, "beforeleave" to null, "leave" to null, "afterleave" to null, "clickoverlay" to null)
        /**
         * Every prop is flagged as required yet also given a default. propsNeedCastKeys below
         * lists the same nine names.
         */
        open var props = _nP(_uM("show" to _uM("type" to "Boolean", "required" to true, "default" to false), "duration" to _uM("type" to "Number", "required" to true, "default" to 300), "zIndex" to _uM("type" to "Number", "required" to true, "default" to 100), "overlay" to _uM("type" to "Boolean", "required" to true, "default" to true), "round" to _uM("type" to "Boolean", "required" to true, "default" to false), "position" to _uM("type" to "String", "required" to true, "default" to "bottom"), "customStyle" to _uM("type" to "String", "required" to true, "default" to ""), "overlayStyle" to _uM("type" to "String", "required" to true, "default" to ""), "closeOnSlideDown" to _uM("type" to "Boolean", "required" to true, "default" to false)))
        open var propsNeedCastKeys: UTSArray<String> = _uA("show", "duration", "zIndex", "overlay", "round", "position", "customStyle", "overlayStyle", "closeOnSlideDown")
        open var components: Map<String, CreateVueComponent> = _uM()
        private fun emitEvent(__instance: ComponentInternalInstance, eventName: String, vararg args: Any?) {
            __instance.emit(eventName, *args)
        }
        /**
         * Does nothing when no timer is pending. It resets the ref to null afterwards, so repeated
         * calls are no-ops.
         */
        fun genClearTransitionTimerFn(transitionTimer: Ref<Number?>) {
            if (transitionTimer.value != null) {
                clearTimeout(transitionTimer.value!!)
                transitionTimer.value = null
            }
        }
        /**
         * Setting animating to false triggers the animating watcher, which replays any
         * pendingShow. Only "leave" sets open to false, which removes both elements from the
         * render. Any other eventType only ends the animation.
         */
        fun genOnAnimationEndFn(animating: Ref<Boolean>, clearTransitionTimer: KFunction<Unit>, open: Ref<Boolean>, __instance: ComponentInternalInstance, eventType: String) {
            animating.value = false
            (clearTransitionTimer as () -> Unit)()
            if (eventType == "enter") {
                emitEvent(__instance, "afterenter")
            } else if (eventType == "leave") {
                open.value = false
                emitEvent(__instance, "afterleave")
            }
        }
        // Ends the transition of the given type once the configured duration has elapsed.
        fun genListenTransitionEndFn(clearTransitionTimer: KFunction<Unit>, transitionTimer: Ref<Number?>, __props: UniPageContainer, onAnimationEnd: KFunction<Unit>, eventType: String) {
            (clearTransitionTimer as () -> Unit)()
            // The earlier timer is cleared first, so at most one end timer is pending. The
            // animation is treated as finished after a fixed `duration` delay, not on a transition
            // event.
            transitionTimer.value = setTimeout(fun(){
                (onAnimationEnd as (String) -> Unit)(eventType)
            }
            , __props.duration)
        }
        fun genResetDragStateFn(isDragging: AtomicReference<Boolean?>, dragOffsetRef: Ref<Number>) {
            // Setting the offset back to 0 makes popupStyleComputed drop the drag transform.
            isDragging.set(false)
            dragOffsetRef.value = 0
        }
        fun genOpenContainerFn(open: Ref<Boolean>, entering: Ref<Boolean>, currentPageId: Ref<Number>, resetDragState: KFunction<Unit>, __instance: ComponentInternalInstance, animating: Ref<Boolean>, listenTransitionEnd: KFunction<Unit>) {
            // The popup first renders with entering false, so it appears in its off-screen start
            // position. A fresh page id is registered each time the container opens, and the enter
            // work waits for the next tick, after the element exists.
            emitEvent(__instance, "beforeenter")
            open.value = true
            entering.value = false
            currentPageId.value = pageContainerManager.register()
            (resetDragState as () -> Unit)()
            nextTick(fun(){
                openContainerAfterTick(animating, __instance, entering, listenTransitionEnd as (String) -> Unit)
            }
            )
        }
        private fun openContainerAfterTick(animating: Ref<Boolean>, __instance: ComponentInternalInstance, entering: Ref<Boolean>, listenTransitionEnd: (eventType: String) -> Unit) {
            emitEvent(__instance, "enter")
            // Setting animating here makes later `show` changes and close requests wait until the
            // enter timer fires.
            animating.value = true
            // Two frames so the initial position is laid out before the enter class applies.
            requestAnimationFrame(fun(timestamp: Number){
                // The end timer starts in the same frame that the enter class is applied, so
                // `duration` is counted from the start of the transition.
                requestAnimationFrame(fun(nextTimestamp: Number){
                    entering.value = true
                    listenTransitionEnd("enter")
                }
                )
            }
            )
        }
        fun genCloseContainerFn(animating: Ref<Boolean>, currentPageId: Ref<Number>, __instance: ComponentInternalInstance, entering: Ref<Boolean>, listenTransitionEnd: KFunction<Unit>) {
            // A close request during any animation is dropped here. The `show` watcher avoids this
            // by stashing the value instead.
            if (animating.value) {
                return
            }
            // The id is unregistered before the leave animation, so back presses during the leave
            // no longer match this container as top.
            pageContainerManager.unregister(currentPageId.value)
            emitEvent(__instance, "beforeleave")
            animating.value = true
            nextTick(fun(){
                closeContainerAfterTick(entering, listenTransitionEnd as (String) -> Unit, __instance)
            }
            )
        }
        private fun closeContainerAfterTick(entering: Ref<Boolean>, listenTransitionEnd: (eventType: String) -> Unit, __instance: ComponentInternalInstance) {
            // Removing the enter class makes the CSS transition the popup back to its start
            // position. Open stays true until the leave timer fires, so the element stays visible
            // while it moves.
            entering.value = false
            emitEvent(__instance, "leave")
            listenTransitionEnd("leave")
        }
        fun genOnClickOverlayFn(animating: Ref<Boolean>, __instance: ComponentInternalInstance, closeContainer: KFunction<Unit>, evt: UniPointerEvent) {
            // Clicks during an animation are ignored. The close runs on the next tick after
            // clickoverlay is emitted, and it does not depend on the `show` prop.
            if (animating.value) {
                return
            }
            emitEvent(__instance, "clickoverlay", evt)
            nextTick(fun(){
                (closeContainer as () -> Unit)()
            }
            )
        }
        fun genOnTouchStartFn(__props: UniPageContainer, touchStartX: AtomicReference<Number?>, touchStartY: AtomicReference<Number?>, touchStartTime: AtomicReference<Number?>, isDragging: AtomicReference<Boolean?>, evt: UniTouchEvent) {
            // The start point and time are recorded only when swipe-to-close is enabled and a
            // touch is present. Each new touch clears any leftover dragging flag.
            if (__props.closeOnSlideDown && evt.touches.length > 0) {
                val touch: UniTouch = evt.touches[0]
                touchStartX.set(touch.clientX)
                touchStartY.set(touch.clientY)
                touchStartTime.set(Date.now())
                isDragging.set(false)
            }
        }
        fun genOnTouchMoveFn(__props: UniPageContainer, touchStartX: AtomicReference<Number?>, touchStartY: AtomicReference<Number?>, isDragging: AtomicReference<Boolean?>, dragOffsetRef: Ref<Number>, evt: UniTouchEvent) {
            // With swipe-to-close off, every move is stopped from propagating past the popup.
            if (!__props.closeOnSlideDown) {
                evt.stopPropagation()
                return
            }
            if (evt.touches.length > 0) {
                val touch: UniTouch = evt.touches[0]
                val currentX = touch.clientX
                val currentY = touch.clientY
                // These reads rely on onTouchStart having stored the start point. For example,
                // starting at y 200 and moving to y 260 gives deltaY 60, which position "bottom"
                // turns into translateY(60px).
                val deltaX = currentX - touchStartX.get()!!
                val deltaY = currentY - touchStartY.get()!!
                var offset: Number = 0
                var shouldDrag = false
                // Only drag towards the side the popup slides out to.
                when (__props.position) {
                    "left" -> if (deltaX < 0) {
                        offset = deltaX
                        shouldDrag = true
                    }
                    "right" -> if (deltaX > 0) {
                        offset = deltaX
                        shouldDrag = true
                    }
                    "bottom" -> if (deltaY > 0) {
                        offset = deltaY
                        shouldDrag = true
                    }
                    "top" -> if (deltaY < 0) {
                        offset = deltaY
                        shouldDrag = true
                    }
                }
                // preventDefault is called only for moves toward the closing edge. Moves in other
                // directions keep their default behaviour and leave isDragging unchanged.
                if (shouldDrag) {
                    isDragging.set(true)
                    dragOffsetRef.value = offset
                    evt.preventDefault()
                    evt.stopPropagation()
                }
            }
        }
        fun genOnTouchEndFn(__props: UniPageContainer, isDragging: AtomicReference<Boolean?>, touchStartTime: AtomicReference<Number?>, dragOffsetRef: Ref<Number>, minDistance: Number, minSpeed: Number, resetDragState: KFunction<Unit>, closeContainer: KFunction<Unit>) {
            // A release only counts as a swipe if a valid drag happened after an enabled touch
            // start.
            if (!__props.closeOnSlideDown || isDragging.get() != true) {
                return
            }
            val currentTime = Date.now()
            // Worked example: 120 px in any time closes, since 120 > 100. A drag of 50 px over 400
            // ms gives 0.125, below 0.3, so the popup only snaps back. A drag of 50 px over 100 ms
            // gives 0.5, so it closes.
            val duration = currentTime - touchStartTime.get()!!
            val speed = Math.abs(dragOffsetRef.value) / duration
            // Close when dragged far enough or flicked fast enough.
            if (Math.abs(dragOffsetRef.value) > minDistance || speed > minSpeed) {
                (resetDragState as () -> Unit)()
                (closeContainer as () -> Unit)()
            } else {
                (resetDragState as () -> Unit)()
            }
        }
        fun genOnTouchCancelFn(__props: UniPageContainer, isDragging: AtomicReference<Boolean?>, resetDragState: KFunction<Unit>) {
            // A cancelled gesture never closes the popup. It only clears an active drag, so the
            // popup returns to its resting position.
            if (__props.closeOnSlideDown && isDragging.get() == true) {
                (resetDragState as () -> Unit)()
            }
        }
        fun getStyles0(): Map<String, Map<String, Map<String, Any?>>> {
            // For each position, the base rule sets the off-screen start transform and a nested
            // enter-class rule sets the on-screen one. The round rules curve only the corners
            // facing the page content. Centre mode animates a scale from 0.9 to 1 together with
            // opacity. The @TRANSITION entries repeat the transition property and timing for each
            // animated class.
            return _uM("uni-page-container-popup" to _pS(_uM("backgroundColor" to "#ffffff", "boxSizing" to "border-box", "overflow" to "hidden", "position" to "fixed", "transitionProperty" to "transform,opacity", "transitionTimingFunction" to "ease")), "uni-page-container-overlay" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0.7)", "height" to "100%", "left" to 0, "position" to "fixed", "top" to 0, "transitionProperty" to "opacity", "transitionTimingFunction" to "ease", "width" to "100%", "opacity" to 0, "pointerEvents" to "none")), "uni-page-container-popup-right" to _uM("" to _uM("right" to 0, "top" to 0, "height" to "100%", "width" to "80%", "transform" to "translateX(100%)"), ".uni-page-container-popup-enter" to _uM("transform" to "translateX(0)")), "uni-page-container-popup-left" to _uM("" to _uM("left" to 0, "top" to 0, "height" to "100%", "width" to "80%", "transform" to "translateX(-100%)"), ".uni-page-container-popup-enter" to _uM("transform" to "translateX(0)")), "uni-page-container-popup-bottom" to _uM("" to _uM("bottom" to 0, "left" to 0, "width" to "100%", "transform" to "translateY(100%)"), ".uni-page-container-popup-enter" to _uM("transform" to "translateY(0)"), ".uni-page-container-popup-round" to _uM("borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)), "uni-page-container-popup-top" to _uM("" to _uM("left" to 0, "top" to 0, "width" to "100%", "transform" to "translateY(-100%)"), ".uni-page-container-popup-enter" to _uM("transform" to "translateY(0)"), ".uni-page-container-popup-round" to _uM("borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20)), "uni-page-container-popup-center" to _uM("" to _uM("top" to "50%", "left" to "50%", "transform" to "translate(-50%, -50%) scale(0.9)", "transitionProperty" to "opacity,transform", "transitionTimingFunction" to "ease", "opacity" to 0), ".uni-page-container-popup-enter" to _uM("transform" to "translate(-50%, -50%) scale(1)", "opacity" to 1)), "@TRANSITION" to _uM("uni-page-container-popup" to _uM("property" to "transform,opacity", "timingFunction" to "ease"), "uni-page-container-overlay" to _uM("property" to "opacity", "timingFunction" to "ease"), "uni-page-container-popup-center" to _uM("property" to "opacity,transform", "timingFunction" to "ease")))
        }
    }
}
