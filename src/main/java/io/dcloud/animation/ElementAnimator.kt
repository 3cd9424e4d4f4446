/*
 * Runs keyframe animations on one element of the UI tree by turning keyframe descriptions into
 * PropertyValuesHolder tracks and playing them all with one ObjectAnimator aimed at the element's
 * host view. Keyframes arrive either as an object mapping each property to one value or a list of
 * values, or as an array of frame objects. Both forms are regrouped into one PropertyTrack per
 * property, and resolveOffsets gives every frame an offset. Implicit frames holding current values
 * then fill any missing start or end, and the frames become holders for layout numbers, opacity,
 * colors, transforms and transform origin. On every frame an update listener writes layout values
 * back to the element, and a normal end copies the last-frame values into the component style
 * before onfinish fires. The playback methods only act once animate has created the animator.
 */
package io.dcloud.animation

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.Pair
import android.util.Property
import android.view.View
import android.view.animation.Interpolator

import androidx.core.view.animation.PathInterpolatorCompat

import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.runtime.UniAnimation
import io.dcloud.uniapp.runtime.UniAnimationPlaybackEvent
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.SingleFunctionParser
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

import kotlin.math.roundToInt

/**
 * Holds one animation at a time. Each successful animate replaces animator, and the listeners and
 * play share the finished, cancelled and repeatCount flags.
 */
class ElementAnimator(private val element: UniElementImpl) : UniAnimation {

    /**
     * Stays null until animate builds at least one holder; while it is null, cancel, finish, pause
     * and play do nothing.
     */
    private var animator: ValueAnimator? = null
    /**
     * Set only by onAnimationEnd when the run was not cancelled, and cleared by play and animate.
     * playState reports it only when animator is null, because any non-null animator maps to
     * paused or running.
     */
    private var finished = false
    /**
     * Set by onAnimationCancel so that the end callback which follows a cancel neither saves final
     * values nor fires onfinish; play and animate reset it.
     */
    private var cancelled = false
    /**
     * The iterations option minus one. For example, 3 iterations gives 2 and 1 gives 0. The value
     * -1 means iterations was 0, and then animate and play jump straight to the end. An infinite
     * iterations value leaves this field at 0, because it goes straight to the animator.
     */
    private var repeatCount = 0

    private var cancelCallback: ((UniAnimationPlaybackEvent) -> Unit)? = null
    private var finishCallback: ((UniAnimationPlaybackEvent) -> Unit)? = null
    /**
     * Maps each property name to its raw last-frame value. createKeyframes and
     * createTransformOriginHolders fill it, and onAnimationEnd copies it into componentStyle so
     * the element keeps its final look after the animator stops.
     */
    private val finalValues = hashMapOf<String, Any>()

    override var oncancel: ((UniAnimationPlaybackEvent) -> Unit)?
        get() { return cancelCallback }
        set(value) { this.cancelCallback = value }
    private var animationId: String = ""
    override var id: String
        get() { return animationId }
        set(value) { animationId = value }
    override var onfinish: ((UniAnimationPlaybackEvent) -> Unit)?
        get() { return finishCallback }
        set(value) { this.finishCallback = value }

    /**
     * Derived on every read, in this order: paused animator, any other animator, the finished
     * flag, then idle.
     */
    override var playState: String
        get() {
            if (animator?.isPaused == true) {
                return "paused"
            } else if (animator?.isPaused == false) {
                return "running"
            } else if (finished) {
                return "finished"
            } else {
                return "idle"
            }
        }
        set(value) {  }

    /**
     * Seeking to zero runs the update listener with first-frame values before the cancel, so
     * layout-driven properties go back to their starting frame. cancel() then fires
     * onAnimationCancel followed by onAnimationEnd.
     */
    override fun cancel() {
        animator?.currentPlayTime = 0L
        animator?.cancel()
    }

    /**
     * end() jumps to the last values and fires onAnimationEnd, which saves finalValues and calls
     * onfinish unless a cancel came first.
     */
    override fun finish() {
        animator?.end()
    }

    override fun pause() {
        animator?.pause()
    }

    /**
     * Clears both flags so a replayed run can finish and report again.
     */
    override fun play() {
        finished = false
        cancelled = false
        animator?.apply {
            // A repeatCount of -1 comes from iterations 0, so the animation ends immediately
            // instead of starting.
            if (this@ElementAnimator.repeatCount == -1) {
                // iterations 为 0 时直接跳到结束状态
                end()
                return
            }
            // A play time of zero means the animation never ran or was rewound by cancel, so it is
            // started. A positive play time means it was paused part-way, so it is resumed.
            if (currentPlayTime == 0L) {
                start()
            } else if (currentPlayTime > 0L) {
                resume()
            }
        }
    }

