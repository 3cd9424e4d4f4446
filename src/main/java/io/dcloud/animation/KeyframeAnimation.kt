/*
 * Wraps the first keyframe of a list, together with timing options, into a JSON description and
 * hands it to a ComponentAnimator bound to the node's component. When the animator's completion
 * callback runs, a "finish" event is sent through that component. Keyframes after the first are
 * ignored.
 */
package io.dcloud.animation

import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.ui.component.BasicComponent
import org.json.JSONObject

class KeyframeAnimation(keyframes: MutableList<*>, options: Any, node: UniElementImpl) : AnimationTarget {

    private var duration: Number = 0;

    val node: UniElementImpl

    val hasKeyframes: Boolean

    val options: Any


    var animator: ComponentAnimator? = null

    init {
        this.node = node
        this.options = options
        // The list must be non-empty and its first entry a non-empty map. Otherwise no animator is
        // created, and animator stays null.
        this.hasKeyframes = keyframes.isNotEmpty() && (keyframes[0] as Map<*, *>).isNotEmpty()
        var easing = "linear"
        var delay = 0
        // options is either a plain duration or a map of timing settings
        var duration: Number = if (options is Number) {
            options
        } else if (options is Map<*, *>) {
            easing = options["easing"] as? String ?: "linear"
            delay = (options["delay"] as? Number)?.toInt() ?: 0
            // In map form, a missing or non-numeric duration makes this cast throw. Easing and
            // delay fall back to "linear" and 0.
            options["duration"] as Number
        } else {
            0
        }
        // Negative durations are clamped, so -300 becomes 0.
        if (duration.toInt() < 0) {
            duration = 0
        }
        this.duration = duration
        if (hasKeyframes) {
            val originalKeyframe = keyframes[0] as Map<*, *>
            val keyframeJson = JSONObject()
            keyframeJson.put("styles", JSONObject(originalKeyframe))
            keyframeJson.put("duration", this.duration)
            keyframeJson.put("timingFunction", easing)
            keyframeJson.put("delay", delay)
            this.animator = ComponentAnimator(node.__id, keyframeJson.toString(), node.component as BasicComponent<*>) {
                dispatchFinish(this)
            }
        }
    }

    /**
     * Target and currentTarget are both the node. Nothing is sent when the node has no component.
     */
    private fun dispatchFinish(h: KeyframeAnimation) {
        val finishEvent = UniEvent("finish")
        finishEvent.target = h.node
        finishEvent.currentTarget = h.node
        val component = h.node.component as BasicComponent<*>?
        if(component != null){
            component.sendEvent("finish",finishEvent)
        }
    }
}
