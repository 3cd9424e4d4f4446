// Stand-in for the framework's window insets helper (io.dcloud.uniapp.util.WindowInsetsManager).
package io.dcloud.uniapp.util

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.Window
import io.dcloud.uniapp.appframe.UniBasePage

object WindowInsetsManager {
    fun init(activity: Activity) {
    }

    fun cancelContinuousOnApplyWindowInsetsListener(view: View?) {
        view?.setOnApplyWindowInsetsListener(null)
    }

    // tells the page the current light/dark mode of the window
    fun updateNavigationMode(window: Window, page: UniBasePage, callback: (String) -> Unit) {
        val night = window.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        callback(if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light")
    }
}
