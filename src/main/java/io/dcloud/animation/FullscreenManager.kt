/*
 * Moves an element's host view out of its parent into a black RelativeLayout laid over the
 * activity's content view, and later puts it back. requestFullscreen checks the element, view,
 * activity, content view and parent, then runs enterFullscreen on the UI queue. exitFullscreen
 * checks that the content view has an extra child, then runs restoreFromFullscreen there. State
 * saved on entry (orientation, system UI visibility, window flag, parent, layout params, size and
 * transform) is read on exit and then cleared. With "auto" orientation, an OrientationListener
 * swaps the element's width and height as the device turns.
 */
package io.dcloud.animation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.runtime.ExitFullscreenOptions
import io.dcloud.uniapp.runtime.FullscreenError
import io.dcloud.uniapp.runtime.RequestFullscreenOptions
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniPageImpl
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

/**
 * Each instance holds a single saved state in its fields, so it can undo only one fullscreen
 * element at a time.
 */
class FullscreenManager {
    private var fullscreen: Boolean = false

    /**
     * The activity's requestedOrientation from before entry, restored on exit; null means there is
     * nothing to restore.
     */
    private var previousOrientation: Number? = null

    /**
     * Set only when this manager hid the navigation bar, so exit restores visibility only in that
     * case.
     */
    private var previousUiVisibility: Number? = null

    /**
     * Non-null only when this manager added FLAG_FULLSCREEN, so exit never clears a flag the
     * activity already had.
     */
    private var windowFlagAdded: Number? = null

    /**
     * The parent and layout params that the host view is re-added with on exit.
     */
    private var previousParent: ViewGroup? = null

    private var previousLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Raw style strings for width and height, written back on exit unless savedStyle already holds
     * those keys.
     */
    private var savedWidth: String? = null

    private var savedHeight: String? = null

    private var orientationListener: OrientationListener? = null

    fun isFullscreen(): Boolean {
        return fullscreen
    }

    /**
     * Every failure path reads these with !!, so each code it uses must stay in this map.
     */
    private var errorMessages: Map<Int, String> = utsMapOf(
        106600 to "Page already contains a fullscreen element",
        106601 to "Element is not allowed to use the fullscreen feature",
        106602 to "Page does not contain a fullscreen element",
        106603 to "Page is not ready or page is destroyed",
        106604 to "Element is not ready or element is destroyed",
    )


