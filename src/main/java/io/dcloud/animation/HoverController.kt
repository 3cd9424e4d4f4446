/*
 * Drives the hover class of one component from touch gestures. A touchstart schedules the hover
 * class after hoverStartDelay, a move outside the view removes it at once, and touchend or
 * touchcancel removes it after hoverStayTime. The work is posted as two Runnables on a main-looper
 * Handler, and flags record whether hover is shown or a stop has already happened. A
 * companion-level flag and id list are shared by all controllers, so once one touch starts a
 * group, only the touched component's hover-class ancestors may start hover until that touch ends.
 */
package io.dcloud.animation

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

/**
 * View组件 hover 效果控制
 */
internal class HoverController(
    private var component: IComponent?,
    attributes: Map<String, Any?>? = null
) {

    /**
     * Stays null until mergeAttributes gets a non-null map, and while it is null onGestureEvent
     * ignores every gesture.
     */
    var attributes: Map<String, Any?>? = null
        private set

    /**
     * 按下后多久出现点击态，单位毫秒。默认50
     */
    var hoverStartDelay = 50

    /**
     * 手指松开后点击态保留时间，单位毫秒。默认400
     */
    var hoverStayTime = 400

    /**
     * 	指定是否启用效果，默认true
     */
    var enabled = true

    /**
     * 是否已开始hover
     */
    private var hoverStarted = false

    /**
     * 是否已停止hover
     */
    private var hoverStopPending = false

    /**
     * 标记是否 receive 状态
     */
    var receiveTouch = false

    /**
     * 记录touchstart时间
     */
    private var touchDownTime = 0L

    /**
     * True between an accepted touchstart and the following touchend or touchcancel; move and end
     * handling only act while it is set.
     */
    private var touchPending = false

    /**
     * Uses the main looper, so both hover tasks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        mergeAttributes(attributes)
    }

    /**
     * State here is static, so it is shared by every HoverController instance.
     */
    companion object {
        /**
         * 记录全局激活的css hoverClass
         * 兄弟节点的css hoverClass  互斥
         * 父子节点可以同时出现css 激活状态的css hoverClass
         */
        private val activeHoverIds: MutableList<String?> = mutableListOf()

        /**
         * Applies the hover class once per start. It is skipped if hover has already started or
         * the component is gone or destroyed, and it clears any pending-stop mark.
         */
        private fun addHoverClass(holder: HoverController) {
            if (!holder.hoverStarted) {
                holder.component?.let {
                    if (!it.isDestroyed) {
                        it.setHoverClassStatus(true)
                        holder.hoverStopPending = false
                        holder.hoverStarted = true
                    }
                }
            }
        }

        /**
         * Unlike adding, this runs even if hover never started, and it leaves hoverStarted
         * unchanged when the component is null or destroyed.
         */
        private fun removeHoverClass(holder: HoverController) {
            holder.component?.let {
                if (!it.isDestroyed) {
                    it.setHoverClassStatus(false)
                    holder.hoverStarted = false
                }
            }
        }

        /**
         * Set by the first accepted touchstart and cleared on touchend or touchcancel; while it is
         * set, touchstarts from components outside activeHoverIds are dropped.
         */
        private var hoverGroupActive = false

    }


    /**
     * Both tasks capture this instance and pass through the null and destroyed checks, so after
     * reset clears the component, any queued run does nothing.
     */
    private val startHoverTask = Runnable { addHoverClass(this) }
    private val stopHoverTask = Runnable { removeHoverClass(this) }

    internal fun reset() {
        component = null
        attributes?.clear()
    }

    /**
     * Ends hover either now or after the stay time, after first re-enabling hover touch reception
     * on a BasicComponent parent.
     */
    fun scheduleHoverEnd(delayed: Boolean) {
        component?.parent?.let {
            if (it is BasicComponent<*>) {
                it.setHoverReceiveTouch(true)
            }
        }
        handler.removeCallbacks(stopHoverTask)
        if (delayed) {
            if (!hoverStarted) {
                // Hover is not shown yet, so the stop is set at an absolute uptime. With a touch
                // at uptime 1000 and the defaults, the stop runs at 1000 + 50 + 400 = 1450, and
                // the start task still queued for 1050 shows hover first.
                val end = touchDownTime + hoverStartDelay + hoverStayTime
                handler.postAtTime(stopHoverTask, end)
            } else if (!hoverStopPending) {
                // Hover is already shown and was not cut off by a move, so it stays for
                // hoverStayTime from now.
                handler.postDelayed(stopHoverTask, hoverStayTime.toLong())
            }
        } else {
            stopHoverTask.run()
        }
    }


    /**
     * Merges into a lazily created map; later keys overwrite earlier ones, and a null argument is
     * ignored.
     */
    fun mergeAttributes(attributes: Map<String, Any?>?) {
        if (attributes != null) {
            if (this.attributes == null) {
                this.attributes = utsMapOf()
            }
            this.attributes?.putAll(attributes)
        }
    }

    fun onGestureEvent(gestureType: String, event: MotionEvent?) {
        if (attributes == null || !enabled) return
        when (gestureType) {
            "touchstart" -> {
                if (hoverGroupActive && !activeHoverIds.contains(component?.id)) {
                    return // 忽略非激活子树的按下
                }
                // Recorded in SystemClock uptime, the same clock Handler.postAtTime uses in
                // scheduleHoverEnd.
                touchDownTime = SystemClock.uptimeMillis()
                if (receiveTouch) {
                    component?.parent?.let {
                        if (it is BasicComponent<*>) {
                            it.setHoverReceiveTouch(false)
                        }
                    }
                }
                handler.apply {
                    // Cancels a stop or start still queued from an earlier touch before scheduling
                    // the new start.
                    removeCallbacks(stopHoverTask)
                    removeCallbacks(startHoverTask)
                }
                // The first touch of a group records the hover-class ancestors that may also start
                // hover during that touch.
                if (!hoverGroupActive) {
                    component?.run { collectAncestors(this) }
                    hoverGroupActive = true
                }
                touchPending = true
                handler.postDelayed(startHoverTask, hoverStartDelay.toLong())
            }

            "touchmove" -> {
                if (hoverStopPending || !touchPending) return
                val view = component?.hostView ?: return
                event ?: return
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // Raw coordinates are screen-based, which matches the global visible rect. Leaving
                // the rect ends hover immediately and marks the stop, so later moves are ignored.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    scheduleHoverEnd(false)
                    hoverStopPending = true
                    hoverStarted = false
                }
            }

            "touchend", "touchcancel" -> {
                // Only a touch this controller accepted ends here. The group flag and the shared
                // id list are cleared, so the next touchstart begins a fresh group.
                if (touchPending) {
                    scheduleHoverEnd(true)
                    touchPending = false
                    if(hoverGroupActive) {
                        hoverGroupActive = false
                        activeHoverIds.clear()
                    }
                }
            }
        }

    }

    /**
     * Starts from the parent, so the touched component's own id is not recorded.
     */
    fun collectAncestors(component: IComponent) {
        component.parent?.let { collectAncestorIds(it, activeHoverIds) }
    }

    /**
     * Walks recursively up to the root and adds the id of each node whose hoverClass is non-null.
     */
    private fun collectAncestorIds(component: IComponent, array: MutableList<String?>) {
        // 仅记录非空hoverClass的节点
        if (component.hoverClass != null) {
            array.add(component.id)
        }
        component.parent?.let { collectAncestorIds(it, array) }
    }
}
