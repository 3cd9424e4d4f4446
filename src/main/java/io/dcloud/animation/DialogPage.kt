/*
 * Shows a page as a popup dialog. openPopup and closePopup post work to the UI queue. There,
 * showPopupDialog wraps the page's container view in a PopupDialog tied to the hosting activity,
 * and dismissPopupDialog hides it with or without animation. popupDialog is the shared state: it
 * is set on show and cleared on close, and every window-styling override targets its window, so
 * styling outside that span gets a null window. Back presses and cancels become an onBackButton
 * key event on the app.
 */
package io.dcloud.animation

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.Window
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.UniBasePage
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.Map
import io.dcloud.uts.UniCallbackWrapper

/**
 * Popup Dialog Page for Android
 */
class DialogPage : UniBasePage {
    /**
     * Page the popup is opened over. When it is null, the popup uses the runtime's top activity,
     * and the popup always counts as top for animation.
     */
    val page: IUniNativePage?

    // Popup dialog
    var popupDialog: PopupDialog? = null

    // Current window style
    var windowStyle: Int = 0


    private val pageType: String = "dialog"

    override val type: String
        get() = pageType

    /**
     * destroy removes this listener from page, if both are set, and then drops it.
     */
    var eventListener: UniCallbackWrapper? = null

    override fun currentWindowStyle(): Int {
        return windowStyle
    }

    constructor(
        app: IUniNativeApp,
        url: String,
        id: String,
        viewStyle: Map<String, Any>,
        page: IUniNativePage?,
        args: Map<String, Any?>?,
        options: Map<String, Any?>? = null
    ) : super(
        app, url, id, viewStyle, options
    ) {
        this.page = page
    }

    /**
     * If there is no popupDialog, the whole update is dropped, including the flag values.
     * showPopupDialog reads hideStatusBar and hideBottomNavigationIndicator only when it shows the
     * dialog.
     */
    override fun updateStyle(viewStyle: Map<String, Any>) {

        popupDialog?.let { popupDialog ->
            if (viewStyle.containsKey("hideStatusBar")) {
                // The current flag is passed as the fallback value, so an unparsable entry leaves
                // it as it was.
                this.hideStatusBar = UniUtil.getBoolean(viewStyle["hideStatusBar"], this.hideStatusBar)
                popupDialog.setStatusBarHidden(this.hideStatusBar)
            }
            if (viewStyle.containsKey("hideBottomNavigationIndicator")) {
                this.hideBottomNavigationIndicator =
                    UniUtil.getBoolean(viewStyle["hideBottomNavigationIndicator"], this.hideBottomNavigationIndicator)
                popupDialog.setNavigationBarHidden(this.hideBottomNavigationIndicator)
            }
        }

    }

    override fun destroy() {
        super.destroy()

        eventListener?.let { page?.removeEventListener(it) }
        eventListener = null
    }

    /**
     * Showing is posted to the UI queue; callback runs only once the dialog decides whether to
     * animate.
     */
    fun openPopup(option: Map<String, Any>?, callback: (() -> Unit)?) {
        UniSDKEngine.queueManager.runOnUIQueue {
            showPopupDialog(this, option, callback)
        }
    }

    /**
     * onUnload is dispatched synchronously, before the dialog is hidden on the UI queue.
     */
    fun closePopup(option: Map<String, Any>?, callback: (() -> Unit)?) {
        val pageEventData = EventDataHelper.getPageEventData("onUnload")
        super.dispatchPageEvent(pageEventData.type, pageEventData)

        // hasPopStat is false when another activity is on top of page's activity. In that case
        // dismissPopupDialog skips the hide animation.
        val hasPopStat = if (page != null) {
            val topPage = app.pageManager?.getTopPage()
            topPage?.androidActivity == page!!.androidActivity
        } else {
            true
        }

        UniSDKEngine.queueManager.runOnUIQueue {
            dismissPopupDialog(this, option, callback, hasPopStat)
        }
    }

