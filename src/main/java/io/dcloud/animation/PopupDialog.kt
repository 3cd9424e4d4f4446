/*
 * Full-screen, transparent dialog that hosts a DialogPage's PageFrameView. setContentView only
 * stores the view, and onCreate installs it into the window along with layout, dim, immersive and
 * soft-input settings, then registers the content container globally. showWithAnimation shows the
 * dialog and, when animating, keeps the view invisible until its nodes finish, then plays the show
 * animation. hideWithAnimation plays the hide animation and dismisses at its end. dismiss clears
 * the handlers, the view and the global container. The page is held weakly, so page-dependent
 * steps are skipped once it is gone.
 */
package io.dcloud.animation

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.Map
import java.lang.ref.WeakReference

/**
 * immersive is passed unchanged to UniUtil.setImmersive in onCreate.
 */
class PopupDialog(context: Context, popupPage: DialogPage, private val immersive: Int) : Dialog(context) {
    private val popupPageRef: WeakReference<DialogPage> = WeakReference(popupPage)

    // Back press handler; returns true when it has handled the event
    private var backPressHandler: (() -> Boolean)? = null
    /**
     * Set by setContentView and read by onCreate and the animations; dismiss clears it.
     */
    private var pageView: PageFrameView? = null

    /**
     * Set back press handler
     */
    fun setBackPressHandler(handler: () -> Boolean) {
        this.backPressHandler = handler
    }

    /**
     * Dismiss popup dialog
     */
    override fun dismiss() {
        // Clean up any custom handlers
        backPressHandler = null

        // Remove the cancel listener
        setOnCancelListener(null)

        // Clear page view reference
        pageView = null
        // Cancel WindowInsets listener
        WindowInsetsManager.cancelContinuousOnApplyWindowInsetsListener(window?.decorView)

        // Undoes the content container registration made in onCreate.
        GlobalRuntimeHolder.getInstance().setContentContainer(null)
        // Call super dismiss to perform actual dismiss
        super.dismiss()
    }

    /**
     * The dialog handles the touch first, then forwards it to the page. Only the dialog's own
     * result is returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val superResult = super.dispatchTouchEvent(ev)
        popupPageRef.get()?.dispatchTouchEvent(this, ev)
        return superResult
    }

    override fun onBackPressed() {
        // Without a handler the back press is ignored
        val handler = backPressHandler
        if (handler == null) {
            return
        }
        // If the handler returns false, Dialog's default back handling runs. That default cancels
        // a cancelable dialog and so invokes any cancel listener.
        val handled = handler.invoke()
        if (handled) {
            // Handler handled the event, don't call super.onBackPressed()
            return
        }
        // Call parent's onBackPressed only if handler didn't handle it
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    window.requestFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Every window setting below depends on the page. If the page is gone, the window
            // keeps its defaults and gets no content.
            popupPageRef.get()?.let {
                WindowInsetsManager.updateNavigationMode(window, it) { mode ->
                    applyNavigationMode(it, mode)
                }

                // Uses the view stored by setContentView, so setContentView must be called before
                // the first show.
                window.setContentView(pageView)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setLayout(-1, -1)
                window.setDimAmount(0f)
                // Window animations are turned off so that only the page animations control how
                // the popup appears and disappears.
                window.setWindowAnimations(0)
                UniUtil.setImmersive(window, immersive)
                window.setSoftInputMode(48)
                GlobalRuntimeHolder.getInstance().setContentContainer(
                    (window.decorView as ViewGroup).findViewById<ViewGroup>(android.R.id.content)
                )
            }

        }
    }

    /**
     * Stores the view instead of calling Dialog.setContentView. A view that is not a PageFrameView
     * is stored as null.
     */
    override fun setContentView(view: View) {
        pageView = view as? PageFrameView
    }

