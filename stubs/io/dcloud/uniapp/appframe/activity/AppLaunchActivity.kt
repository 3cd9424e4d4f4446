// Stand-in for the framework's launcher activity (io.dcloud.uniapp.appframe.activity.AppLaunchActivity): starts the
// engine for this app and hands back, keys and show/hide to it, and activity results to the registered callbacks.
package io.dcloud.uniapp.appframe.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import io.dcloud.animation.AppEngineHost
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.runtime.UniActivityParams
import io.dcloud.uts.UTSAndroid

open class AppLaunchActivity : Activity() {
    internal lateinit var engineHost: AppEngineHost
    var nativeApp: IUniNativeApp? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.hostContext = application
        UTSAndroid.hostActivity = this
        engineHost = AppEngineHost(application)
        engineHost.initEngine(this, APPID)
    }

    fun getPageTheme(): String {
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }

    fun onLoadAppReady(app: IUniNativeApp) {
        nativeApp = app
    }

    override fun onResume() {
        super.onResume()
        engineHost.onShow()
    }

    override fun onPause() {
        engineHost.onHide()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UTSAndroid.activityCallbacks.toList().forEach { it.onActivityResult(UniActivityParams(), requestCode, resultCode, data) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        engineHost.onKeyDown(keyCode) || super.onKeyDown(keyCode, event)

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean =
        engineHost.onKeyUp(keyCode) || super.onKeyUp(keyCode, event)

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean =
        engineHost.onKeyLongPress(keyCode) || super.onKeyLongPress(keyCode, event)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!engineHost.onBackPressed()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (isFinishing) engineHost.destroy()
        super.onDestroy()
    }

    companion object {
        const val APPID = "__UNI__B929AC0"
    }
}
