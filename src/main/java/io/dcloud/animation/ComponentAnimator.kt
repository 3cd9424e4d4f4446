/*
 * Parses a keyframe JSON once, in the constructor. If the component already has a host view, it
 * builds an ObjectAnimator from the property holders of an AnimationConfig.Keyframe and starts it
 * at once. The parsed duration, delay and easing are kept in config along with the keyframe. When
 * there is no host view, the animator field stays null and onFinish is never called.
 */
package io.dcloud.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import io.dcloud.uniapp.ui.component.BasicComponent
import org.json.JSONObject

/**
 * Plays one keyframe, given as {styles, duration, timingFunction, delay}, on a component's host view as soon as it is
 * created, and calls onFinish when it ends without being cancelled.
 */
class ComponentAnimator(
    val id: String,
    keyframeJson: String,
    private val component: BasicComponent<*>,
    private val onFinish: () -> Unit
) {
    val config = AnimationConfig()

    var animator: ObjectAnimator? = null
        private set

    init {
        // Malformed JSON throws here, before any animator exists.
        val json = JSONObject(keyframeJson)
        val styles = json.optJSONObject("styles") ?: JSONObject()
        config.duration = json.optLong("duration", 0L)
        config.delay = json.optLong("delay", 0L)
        config.easing = json.optString("timingFunction", "linear")
        val view = component.hostView
        if (view != null) {
            val keyframe = AnimationConfig.Keyframe()
            // Opacity is kept as text, so the number 0.5 becomes the string "0.5".
            keyframe.opacity = if (styles.has("opacity")) styles.get("opacity").toString() else null
            keyframe.timingFunction = config.easing
            // The view's size is read at this moment; a view that has not been laid out yet passes
            // 0 by 0.
            keyframe.applyKeyframe(
                if (styles.has("transformOrigin")) styles.getString("transformOrigin") else null,
                if (styles.has("transform")) styles.getString("transform") else null,
                view.width,
                view.height
            )
            config.keyframe = keyframe
            animator = ObjectAnimator.ofPropertyValuesHolder(view, *keyframe.holders.toTypedArray()).apply {
                duration = config.duration
                startDelay = config.delay
                addListener(object : AnimatorListenerAdapter() {
                    // Android calls onAnimationEnd after onAnimationCancel too, so this flag stops
                    // a cancelled run from reporting that it finished.
                    private var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            onFinish()
                        }
                    }
                })
                start()
            }
        }
    }
}