    /**
     * Returns false when the element has no host view, when the keyframes are empty, or when
     * anything throws. That includes a failed cast of options to UTSJSONObject, a negative
     * iterations value and invalid offsets. It returns true even when no holder was built, and in
     * that case no animator is created.
     */
    fun animate(keyframes: Any, options: Any): Boolean {
        try {
            // The host view is the ObjectAnimator target, and transform and pivot frames read
            // their current values from it.
            this.element.component?.hostView ?: return false

            // The object form maps property to values and the array form lists frame objects. Any
            // other type gives null, so nothing is animated and true is returned.
            val list = when {
                keyframes is UTSJSONObject -> if (keyframes.count() == 0) return false else buildTracks(keyframes)
                keyframes is UTSArray<*> -> if (keyframes.isEmpty()) return false else buildTracksFromArray(keyframes)
                else -> null
            }

            if (!list.isNullOrEmpty()) {
                // The previous animation is stopped without firing its callbacks, and the shared
                // state is reset for the new run.
                animator?.removeAllListeners()
                animator?.removeAllUpdateListeners()
                animator?.cancel()
                finished = false
                cancelled = false
                repeatCount = 0
                // One animator drives every holder, so all properties share the same duration,
                // delay, repeat settings and overall interpolator.
                animator = ObjectAnimator.ofPropertyValuesHolder(element.component?.hostView, *list.toTypedArray())

                // Options must be applied before the repeatCount check below, because applyOptions
                // is what sets that field.
                applyOptions(options as UTSJSONObject, animator!!)

                attachListeners()

                // With zero iterations the listeners are already attached, so end() still stores
                // the final values and fires onfinish without any visible playback.
                if (repeatCount == -1) {
                    animator!!.end()
                } else {
                    animator!!.start()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    private fun attachListeners() {
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // This also runs after a cancel; the cancelled flag, set just before in
            // onAnimationCancel, blocks saving and onfinish in that case.
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    // 动画结束后把最后一帧的属性值保存到组件样式对象上
                    element.componentStyle.putAll(finalValues)
                    finished = true
                    onfinish?.invoke(UniAnimationPlaybackEvent("finish"))
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                oncancel?.invoke(UniAnimationPlaybackEvent("cancel"))
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator!!.addPauseListener(object : Animator.AnimatorPauseListener {
            override fun onAnimationPause(animation: Animator) {
            }

            override fun onAnimationResume(animation: Animator) {
            }
        })
        // Every animation frame is passed to applyAnimatedValues, which writes layout-affecting
        // values to the element.
        animator!!.addUpdateListener { animation -> applyAnimatedValues(animation) }
    }

    // 布局相关属性无法直接作用于 View，需要在每一帧写回到布局节点
    private fun applyAnimatedValues(animator: ValueAnimator) {
        // Once the element is destroyed, frames are ignored and nothing is written to its layout.
        if (element.isDestroy) {
            return
        }
        // Holders built on Property objects (alpha, transforms, pivots, colors) are applied by the
        // animator itself, and their names fall through the when below. Only the layout names
        // built by createHolder are handled here, and their values are Floats because
        // createKeyframes made float keyframes for them.
        for (holder in animator.values) {
            val propertyName = holder.propertyName
            val animatedValue = animator.getAnimatedValue(propertyName)
            when (propertyName) {
                "top" -> element.setPosition(FlexEdge.TOP, animatedValue as Float)
                "right" -> element.setPosition(FlexEdge.RIGHT, animatedValue as Float)
                "bottom" -> element.setPosition(FlexEdge.BOTTOM, animatedValue as Float)
                "left" -> element.setPosition(FlexEdge.LEFT, animatedValue as Float)

                "width" -> element.setStyleWidth(animatedValue as Float)
                "height" -> element.setStyleHeight(animatedValue as Float)

                "padding" -> element.setPadding(FlexEdge.ALL, animatedValue as Float)
                "paddingTop" -> element.setPadding(FlexEdge.TOP, animatedValue as Float)
                "paddingRight" -> element.setPadding(FlexEdge.RIGHT, animatedValue as Float)
                "paddingBottom" -> element.setPadding(FlexEdge.BOTTOM, animatedValue as Float)
                "paddingLeft" -> element.setPadding(FlexEdge.LEFT, animatedValue as Float)

                "margin" -> element.setMargin(FlexEdge.ALL, animatedValue as Float)
                "marginTop" -> element.setMargin(FlexEdge.TOP, animatedValue as Float)
                "marginRight" -> element.setMargin(FlexEdge.RIGHT, animatedValue as Float)
                "marginBottom" -> element.setMargin(FlexEdge.BOTTOM, animatedValue as Float)
                "marginLeft" -> element.setMargin(FlexEdge.LEFT, animatedValue as Float)
            }
        }
    }

    /**
     * Every option is optional, and a missing one leaves the ValueAnimator default in place.
     * Non-integer iterations are truncated, so 2.5 becomes 2 runs with a repeatCount of 1.
     */
    private fun applyOptions(options: UTSJSONObject, animator: ValueAnimator) {
        if (options.hasOwnProperty("duration")) {
            val duration = options["duration"]
            // Duration and delay are in milliseconds and go through parseDuration.
            animator.duration = this.parseDuration(duration)
        }
        if (options.hasOwnProperty("delay")) {
            val delay = options["delay"]
            animator.startDelay = this.parseDuration(delay)
        }
        if (options.hasOwnProperty("iterations")) {
            val iterations = options["iterations"].toString_number_nullable().toDouble()
            // Infinity maps to ValueAnimator.INFINITE and leaves the repeatCount field untouched.
            if (iterations == UTSNumber.POSITIVE_INFINITY) {
                animator.repeatCount = ValueAnimator.INFINITE
            } else {
                val value = iterations.toInt()
                // A negative count is logged and thrown, and animate turns the exception into a
                // false return.
                if (value < 0) {
                    val message = "iterationCount must be non-negative."
                    console.error(message)
                    throw RuntimeException(message)
                } else {
                    repeatCount = value - 1
                    // For iterations 0 the animator is not given -1, since that equals INFINITE.
                    // Only the field records it, and animate and play check the field.
                    if (repeatCount != -1) {
                        animator.repeatCount = repeatCount
                    }
                }
            }
        }
        // alternate sets REVERSE and normal sets RESTART; either only matters when the animation
        // repeats. reverse is accepted but changes nothing, and unknown values are ignored.
        if (options.hasOwnProperty("direction")) {
            when (options["direction"]) {
                "alternate" -> animator.repeatMode = ValueAnimator.REVERSE
                "normal" -> animator.repeatMode = ValueAnimator.RESTART
                "reverse" -> {}
            }
        }
        // This interpolator shapes the whole run, on top of the per-keyframe interpolators built
        // from each frame's easing.
        if (options.hasOwnProperty("easing")) {
            animator.interpolator = createInterpolator(options["easing"].toString_number_nullable())
        }
    }

    /**
     * A Long is used as-is and null gives 0. Anything else is converted through its string with
     * toLong, so text with a decimal point throws and animate returns false.
     */
    private fun parseDuration(duration: Any?): Long {
        return when (duration) {
            is Long -> duration
            null -> 0L
            else -> duration.toString().toLong()
        }
    }

    /**
     * Maps CSS easing keywords to cubic-bezier control points. null, unknown names and malformed
     * input all fall back to linear, which is the default for frames without an easing. Every call
     * builds a new interpolator.
     */
    private fun createInterpolator(interpolator: String?): Interpolator {
        return when (interpolator) {
            "linear" -> PathInterpolatorCompat.create(0f, 0f, 1f, 1f)
            "ease" -> PathInterpolatorCompat.create(.25f, .1f, .25f, 1f)
            "ease-in" -> PathInterpolatorCompat.create(.42f, 0f, 1f, 1f)
            "ease-out" -> PathInterpolatorCompat.create(0f, 0f, .58f, 1f)
            "ease-in-out" -> PathInterpolatorCompat.create(.42f, 0f, .58f, 1f)
            else -> {
                if (interpolator == null) {
                    PathInterpolatorCompat.create(0f, 0f, 1f, 1f)
                } else {
                    try {
                        // A string such as cubic-bezier(0.1, 0.7, 1.0, 0.1) gives the four numbers
                        // 0.1, 0.7, 1, 0.1 as control points x1, y1, x2, y2.
                        val result = SingleFunctionParser(interpolator, NumberConverter())
                                .parse("cubic-bezier")
                        // If there are not exactly four arguments, or the function name does not
                        // match, the result is linear.
                        if (result?.size == 4) {
                            val controlX1 = result[0].toFloat()
                            val controlY1 = result[1].toFloat()
                            val controlX2 = result[2].toFloat()
                            val controlY2 = result[3].toFloat()
                            PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2)
                        } else {
                            PathInterpolatorCompat.create(0f, 0f, 1f, 1f)
                        }
                    } catch (e: RuntimeException) {
                        // Parse failures that raise a RuntimeException also fall back to linear.
                        PathInterpolatorCompat.create(0f, 0f, 1f, 1f)
                    }
                }
            }
        }
    }

    /**
     * Handles the object form. Each key becomes one track; a list value gives one frame per
     * element in order, and a single value gives one frame. Null values are skipped. Offsets stay
     * NaN here and are spread evenly later, so {opacity: [0, 0.5, 1]} ends up at offsets 0, 0.5
     * and 1.
     */
    private fun buildTracks(keyframes: UTSJSONObject): MutableList<PropertyValuesHolder> {
        val tracksMap = hashMapOf<String, PropertyTrack>()

        for (cssStyle in keyframes) {
            val value = keyframes[cssStyle]
            if (value != null) {
                val array = value as? UTSArray<*>
                if (array != null) {
                    for (i in 0 until array.size) {
                        val track = if (!tracksMap.containsKey(cssStyle)) {
                            PropertyTrack()
                        } else {
                            tracksMap[cssStyle]!!
                        }
                        // frame.property must be set before frame.value, because the value setter
                        // reads property to decide how to convert the value.
                        track.property = cssStyle

                        val frames = track.keyframes
                        val frame = KeyframeData()
                        frame.property = cssStyle
                        frame.value = array[i]
                        // The range flag that addKeyframe returns is not used here; resolveOffsets
                        // checks offsets later.
                        addKeyframe(frames, frame)

                        // Stores a new track only once, after its first frame; later elements
                        // reuse it through the lookup above.
                        if (!tracksMap.containsKey(cssStyle)) {
                            tracksMap[cssStyle] = track
                        }
                    }
                } else {
                    // A single value becomes a one-frame track. resolveOffsets puts it at offset
                    // 1, and createKeyframes adds the current value at offset 0, so {opacity: 0}
                    // fades from the current alpha to 0.
                    val track = if (!tracksMap.containsKey(cssStyle)) {
                        PropertyTrack()
                    } else {
                        tracksMap[cssStyle]!!
                    }
                    track.property = cssStyle

                    val frames = track.keyframes
                    val frame = KeyframeData()
                    frame.property = cssStyle
                    frame.value = keyframes[cssStyle]
                    addKeyframe(frames, frame)

                    if (!tracksMap.containsKey(cssStyle)) {
                        tracksMap[cssStyle] = track
                    }
                }
            }
        }
        return buildHolders(tracksMap)
    }

    /**
     * transform expands into one holder per view transform property. transformOrigin gives a pivot
     * X and Y pair, or nothing when the track is empty. Other properties give at most one holder,
     * and unsupported ones return null and are dropped.
     */
    private fun buildHolders(tracksMap: HashMap<String, PropertyTrack>): MutableList<PropertyValuesHolder> {
        val valuesHolders = mutableListOf<PropertyValuesHolder>()
        tracksMap.values.forEach {
            when (it.property) {
                "transform" -> {
                    val holders = createHolders(it)
                    valuesHolders.addAll(holders)
                    return@forEach
                }
                "transformOrigin" -> {
                    val holders = createTransformOriginHolders(it)
                    holders?.let { valuesHolders.addAll(holders) }
                    return@forEach
                }
            }

            val holder = createHolder(it)
            if (holder != null) {
                valuesHolders.add(holder)
            }
        }
        return valuesHolders
    }

    /**
     * Converts origin strings into two parallel keyframe lists of pixel pivots. A missing start or
     * end frame is filled with a "center center" frame. Each position is parsed against the
     * element's rounded layout size, and an unparsable one falls back to the center; a 200x100
     * element gives a pivot of 100, 50.
     */
    private fun createTransformOriginHolders(track: PropertyTrack): ArrayList<PropertyValuesHolder>? {
        var pivotXKeyframes = arrayListOf<Keyframe>()
        var pivotYKeyframes = arrayListOf<Keyframe>()

        if (track.keyframes.size <= 0) {
            return null
        }

        // Offsets must be resolved before the start and end checks below compare them with 0 and
        // 1.
        track.resolveOffsets()

        val keyframes = track.keyframes
        if (keyframes.size > 0) {
            val implicitKeyframe = ImplicitKeyframe()

            implicitKeyframe.property = track.property
            if (keyframes[0].offset > 0f) {
                implicitKeyframe.value = "center center"
                implicitKeyframe.offset = 0f
                keyframes.add(0, implicitKeyframe)
            }
            if (keyframes[keyframes.size - 1].offset < 1f) {
                implicitKeyframe.value = "center center"
                implicitKeyframe.offset = 1f
                keyframes.add(implicitKeyframe)
            }
        }

        val maxWidth = element.layoutWidth.roundToInt()
        val maxHeight = element.layoutHeight.roundToInt()
        // Adds the X and Y keyframes for one offset in step, so both pivot lists always share the
        // same offsets and easings.
        fun createKeyframe(offset: Float, position: Pair<Float, Float>, easing: String?): Pair<Keyframe, Keyframe> {
            val frameX = Keyframe.ofFloat(offset, position.first).apply {
                interpolator = createInterpolator(easing)
            }
            pivotXKeyframes.add(frameX)

            val frameY = Keyframe.ofFloat(offset, position.second).apply {
                interpolator = createInterpolator(easing)
            }
            pivotYKeyframes.add(frameY)

            return Pair(frameX, frameY)
        }

        // A leading implicit frame with no value comes from resolveOffsets. The animation then
        // starts from the view's current pivot, or from the center when there is no host view.
        var position = if (keyframes[0] is ImplicitKeyframe && keyframes[0].resolvedValue == null) {
            Pair(element.component?.hostView?.pivotX ?: (maxWidth / 2f), element.component?.hostView?.pivotY ?: (maxHeight / 2f))
        } else {
            val property = keyframes[0].resolvedValue.toString_number_nullable()
            TransformStyle.parsePosition(property, maxWidth, maxHeight) ?: Pair(maxWidth / 2f, maxHeight / 2f)
        }
        // After the filling above, the first frame already sits at offset 0, so 0 is used
        // directly.
        createKeyframe(0f, position, keyframes[0].easing)

        for (i in 1 until keyframes.size) {
            val keyframe = keyframes[i]

            val property = keyframe.resolvedValue.toString_number_nullable()
            position = TransformStyle.parsePosition(property, maxWidth, maxHeight)
                    ?: Pair(maxWidth / 2f, maxHeight / 2f)
            createKeyframe(keyframe.offset, position, keyframe.easing)
        }

        // 分别保存最后一帧属性的值，用于动画结束后保存到组件样式对象上
        finalValues[track.property] = keyframes[keyframes.size - 1].value!!

        // Both holders run on the same animator and stay in sync because their keyframe lists were
        // built together.
        val xHolder = PropertyValuesHolder.ofKeyframe(PivotXProperty(), *pivotXKeyframes.toTypedArray())
        val yHolder = PropertyValuesHolder.ofKeyframe(PivotYProperty(), *pivotYKeyframes.toTypedArray())

        return arrayListOf(xHolder, yHolder)
    }

    /**
     * Layout numbers animate by name and are applied each frame by applyAnimatedValues. Opacity
     * goes straight to View.ALPHA. Colors use integer holders evaluated as ARGB. Any other
     * property returns null and is not animated.
     */
    private fun createHolder(track: PropertyTrack): PropertyValuesHolder? {
        when (track.property) {
            // Number
            "top", "right", "bottom", "left",
            "width", "height",
            "padding", "paddingLeft", "paddingTop", "paddingRight", "paddingBottom",
            "margin", "marginTop", "marginRight", "marginBottom", "marginLeft"
            -> {
                // A track with no frames gives no keyframes, so no holder is built.
                return createKeyframes(track).run {
                    if (size > 0) {
                        PropertyValuesHolder.ofKeyframe(track.property, *toTypedArray())
                    } else {
                        null
                    }
                }
            }
            // Float
            "opacity" -> {
                return createKeyframes(track).run {
                    if (size > 0) {
                        PropertyValuesHolder.ofKeyframe(View.ALPHA, *toTypedArray())
                    } else {
                        null
                    }
                }
            }

            // Color
            "borderRightColor" -> {
                return createColorHolder(BorderRightColorProperty(), track)
            }
            "borderTopColor" -> {
                return createColorHolder(BorderTopColorProperty(), track)
            }
            "borderBottomColor" -> {
                return createColorHolder(BorderBottomColorProperty(), track)
            }
            "borderLeftColor" -> {
                return createColorHolder(BorderLeftColorProperty(), track)
            }
            "borderColor" -> {
                return createColorHolder(BorderColorProperty(), track)
            }
            "backgroundColor" -> {
                return createColorHolder(BackgroundColorProperty(), track)
            }
            else -> {
            }
        }
        return null
    }

    /**
     * Parses every frame's transform string into one value per view transform property.
     * TransformStyle defaults are merged in first, so a property missing from one frame still gets
     * a keyframe there, and all lists share the same offsets. Tracks reaching here always hold at
     * least one frame, because tracks are created together with their first frame.
     */
    fun createHolders(track: PropertyTrack): MutableList<PropertyValuesHolder> {
        val animatedProperties = hashMapOf<Property<*, *>, ArrayList<Keyframe>>()

        track.resolveOffsets()
        val keyframes = track.keyframes
        for (i in keyframes.indices) {
            val frame = keyframes[i]

            val propertyValues = hashMapOf<Property<*, *>, Number>().apply {
                putAll(TransformStyle.defaultValues)
                putAll(TransformStyle.parseTransform(frame.resolvedValue.toString_number_nullable(), 0, 0) as Map<Property<*, *>, Number>)
            }
            for (entry in propertyValues) {
                val k = entry.key
                val v = entry.value
                val list = if (animatedProperties.containsKey(k)) {
                    animatedProperties[k]!!
                } else {
                    val newList = ArrayList<Keyframe>()
                    animatedProperties[k] = newList
                    newList
                }

                // An implicit frame without a value takes the view's current value. A property
                // that createKeyframe does not cover gives null, and that frame is skipped.
                val keyframe = if (frame is ImplicitKeyframe && frame.resolvedValue == null) {
                    createKeyframe(frame.offset, k)
                } else {
                    Keyframe.ofFloat(frame.offset, v.toFloat())
                }
                keyframe?.let {
                    keyframe.interpolator = createInterpolator(frame.easing)
                    list.add(keyframe)
                }
            }
        }

        // A missing start or end offset is filled with the view's current value for every animated
        // transform property.
        if (keyframes[0].offset != 0f) {
            for (entry in animatedProperties.keys) {
                val list = animatedProperties[entry]!!
                val keyframe = createKeyframe(0f, entry)
                keyframe?.let { list.add(0, it) }
            }
        }
        if (keyframes[keyframes.size - 1].offset != 1f) {
            for (entry in animatedProperties.keys) {
                val list = animatedProperties[entry]!!
                val keyframe = createKeyframe(1f, entry)
                keyframe?.let { list.add(it) }
            }
        }

        val valuesHolders = mutableListOf<PropertyValuesHolder>()
        for (entry in animatedProperties.entries) {
            val property = entry.key
            val frames = entry.value

            val valuesHolder = PropertyValuesHolder.ofKeyframe(property, *frames.toTypedArray())
            valuesHolders.add(valuesHolder)
        }
        return valuesHolders
    }

    /**
     * Reads the host view's present value for one transform property. NaN becomes 0, or 1 for
     * scale. Properties not listed here, or a missing host view, give null.
     */
    private fun createKeyframe(offset: Float, property: Property<*, *>): Keyframe? {
        val hostView = element.component?.hostView ?: return null
        if (property == View.ROTATION) {
            return Keyframe.ofFloat(offset, hostView.rotation.orDefault())
        }
        if (property == View.ROTATION_X) {
            return Keyframe.ofFloat(offset, hostView.rotationX.orDefault())
        }
        if (property == View.ROTATION_Y) {
            return Keyframe.ofFloat(offset, hostView.rotationY.orDefault())
        }
        if (property == View.SCALE_X) {
            return Keyframe.ofFloat(offset, hostView.scaleX.orDefault(1f))
        }
        if (property == View.SCALE_Y) {
            return Keyframe.ofFloat(offset, hostView.scaleY.orDefault(1f))
        }
        if (property == View.TRANSLATION_X) {
            return Keyframe.ofFloat(offset, hostView.translationX.orDefault())
        }
        if (property == View.TRANSLATION_Y) {
            return Keyframe.ofFloat(offset, hostView.translationY.orDefault())
        }
        if (property == View.TRANSLATION_Z) {
            return Keyframe.ofFloat(offset, hostView.translationZ.orDefault())
        }
        return null
    }

    private fun Float.orDefault(default: Float = 0f): Float {
        return if (this.isNaN()) default else this
    }

    /**
     * The value setter stores color strings as ARGB ints, and createKeyframes makes int keyframes
     * of them here. ArgbEvaluator then blends the alpha, red, green and blue channels separately. The
     * three zero values only satisfy ofObject and are replaced by setKeyframes straight away.
     */
    private fun createColorHolder(property: Property<*, Int>, track: PropertyTrack): PropertyValuesHolder? {
        return createKeyframes(track, true).run {
            if (size > 0) {
                val valuesHolder = PropertyValuesHolder.ofObject(property, ArgbEvaluator(), 0, 0, 0)
                valuesHolder.setKeyframes(*toTypedArray())
                valuesHolder
            } else {
                null
            }
        }
    }

    /**
     * Supplies the current value that implicit start and end frames animate from. Colors come back
     * as strings from componentStyle, defaulting to transparent or black, and the value setter
     * converts them. Layout edges come from the style, size from the layout and opacity from the
     * view alpha, defaulting to 1. Unknown properties give 0f.
     */
    private fun getCssValue(cssStyle: String): Any {
        when (cssStyle) {
            "backgroundColor" -> {
                return UniUtil.getString(element.componentStyle["backgroundColor"], "transparent")!!
            }
            "borderRightColor" -> {
                return UniUtil.getString(element.componentStyle["borderRightColor"], "black")!!
            }
            "borderTopColor" -> {
                return UniUtil.getString(element.componentStyle["borderTopColor"], "black")!!
            }
            "borderBottomColor" -> {
                return UniUtil.getString(element.componentStyle["borderBottomColor"], "black")!!
            }
            "borderLeftColor" -> {
                return UniUtil.getString(element.componentStyle["borderLeftColor"], "black")!!
            }
            "borderColor" -> {
                return UniUtil.getString(element.componentStyle["borderColor"], "black")!!
            }

            "top" -> {
                return element.getStylePosition(FlexEdge.TOP).value
            }
            "right" -> {
                return element.getStylePosition(FlexEdge.RIGHT).value
            }
            "bottom" -> {
                return element.getStylePosition(FlexEdge.BOTTOM).value
            }
            "left" -> {
                return element.getStylePosition(FlexEdge.LEFT).value
            }

            "width" -> {
                return element.layoutWidth
            }
            "height" -> {
                return element.layoutHeight
            }

            "opacity" -> {
                return element.component?.hostView?.alpha ?: 1f
            }

            "padding" -> {
                return element.getStylePadding(FlexEdge.ALL).value
            }
            "paddingTop" -> {
                return element.getStylePadding(FlexEdge.TOP).value
            }
            "paddingRight" -> {
                return element.getStylePadding(FlexEdge.RIGHT).value
            }
            "paddingBottom" -> {
                return element.getStylePadding(FlexEdge.BOTTOM).value
            }
            "paddingLeft" -> {
                return element.getStylePadding(FlexEdge.LEFT).value
            }

            "margin" -> {
                return element.getStyleMargin(FlexEdge.ALL).value
            }
            "marginTop" -> {
                return element.getStyleMargin(FlexEdge.TOP).value
            }
            "marginRight" -> {
                return element.getStyleMargin(FlexEdge.RIGHT).value
            }
            "marginBottom" -> {
                return element.getStyleMargin(FlexEdge.BOTTOM).value
            }
            "marginLeft" -> {
                return element.getStyleMargin(FlexEdge.LEFT).value
            }
        }
        return 0f
    }

    /**
     * Always appends. The result only reports whether the offset lies in 0..1 and is false for a
     * NaN offset.
     */
    private fun addKeyframe(frames: ArrayList<KeyframeData>, frame: KeyframeData): Boolean {
        frames.add(frame)
        return frame.offset in 0f..1f
    }

    /**
     * Resolves offsets, fills a missing start or end with the current value, and turns each frame
     * into a float keyframe, or an int keyframe for colors, that carries its own easing. For
     * {opacity: 0} on a view with alpha 1, the keyframes are (0, 1f) and (1, 0f), and finalValues
     * records opacity 0.
     */
    private fun createKeyframes(track: PropertyTrack, createIntFrame: Boolean = false): ArrayList<Keyframe> {
        val keyframes = arrayListOf<Keyframe>()
        if (track.keyframes.size <= 0) {
            return keyframes
        }

        track.resolveOffsets()

        val frames = track.keyframes
        if (frames.size > 0) {
            val implicitKeyframe = ImplicitKeyframe()

            implicitKeyframe.property = track.property
            // Implicit frames are not animatable, so a Number from getCssValue is kept unchanged
            // as the resolved value.
            implicitKeyframe.value = getCssValue(track.property)
            if (frames[0].offset > 0f) {
                implicitKeyframe.offset = 0f
                frames.add(0, implicitKeyframe)
            }
            if (frames[frames.size - 1].offset < 1f) {
                implicitKeyframe.offset = 1f
                frames.add(implicitKeyframe)
            }
        }

        // An implicit frame inserted by resolveOffsets has no value yet, so it gets the current
        // value here.
        if (frames[0] is ImplicitKeyframe && frames[0].resolvedValue == null) {
            frames[0].value = getCssValue(track.property)
        }

        // The first keyframe is forced to offset 0, where the filling above has already placed it.
        // Its resolved value must be a Float for this cast, or an Int color.
        val keyframe = if (createIntFrame) {
            Keyframe.ofInt(0f, (frames[0].resolvedValue as Number).toInt())
        } else {
            Keyframe.ofFloat(0f, frames[0].resolvedValue as Float)
        }
        keyframe.interpolator = createInterpolator(frames[0].easing)
        keyframes.add(keyframe)

        for (i in 1 until frames.size) {
            val frame = frames[i]
            val keyframe = if (createIntFrame) {
                Keyframe.ofInt(frame.offset, (frame.resolvedValue as Number).toInt())
            } else {
                Keyframe.ofFloat(frame.offset, (frame.resolvedValue as Number).toFloat())
            }
            keyframe.interpolator = createInterpolator(frame.easing)
            keyframes.add(keyframe)
        }

        // 分别保存最后一帧属性的值，用于动画结束后保存到组件样式对象上
        finalValues[track.property] = frames[frames.size - 1].value!!

        return keyframes
    }

    /**
     * Handles the array form. In each frame object, the offset and easing keys apply to every
     * other key in that object. Frames are then regrouped into one track per property. The first
     * object's offset is set as initialOffset on every track. So for [{offset: 0, opacity: 1},
     * {width: 100, opacity: 0}], width starts from its current value at 0 and reaches 100 at 1.
     */
    private fun buildTracksFromArray(keyframes: UTSArray<*>): MutableList<PropertyValuesHolder> {
        val frameGroups = ArrayList<ArrayList<KeyframeData>>(keyframes.size)
        var offset = Float.NaN
        keyframes.forEach { item, index ->
            if (index == 0 && item is UTSJSONObject && item.contains("offset")) {
                offset = item["offset"]?.toString()?.toFloat() ?: Float.NaN
            }

            val keyframeGroup = KeyframeGroup()
            // Elements that are not JSON objects throw here, and animate returns false.
            val json = item as UTSJSONObject
            for (key in json) {
                when (key) {
                    "easing" -> {
                        json[key]?.let { easing ->
                            keyframeGroup.easing = easing as String
                        }
                        continue
                    }
                    "offset" -> {
                        json[key]?.let { key ->
                            keyframeGroup.offset = key.toString()?.toFloat() ?: 0f
                        }
                        continue
                    }
                }
                // Any key other than easing and offset is treated as an animated property.
                addKeyframeProperty(json, key, keyframeGroup)
            }
            // Copies the group's offset and easing into each of its property frames; both stay NaN
            // or null when the object did not give them.
            keyframeGroup.applyDefaults()
            frameGroups.add(keyframeGroup.keyframes)
        }

        val tracksMap = hashMapOf<String, PropertyTrack>()
        for (frames in frameGroups) {
            for (frame in frames) {
                if (tracksMap.containsKey(frame.property)) {
                    val track = tracksMap[frame.property]!!
                    addKeyframe(track.keyframes, frame)
                } else {
                    val track = PropertyTrack()
                    track.property = frame.property
                    addKeyframe(track.keyframes, frame)
                    track.initialOffset = offset
                    tracksMap[frame.property] = track
                }
            }
        }
        return buildHolders(tracksMap)
    }

    /**
     * Null values are skipped. The property is set before the value so the setter converts the
     * value correctly.
     */
    private fun addKeyframeProperty(json: UTSJSONObject, key: String, keyframeGroup: KeyframeGroup) {
        json.get(key)?.let {
            val keyframeData = KeyframeData()
            keyframeData.property = key
            keyframeData.value = it
            keyframeGroup.keyframes.add(keyframeData)
        }
    }

    /**
     * The value setter derives resolvedValue from value and property. Numbers on frames that are
     * not animatable pass through unchanged. Opacity becomes a float, with unparsable text giving
     * 1. transform and transformOrigin strings are kept as text. Color strings become an ARGB int.
     * Everything else becomes pixels through value2px, with NaN as the fallback.
     */
    open class KeyframeData {
        private var animatable = true
        /**
         * NaN means no offset was given; resolveOffsets replaces it.
         */
        var offset = Float.NaN
        var resolvedValue: Any? = null
            private set
        var value: Any? = null
            set(value) {
                field = value
                if (!this.isAnimatable && value is Number) {
                    resolvedValue = value
                    return
                }
                // 透明度的处理值默认为1，同String[opacity]=1
                if (property == "opacity") {
                    // 当属性值不为数字时，如果无法解析为number，则默认为1
                    resolvedValue = if (value !is Number) {
                        val _value = try {
                            value.toString_number_nullable().toFloat()
                        } catch (e: Exception) {
                            1f
                        }
                        _value
                    } else {
                        // Non-Float numbers such as Int or Double are converted to Float.
                        value as? Float ?: value.toFloat()
                    }
                    return
                }
                resolvedValue = when (value) {
                    is String -> {
                        val property = this.property
                        when (property) {
                            "transform", "transformOrigin" -> {
                                value
                            }
                            else -> {
                                val cssString = value.trim()
                                when {
                                    // Strings starting with #, rgb or rgba, and known color names,
                                    // count as colors; an unreadable color becomes transparent.
                                    cssString.startsWith("#") || cssString.startsWith("rgb") || cssString.startsWith("rgba") || ResourceUtils.isNamedColor(cssString) -> {
                                        ResourceUtils.getColor(cssString, Color.TRANSPARENT)
                                    }
                                    else -> {
                                        UniUtil.value2px(cssString, Float.NaN)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        UniUtil.value2px(value, Float.NaN)
                    }
                }
            }
        open var property = ""
        var easing: String? = null
        open val isAnimatable: Boolean
            get() = animatable
    }

    /**
     * All frames of one property in order. initialOffset is NaN except in the array form, where it
     * holds the first object's offset.
     */
    class PropertyTrack {
        var property = ""
        val keyframes = arrayListOf<KeyframeData>()
        var initialOffset = Float.NaN

        /**
         * Validates and fills offsets. Explicit offsets must lie in 0..1 and never decrease,
         * otherwise the method logs and throws. A missing first offset becomes 0, or 1 when it is
         * the only frame. A missing last offset becomes 1. Gaps are spaced evenly between the
         * nearest known neighbours, so 0.2, ?, ?, 0.8 becomes 0.2, 0.4, 0.6, 0.8.
         */
        fun resolveOffsets() {
            var previousOffset = 0f
            var chunkStart = 0
            var chunkEnd = 0f
            val frames = this.keyframes
            var chunkEndIndex = 0
            // The first array object set an offset but this property's first frame has none. That
            // means the property was missing from the first object, so a valueless implicit frame
            // is added to mark its start.
            if (!this.initialOffset.isNaN() && frames[0].offset.isNaN()) {
                val implicitKeyframe = ImplicitKeyframe()

                implicitKeyframe.property = this.property
                frames.add(0, implicitKeyframe)
            }
            if (frames[0].offset.isNaN()) {
                if (frames.size == 1) {
                    frames[0].offset = 1f
                } else {
                    frames[0].offset = 0f
                }
            }
            for (i in frames.indices) {
                if ((frames[i].offset < 0f || frames[i].offset > 1f) && !frames[i].offset.isNaN()) {
                    val message = "Failed to execute 'animate' on 'Element': Offsets must be monotonically non-decreasing."
                    console.error(message)
                    throw java.lang.RuntimeException(message)
                }
                if (!frames[i].offset.isNaN()) {
                    if (previousOffset > frames[i].offset) {
                        val message = "Failed to execute 'animate' on 'Element': Offsets must be monotonically non-decreasing."
                        console.error(message)
                        throw java.lang.RuntimeException(message)
                    }
                    previousOffset = frames[i].offset
                    chunkStart = i
                } else {
                    // The next known offset for this gap was already found, so it is reused. With
                    // chunkStart 0 at 0.2 and chunkEnd 0.8 at index 3, frame 2 gets 0.6 / 3 × 2 +
                    // 0.2 = 0.6.
                    if (chunkEndIndex > i) {
                        frames[i].offset = (chunkEnd - previousOffset) / (chunkEndIndex - chunkStart) * (i - chunkStart) + previousOffset
                    } else if (chunkEndIndex < i) {
                        // 向后查找下一个已知的 offset，找不到时最后一帧按 1 处理
                        for (j in chunkStart + 1 until frames.size) {
                            if (!frames[j].offset.isNaN()) {
                                chunkEnd = frames[j].offset
                                chunkEndIndex = j
                                break
                            }
                            // With no later known offset, the last frame is pinned to 1 and
                            // becomes the end of the gap.
                            if (j == frames.size - 1) {
                                frames[j].offset = 1f
                                chunkEndIndex = j
                                chunkEnd = 1f
                                break
                            }
                        }
                        frames[i].offset = (chunkEnd - previousOffset) / (chunkEndIndex - chunkStart) * (i - chunkStart) + previousOffset
                    }
                }
            }
        }
    }

    /**
     * implicit is never changed, so these frames are never animatable and Numbers assigned to them
     * are kept unchanged rather than converted through value2px. They carry current values for
     * filled start and end positions.
     */
    class ImplicitKeyframe : KeyframeData() {
        private var implicit = false
        override val isAnimatable: Boolean
            get() = implicit
    }
    /**
     * Collects the properties of one array element so that element's offset and easing can be
     * applied to all of them.
     */
    class KeyframeGroup {
        val keyframes = arrayListOf<KeyframeData>()
        var offset = Float.NaN
        var easing: String? = null

        fun applyDefaults() {
            keyframes.forEach {
                it.offset = this.offset
                it.easing = this.easing
            }
        }
    }

}
