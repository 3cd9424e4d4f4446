// Stand-in for the framework's base page (io.dcloud.uniapp.appframe.UniBasePage): page events, touch relay and the
// window/system bar styling of its window.
package io.dcloud.uniapp.appframe

import android.app.Activity
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import io.dcloud.animation.TouchEventDispatcher
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uts.UniCallbackWrapper

open class UniBasePage(
    val app: IUniNativeApp,
    val url: String,
    override val id: String,
    val viewStyle: io.dcloud.uts.Map<String, Any>,
    val options: io.dcloud.uts.Map<String, Any?>?
) : IUniNativePage {
    open val type: String get() = "page"
    override var document: Any? = null
    override val androidActivity: Activity? get() = pageActivity
    var pageActivity: UniPageActivity? = null
    var containerView: View? = null
    var hideStatusBar = false
    var hideBottomNavigationIndicator = false
    var startAnimationOption: io.dcloud.uts.Map<String, Any>? = null
    var navigationMode = ""
    var androidThreeButtonNavigationTranslucent = false
    var statusBarStyle: String? = null
    var destroyed = false
    // the page's event listeners, when the page has them
    var pageEventHelper: IEventHelper<Function1<*, *>, UniPageEvent>? = null
    val touchEventDispatcher = TouchEventDispatcher()

    open fun currentWindowStyle(): Int = 0
    open fun updateStyle(viewStyle: io.dcloud.uts.Map<String, Any>) {}
    open fun updateWindowStyle(style: Int) {}

    open fun destroy() {
        destroyed = true
        pageEventHelper?.destroy()
    }

    fun dispatchPageEvent(type: String, event: UniPageEvent) {
        pageEventHelper?.dispatchEvent(type, event)
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        pageEventHelper?.removeEventListener(callbackWrapper)
    }

    fun dispatchTouchEvent(context: Any, event: MotionEvent?) {
        touchEventDispatcher.dispatchTouch(context, event)
    }

    open fun initWindow(window: Window?) {
        applyWindowStyle(window)
    }

    open fun applyWindowStyle(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    open fun applyStatusBarStyle(window: Window?, style: String?, color: Int?) {
        window ?: return
        statusBarStyle = style
        color?.let { window.statusBarColor = it }
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = style == "dark"
    }

    open fun applyNavigationStyle(window: Window?, style: String?) {
        window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = style == "light"
    }

    fun changeSystemBarTextColor(activity: Activity?, mode: String) {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = mode == "light"
    }

    fun changeNavigationBarColor(activity: Activity?, translucent: Boolean) {
        val window = activity?.window ?: return
        window.navigationBarColor = if (translucent) Color.TRANSPARENT else
            (if (navigationMode == "dark") Color.BLACK else Color.WHITE)
    }
}