    /**
     * The change is skipped when ActivityHelper reports that the page's activity must keep its
     * system bars. Hidden bars can still be revealed briefly by a swipe.
     */
    fun setStatusBarHidden(hidden: Boolean) {
        popupPageRef.get()?.let { popupPage ->
            popupPage.pageActivity?.let { activity ->
                if (ActivityHelper.shouldSkipSystemBarChange(activity)) {
                    return
                }
            }
        }

        window?.let { window ->
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            if (hidden) {
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    fun hideWithAnimation(option: Map<String, Any>?, popupPage: DialogPage, callback: (() -> Unit)?, hasPopStat: Boolean) {
        // Animates only when option is non-null, animationType is not "none" and the page is on
        // top. Otherwise callback is queued on the DOM queue and the dialog is dismissed at once.
        // A missing animationType key counts as animated.
        if (option != null && "none" != option["animationType"] && hasPopStat) {
            val pageView = this.pageView
            if (pageView != null) {
                var animationType = UniUtil.getString(option["animationType"])
                if (animationType == null) {
                    animationType = "none"
                }
                // "auto" rewrites the caller's option map in place, using the opening
                // animationType or "none" if none was saved.
                if (animationType == "auto") {
                    val animationOption = popupPage.startAnimationOption
                    val animation = UniUtil.getString(animationOption?.get("animationType"), "none")
                    option["animationType"] = animation ?: "none"
                }

                // Defaults to 250 ms, both when the key is absent and as the fallback that is
                // passed along with a present key.
                val duration = if (option.containsKey("animationDuration")) {
                    UniUtil.getLong(option["animationDuration"], 250L)
                } else {
                    250L
                }

                // The first argument is 2 on this hide path and 1 on the show path in
                // NodeFinishListener.
                PageAnimationHelper.startPageAnimation(
                    2,
                    pageView,
                    null,
                    option,
                    duration,
                    HideAnimationListener(pageView, this, callback)
                )
            } else {
                UniSDKEngine.queueManager.runOnDomQueue { callback?.invoke() }
                this@PopupDialog.dismiss()
            }
        } else {
            UniSDKEngine.queueManager.runOnDomQueue { callback?.invoke() }
            this@PopupDialog.dismiss()
        }
    }

    internal class HideAnimationListener(
        private val view: PageFrameView,
        private val popup: PopupDialog,
        private val callback: (() -> Unit)?
    ) :
        PageFrameView.PageAnimationListener {
        /**
         * The view is hidden and the callback queued before dismiss. The callback may therefore
         * run after the dialog is already gone.
         */
        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.INVISIBLE
            UniSDKEngine.queueManager.runOnDomQueue { callback?.invoke() }
            popup.dismiss()
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    }

    /**
     * Defers the show animation until the page reports that node creation has finished. Duration
     * follows the same 250 ms default as hiding.
     */
    internal class NodeFinishListener(
        private val map: Map<String, Any>,
        private val view: PageFrameView,
        private val callback: (() -> Unit)?
    ) :
        PageFrameView.OnCreateNodeFinishListener {
        override fun onFinish() {
            val duration = if (map.containsKey("animationDuration")) {
                UniUtil.getLong(map.get("animationDuration"), 250L)
            } else {
                250L
            }
            PageAnimationHelper.startPageAnimation(1, view, null, map, duration, ShowAnimationListener(view, callback))
        }

        internal class ShowAnimationListener(
            private val view: PageFrameView,
            private val callback: (() -> Unit)?
        ) : PageFrameView.PageAnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                UniSDKEngine.queueManager.runOnDomQueue { callback?.invoke() }
            }

            /**
             * Reveals the view, which showWithAnimation made invisible, only once the animation
             * begins.
             */
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }
        }
    }

    fun showWithAnimation(
        obj: Map<String, Any>?, callback: (() -> Unit)?, hasPopStat: Boolean,
        uniPopupPage: DialogPage, uNiPage: IUniNativePage?
    ) {
        // The first show triggers onCreate, which puts pageView into the window before it is
        // hidden below.
        this.show()

        // Without animation, the view stays visible and callback is queued on the DOM queue right
        // away.
        if (obj != null && obj["animationType"] != "none" && hasPopStat) {
            pageView?.let { view ->
                view.visibility = View.INVISIBLE
                view.onCreateNodeFinishListener = NodeFinishListener(obj, view, callback)
            }
        } else {
            UniSDKEngine.queueManager.runOnDomQueue {
                callback?.invoke()
            }
        }

    }

    /**
     * Mirrors setStatusBarHidden for the navigation bar, with the same activity check and swipe
     * behavior.
     */
    fun setNavigationBarHidden(hidden: Boolean) {

        popupPageRef.get()?.let { popupPage ->
            popupPage.pageActivity?.let { activity ->
                if (ActivityHelper.shouldSkipSystemBarChange(activity)) {
                    return
                }
            }
        }

        window?.let { window ->
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            if (hidden) {
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
            }
        }
    }

    companion object {
        /**
         * Apply navigation mode - wrapper for safe call from callback
         */
        private fun applyNavigationMode(popupPage: DialogPage, mode: String) {
            // Check if this popup page is the current top page or the last page
            val pageManager = UniAppManager.currentApp.getPageManager()

            // The page qualifies if it is what getTopPage(true) returns or if it is the last entry
            // in allPages.
            val topPage = pageManager?.getTopPage(true)
            val isCurrentTopPage = topPage == popupPage

            val isTopPage = pageManager?.allPages?.lastOrNull() == popupPage

            // Only apply navigation bar color if this is the current top page or the last page
            if (!isCurrentTopPage && !isTopPage) {
                return
            }

            // Text color is reapplied on every call for a qualifying page. The navigation bar
            // color is changed only when mode differs from the stored one.
            popupPage.changeSystemBarTextColor(popupPage.pageActivity, mode)

            if (mode == popupPage.navigationMode) {
                return
            }

            // Stored before the color change, so a later call with the same mode returns early at
            // the check above.
            popupPage.navigationMode = mode
            popupPage.changeNavigationBarColor(popupPage.pageActivity, popupPage.androidThreeButtonNavigationTranslucent)
        }
    }
}
