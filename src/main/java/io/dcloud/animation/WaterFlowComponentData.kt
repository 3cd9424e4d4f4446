/*
 * Adds water-flow layout values to the scroll data, read live from the node when it is an
 * undestroyed UniWaterFlowElementImpl; otherwise the getters return the caller's default or zeros.
 */
package io.dcloud.animation

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniWaterFlowElementImpl

internal class WaterFlowComponentData(id: String, node: IUniNativeElement) :
    ScrollComponentData(id, node) {

    /**
     * The caller's default is used for a missing, destroyed or different node, so layout code can
     * supply its own fallback count or gap.
     */
    fun getCrossAxisCount(defaultValue: Int): Int {
        val node = getNode()
        if (node is UniWaterFlowElementImpl && !node.isDestroy) {
            return node.crossAxisCount
        } else {
            return defaultValue
        }
    }

    fun getMainAxisGap(defaultValue: Float): Float {
        val node = getNode()
        if (node is UniWaterFlowElementImpl && !node.isDestroy) {
            return node.mainAxisGapPx
        } else {
            return defaultValue
        }
    }

    /**
     * The fallback is a new four-element array of zeros on every call.
     */
    val padding: FloatArray
        get() {
            val node = getNode()
            if (node is UniWaterFlowElementImpl && !node.isDestroy) {
                return node.padding
            } else {
                return floatArrayOf(0f, 0f, 0f, 0f)
            }
        }

    /**
     * Returns the node's vertical scroll range, or 0 without a live water-flow node.
     */
    val scrollRange: Int
        get() {
            val node = getNode()
            if (node is UniWaterFlowElementImpl && !node.isDestroy) {
                return node.waterFlowVerticalScrollRange
            } else {
                return 0
            }
        }

    fun getCrossAxisGap(defaultValue: Float): Float {
        val node = getNode()
        if (node is UniWaterFlowElementImpl && !node.isDestroy) {
            return node.crossAxisGapPx
        } else {
            return defaultValue
        }
    }
}
