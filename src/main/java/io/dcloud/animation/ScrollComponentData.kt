/*
 * Exposes the scroll settings of the underlying element for a scroll component. Each value is read
 * on every access from the node when it is a live UniScrollViewElementImpl, and falls back to
 * null, false or 0 otherwise.
 */
package io.dcloud.animation

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniScrollViewElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData

open class ScrollComponentData(id: String, node: IUniNativeElement) :
    BasicComponentData(id, node) {

    val scrollDirection: String?
        get() {
            val node = getNode()
            if (node is UniScrollViewElementImpl && !node.isDestroy) {
                return node.scrollDirection
            } else {
                return null
            }
        }

    val scrollType: String?
        get() {
            val node = getNode()
            if (node is UniScrollViewElementImpl && !node.isDestroy) {
                return node.scrollType
            } else {
                return null
            }
        }

    val shouldSticky: Boolean
        get() {
            val node = getNode()
            if (node is UniScrollViewElementImpl && !node.isDestroy) {
                return node.shouldSticky
            } else {
                return false
            }
        }

    /**
     * A function rather than a property, but it uses the same live-node check and false fallback.
     */
    fun getHasNestedScrollBody(): Boolean {
        val node = getNode()
        if (node is UniScrollViewElementImpl && !node.isDestroy) {
            return node.hasNestedScrollBody
        } else {
            return false
        }
    }

    val nestedHeadersHeight: Int
        get() {
            val node = getNode()
            if (node is UniScrollViewElementImpl && !node.isDestroy) {
                return node.nestedHeadersHeight
            } else {
                return 0
            }
        }

    /**
     * Maps the direction string to an index: horizontal gives 0, and anything else, null included,
     * gives 1.
     */
    fun getDirectionIndex(direction: String?): Int {
        return if (direction == "horizontal") 0 else 1
    }
}