    /**
     * Show popup dialog
     */
    private fun showPopupDialog(
        popupPage: DialogPage, option: Map<String, Any>?, callback: (() -> Unit)?
    ) {
        // Close existing popup if any
        if (popupPage.popupDialog != null) {
            // A dialog that is still open is dismissed before a new one replaces it.
            popupPage.popupDialog?.dismiss()
        }

        var hasPopState = true

        var context: Context = popupPage.app.context
        if (popupPage.page != null) {
            // pageActivity is taken from page. hasPopState is false when a different activity is
            // on top, which makes showWithAnimation show the dialog without animation.
            popupPage.pageActivity = popupPage.page.androidActivity as UniPageActivity?
            val topPage = popupPage.app.pageManager?.getTopPage()
            hasPopState = topPage?.androidActivity == popupPage.page.androidActivity
        }

        // With no activity from page, the runtime's top activity is used as the context. If that
        // activity is not a UniPageActivity, pageActivity stays null and the method returns below.
        if (popupPage.pageActivity == null) {
            // Try to get from activity manager
            (popupPage.app as? AppRuntime)?.activityManager?.getTopActivity()?.let {
                popupPage.pageActivity = it as? UniPageActivity
                context = it
            }
        } else {
            context = popupPage.pageActivity!!
        }

        // The listener is registered before the checks below, so it is in place even when no
        // dialog is created.
        popupPage.pageActivity?.registerActivityUnexpectedListener(ActivityUnexpectedListener(popupPage))

        val pageView = popupPage.containerView
        // Without both a container view and an activity, no dialog is shown and callback is never
        // invoked.
        if (pageView == null || popupPage.pageActivity == null) {
            return
        }

        // Create popup dialog
        val popupDialog = PopupDialog(context, popupPage, UniAppManager.currentApp.getNavigationBarColor())
        popupPage.popupDialog = popupDialog

        // Set content view
        popupDialog.setContentView(pageView)

        // Set cancel listener
        popupDialog.setOnCancelListener { dialog ->
            onDialogCancel(popupPage, dialog)
        }

        // Set back press handler
        popupDialog.setBackPressHandler {
            dispatchBackButton(popupPage)
        }

        if (popupPage.hideStatusBar) {
            popupDialog.setStatusBarHidden(true)
        }

        if (popupPage.hideBottomNavigationIndicator) {
            popupDialog.setNavigationBarHidden(true)
        }

        // super.initWindow is called directly with the dialog's window. The override would pass
        // the same window.
        super.initWindow(popupDialog.window)

        // Show with animation
        popupDialog.showWithAnimation(option, callback, hasPopState, popupPage, popupPage.page)

        // Saved so that a later close with animationType "auto" reuses the opening animation type.
        popupPage.startAnimationOption = option

        // Dispatch onShow event
        val pageEventData = EventDataHelper.getPageEventData("onShow")
        // onShow fires right after the show animation is scheduled, not after it ends.
        popupPage.dispatchPageEvent(pageEventData.type, pageEventData)

        (pageView as? PageFrameView)?.onShowFinish()
    }

    /**
     * Dismiss popup dialog
     */
    private fun dismissPopupDialog(
        popupPage: DialogPage, option: Map<String, Any>?, callback: (() -> Unit)?, hasPopState: Boolean
    ) {
        val dialog = popupPage.popupDialog
        // When no dialog is showing, callback runs at once on the UI queue. popupDialog is cleared
        // in both branches, even while an animated hide is still running.
        if (dialog == null || !dialog.isShowing) {
            callback?.invoke()
        } else {
            dialog.hideWithAnimation(option, popupPage, callback, hasPopState)
        }
        popupPage.popupDialog = null
    }

    /**
     * Handle dialog cancel (back button)
     */
    private fun onDialogCancel(popupPage: DialogPage, dialog: DialogInterface) {
        dispatchBackButton(popupPage)
    }

    /**
     * Restyling happens only when the style actually changes; before show the window is null.
     */
    override fun updateWindowStyle(style: Int) {
        if (windowStyle != style) {
            windowStyle = style
            applyWindowStyle(popupDialog?.window)
        }
    }

    // Window styling always targets the popup dialog's own window
    override fun applyWindowStyle(window: Window?) {
        super.applyWindowStyle(popupDialog?.window)
    }

    override fun applyStatusBarStyle(window: Window?, style: String?, color: Int?) {
        super.applyStatusBarStyle(popupDialog?.window, style, color)
    }

    override fun initWindow(window: Window?) {
        super.initWindow(popupDialog?.window)
    }

    override fun applyNavigationStyle(window: Window?, style: String?) {
        super.applyNavigationStyle(popupDialog?.window, style)
    }

    /**
     * Registered by showPopupDialog. It dismisses whatever dialog the page holds at the moment the
     * activity reports an unexpected state.
     */
    class ActivityUnexpectedListener(val page: DialogPage) : UniPageActivity.OnActivityUnexpectedListener {
        override fun onActivityUnexpected() {
            getPopupDialog(page)?.dismiss()
        }
    }

    companion object {
        /**
         * Get popup dialog for static access
         */
        private fun getPopupDialog(popupPage: DialogPage): PopupDialog? {
            return popupPage.popupDialog
        }

        /**
         * Dispatch back button event
         */
        private fun dispatchBackButton(popupPage: DialogPage): Boolean {
            // The result tells PopupDialog.onBackPressed whether the back press was consumed.
            // onDialogCancel ignores it.
            return popupPage.app.keyEventHelper.dispatchEvent("onBackButton", EventDataHelper.getKeyEventData("onBackButton", KeyEvent.KEYCODE_BACK))
        }
    }

}