    /**
     * Must run on the UI thread, because it detaches and re-adds views and changes window flags.
     */
    private fun enterFullscreen(
        manager: FullscreenManager,
        parentGroup: ViewGroup,
        view: View,
        activity: Activity,
        contentGroup: ViewGroup,
        options: RequestFullscreenOptions?,
        element: UniElementImpl
    ) {
        manager.previousParent = parentGroup
        // A view can have only one parent, so it must be detached here or the addView into the
        // wrapper below would throw.
        parentGroup.removeView(view)

        if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            manager.windowFlagAdded = 1
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // The whole visibility value is compared, so any other combination of flags is saved and
        // replaced. A null options or a navigationUI other than "show" hides the navigation bar.
        if ((contentGroup.systemUiVisibility != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)) {
            if (
                (options?.navigationUI) == null || (options?.navigationUI != "show")
            ) {
                manager.previousUiVisibility = contentGroup.systemUiVisibility
                contentGroup.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }

        // Read before updateStyle overwrites them; a missing key gives null.
        manager.savedWidth = element.getStyle().getStyleMap()["width"]?.toString()
        manager.savedHeight = element.getStyle().getStyleMap()["height"]?.toString()

        var width = contentGroup.width
        var height = contentGroup.height

        // 如果竖屏或核定是竖屏的，则要将宽高切换过来
        var orientationFlag = false
        // orientationFlag is true when the content area is portrait-shaped, for example 1080x2400.
        if (width < height) {
            orientationFlag = true
        }

        /* 设置屏幕方向 */
        val orientation = options?.orientation
        val oldOrientation = activity.requestedOrientation

        // The three clauses are joined by ||, since && binds tighter. previousOrientation is null
        // after any exit or clear, so on a fresh entry this is always true.
        val needChangeOrientation = !(
                ((orientation == "auto") && (manager.previousOrientation == ActivityInfo.SCREEN_ORIENTATION_USER)) ||
                        (orientation == "landscape") && (manager.previousOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) ||
                        (orientation == "portrait") && (manager.previousOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                )

        if (needChangeOrientation) {

            manager.previousOrientation = oldOrientation
            // Landscape modes swap the size when the content is portrait-shaped, so 1080x2400
            // becomes width 2400 and height 1080. Any other value, including null, falls to
            // portrait and swaps a landscape-shaped area. "auto" keeps the measured size.
            activity.requestedOrientation = when (orientation) {
                "auto" -> ActivityInfo.SCREEN_ORIENTATION_USER
                "landscape" -> {
                    if (orientationFlag) {
                        width = contentGroup.height
                        height = contentGroup.width
                    }

                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }

                "landscape-primary" -> {
                    if (orientationFlag) {
                        width = contentGroup.height
                        height = contentGroup.width
                    }

                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                "landscape-secondary" -> {
                    if (orientationFlag) {
                        width = contentGroup.height
                        height = contentGroup.width
                    }

                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }

                else -> {
                    if (!orientationFlag) {
                        width = contentGroup.height
                        height = contentGroup.width
                    }

                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

        }

        // Holds only the overriding keys. The old transform goes into savedStyle for exit and is
        // reset here so it cannot distort the fullscreen box.
        val style = utsMapOf<String, Any?>()

        // 保存transform，退出全屏时恢复
        if (element.getStyle().get("transform") != null) {
            manager.savedStyle.put("transform", element.getStyle().get("transform"))
            style.put("transform", "scale(1) translate(0, 0) rotate(0deg)")
        }
        // The pixel size of the content area is converted with px2dip and given a "px" suffix.
        style.put("width", UniUtil.px2dip(width.toFloat()).toString() + "px")
        style.put("height", UniUtil.px2dip(height.toFloat()).toString() + "px")
        element.updateStyle(style)

        val fullscreenGroup = RelativeLayout(activity)
        fullscreenGroup.setBackgroundColor(Color.BLACK)
        // The wrapper is added at MATCH_PARENT below, so it covers the whole content view.
        fullscreenGroup.addView(view, manager.previousLayoutParams)

        contentGroup.addView(
            fullscreenGroup,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        view.bringToFront()

        // Any earlier listener is stopped before a possible replacement; only "auto" creates a new
        // one, tracking this wrapper and element.
        manager.orientationListener?.disable()
        if (options?.orientation == "auto") {
            manager.orientationListener = OrientationListener(activity, fullscreenGroup, element)
        }
        manager.orientationListener?.enable()

        // Set the fullscreen flag to true.
        manager.fullscreen = true

        // The tag is keyed by this manager's hashCode, so restoreFromFullscreen finds only the
        // wrapper this instance created.
        ViewTagStore.setTag(fullscreenGroup, manager.hashCode(), "UNI_FULL_SCREEN_TAG")

        val activePage = element.getUniPage()

        (activePage as? UniPageImpl)?.setTempFullscreenElement(element)

        // The event fires before success and complete(null).
        manager.dispatchFullscreenEvent("fullscreenchange", element)
        options?.success?.invoke()
        options?.complete?.invoke(null)
    }

    /**
     * On every early failure it dispatches fullscreenerror and passes the same error to fail and
     * then complete. It uses 106604 for element, view or parent problems, 106603 for activity or
     * content problems, and 106600 when a wrapper already exists.
     */
    fun requestFullscreen(
        options: RequestFullscreenOptions?,
        element: UniElementImpl
    ) {

        if (element.component == null) {
            this.dispatchFullscreenEvent("fullscreenerror", element)
            val error =
                FullscreenError(106604, errorMessages[106604]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)
            return
        }

        val view = element.component!!.hostView

        if (view == null) {
            this.dispatchFullscreenEvent("fullscreenerror", element)
            val error =
                FullscreenError(106604, errorMessages[106604]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)
            return
        }


        val activity = element.getAndroidActivity()

        if (activity == null) {
            this.dispatchFullscreenEvent("fullscreenerror", element)
            val error =
                FullscreenError(106603, errorMessages[106603]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)
            return
        }

        val contentGroup = activity.findViewById<ViewGroup>(android.R.id.content)

        if (contentGroup == null) {
            this.dispatchFullscreenEvent("fullscreenerror", element)

            val error =
                FullscreenError(106603, errorMessages[106603]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)

            return
        }

        // Any child beyond the first is treated as an existing fullscreen wrapper.
        if (contentGroup.childCount > 1) {
            this.dispatchFullscreenEvent("fullscreenerror", element)

            val error =
                FullscreenError(106600, errorMessages[106600]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)

            return
        }

        // Captured before the view is detached, because enterFullscreen reuses them in the wrapper
        // and exit re-adds the view with them.
        this.previousLayoutParams = view.getLayoutParams()

        val parentGroup = view.getParent()


        if (parentGroup !is ViewGroup) {
            this.dispatchFullscreenEvent("fullscreenerror", element)

            val error =
                FullscreenError(106604, errorMessages[106604]!!)
            options?.fail?.invoke(error)
            options?.complete?.invoke(error)

            return
        }
        val manager = this


        // When the work is posted to the UI queue, the callbacks run only after this method has
        // returned.
        if (UniSDKEngine.getQueueManager().isOnUIThread()) {
            enterFullscreen(manager, parentGroup, view, activity, contentGroup, options, element)
        } else {

            UniSDKEngine.getQueueManager().runOnUIQueue {
                enterFullscreen(manager, parentGroup, view, activity, contentGroup, options, element)
            }
        }
    }

    fun dispatchFullscreenEvent(eventName: String, element: UniElementImpl) {
        // Destroyed elements get no event.
        if (!element.isDestroy) {
            element.dispatchEvent(eventName, UniEvent(eventName))
        }
    }

    /**
     * Unlike requestFullscreen, its failures dispatch no fullscreenerror event.
     */
    fun exitFullscreen(options: ExitFullscreenOptions?, element: UniElementImpl) {
        val activity = element.getAndroidActivity()
        if (activity == null) {
            // 获取宿主Activity失败
            options?.fail?.invoke(
                FullscreenError(
                    106603,
                    errorMessages[106603]!!
                )
            )
            options?.complete?.invoke(
                FullscreenError(
                    106603,
                    errorMessages[106603]!!
                )
            )
            return
        }
        val contentGroup = activity.findViewById<ViewGroup>(android.R.id.content)
        if (contentGroup == null) {
            // 获取宿主ContentView失败
            options?.fail?.invoke(
                FullscreenError(
                    106603,
                    errorMessages[106603]!!
                )
            )
            options?.complete?.invoke(
                FullscreenError(
                    106603,
                    errorMessages[106603]!!
                )
            )
            return
        }

        val childCount = contentGroup.childCount
        // With only the original child, no wrapper exists, so there is nothing to exit.
        if (childCount <= 1) {
            options?.fail?.invoke(FullscreenError(106602, errorMessages[106602]!!))
            options?.complete?.invoke(FullscreenError(106602, errorMessages[106602]!!))
            return
        }

        val manager = this

        if (UniSDKEngine.getQueueManager().isOnUIThread()) {
            restoreFromFullscreen(contentGroup, manager, element, options, activity)
        } else {
            UniSDKEngine.getQueueManager().runOnUIQueue {
                restoreFromFullscreen(contentGroup, manager, element, options, activity)
            }
        }

    }

    /**
     * Scans the content children for this manager's tagged wrapper and undoes the entry steps. If
     * none matches, it reports 106602 to fail and complete.
     */
    private fun restoreFromFullscreen(
        contentGroup: ViewGroup,
        manager: FullscreenManager,
        element: UniElementImpl,
        options: ExitFullscreenOptions?,
        activity: Activity
    ) {

        for (i in 0 until contentGroup.childCount) {
            val childAt = contentGroup.getChildAt(i)
            if (ViewTagStore.getTag(childAt, manager.hashCode()) == "UNI_FULL_SCREEN_TAG") {
                val fullRootView = (childAt as ViewGroup)
                // The wrapper holds only the host view, at index 0.
                val childViewReal = fullRootView.getChildAt(0)
                fullRootView.removeView(childViewReal)
                contentGroup.removeView(childAt)
                // If previousParent is null, the view stays detached.
                manager.previousParent?.addView(childViewReal, manager.previousLayoutParams)

                // 恢复屏幕方向
                manager.previousOrientation?.let {
                    activity.requestedOrientation = it.toInt()
                }

                // 恢复UI可见性
                manager.previousUiVisibility?.let {
                    contentGroup.systemUiVisibility = it.toInt()
                }

                if (manager.windowFlagAdded != null) {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }

                // Reset the fullscreen flag to false.
                manager.fullscreen = false;

                // savedStyle may hold only transform. Missing sizes are filled from the saved
                // strings, and "" is used when the element had none: a style with width "100px"
                // and no height restores width "100px" and height "".
                if (!manager.savedStyle.containsKey("width")) {
                    manager.savedStyle["width"] = manager.savedWidth ?: ""
                }
                if (!manager.savedStyle.containsKey("height")) {
                    manager.savedStyle["height"] = manager.savedHeight ?: ""
                }

                element.updateStyle(manager.savedStyle)
                // savedStyle is a shared public map, so it is emptied for the next entry.
                manager.savedStyle.clear()

                manager.previousOrientation = null
                manager.previousUiVisibility = null
                manager.windowFlagAdded = null
                manager.previousParent = null
                manager.previousLayoutParams = null
                manager.savedWidth = null
                manager.savedHeight = null

                (element.getUniPage() as? UniPageImpl)?.setTempFullscreenElement(null)

                manager.orientationListener?.disable()
                manager.orientationListener = null

                options?.success?.invoke()
                options?.complete?.invoke(null)

                // Unlike entry, the event fires after the callbacks.
                manager.dispatchFullscreenEvent("fullscreenchange", element)

                // Returns after the first match, so the fallback error below runs only when no
                // wrapper was found.
                return@restoreFromFullscreen
            }
        }

        options?.fail?.invoke(FullscreenError(106602, manager.errorMessages[106602]!!))
        options?.complete?.invoke(FullscreenError(106602, manager.errorMessages[106602]!!))
    }

    /**
     * Passes null options, so no callbacks fire. The fields are then reset even if exit stopped
     * early, for example because the activity was null.
     */
    fun releaseFullscreen(element: UniElementImpl) {
        this.exitFullscreen(null, element)
        if (UniSDKEngine.getQueueManager().isOnUIThread()) {
            // On the UI thread, restoreFromFullscreen has already run synchronously by this point,
            // so it still saw the saved state.
            clearFullscreenState()
        } else {
            UniSDKEngine.getQueueManager().runOnUIQueue {
                clearFullscreenState()
            }
        }
    }

    /**
     * Leaves savedStyle untouched and drops the listener reference without calling disable.
     */
    private fun clearFullscreenState() {
        this.fullscreen = false;
        this.previousOrientation = null
        this.previousUiVisibility = null
        this.windowFlagAdded = null
        this.previousParent = null
        this.previousLayoutParams = null
        this.savedWidth = null
        this.savedHeight = null
        this.orientationListener = null
    }

    /**
     * Holds the transform saved on entry and, on exit, the width and height to restore.
     */
    val savedStyle = utsMapOf<String, Any?>()

    /**
     * Turns sensor degrees into two states and, on every reading, swaps the element's width and
     * height to match.
     */
    class OrientationListener(context: Context, private val hostView: View, private val element: UniElementImpl) : OrientationEventListener(context) {

        private var portraitOrientation = 0

        private val landscapeOrientation = 1

        // Stays at -1 until the first known reading.
        private var currentOrientation = -1

        override fun onOrientationChanged(orientation: Int) {

            // 返回 -1 表示手机方向未知
            if (orientation == ORIENTATION_UNKNOWN) {
                return
            }

            // For example, 90 and 270 give landscape, while 180, 10 and 350 give portrait.
            this.currentOrientation = if (orientation in 45..134) {
                landscapeOrientation

            } else if (orientation in 135..224) {
                portraitOrientation

            } else if (orientation in 225..314) {
                landscapeOrientation

            } else {
                portraitOrientation
            }

            if (UniSDKEngine.getQueueManager().isOnUIThread()) {
                applyOrientationSize(this)
            } else {
                UniSDKEngine.getQueueManager().runOnUIQueue {
                    applyOrientationSize(this)
                }

            }

        }

        companion object {
            /**
             * Puts the longer side in width for landscape and in height for portrait. A 1080x2400
             * element in landscape becomes 2400x1080; sizes that already match are written back
             * unchanged.
             */
            private fun applyOrientationSize(listener: OrientationListener) {
                val originalHeight = listener.element.getHeight()
                val originalWidth = listener.element.getWidth()

                if (listener.currentOrientation == listener.landscapeOrientation) {
                    if (originalWidth < originalHeight) {
                        listener.element.setStyleWidth(originalHeight)
                        listener.element.setStyleHeight(originalWidth)
                    } else {
                        listener.element.setStyleWidth(originalWidth)
                        listener.element.setStyleHeight(originalHeight)
                    }
                } else {
                    if (originalWidth > originalHeight) {
                        listener.element.setStyleWidth(originalHeight)
                        listener.element.setStyleHeight(originalWidth)
                    } else {
                        listener.element.setStyleWidth(originalWidth)
                        listener.element.setStyleHeight(originalHeight)
                    }
                }
            }
        }

    }

}
