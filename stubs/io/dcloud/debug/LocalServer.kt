// Stand-in for the framework's debug server (io.dcloud.debug.LocalServer), which LaunchTracker loads by name in a debug build: plain, it logs and connects to no IDE.
package io.dcloud.debug

import android.app.Activity
import android.app.Application
import android.content.Intent
import io.dcloud.uniapp.interfaces.ICallBack
import io.dcloud.uniapp.interfaces.IServer
import io.dcloud.uniapp.util.LogUtils

class LocalServer(activity: Activity, ip: String, port: String, intent: Intent) : IServer {
    val address = "$ip:$port"

    override fun start() {
        LogUtils.i("debug server for $address")
    }

    companion object {
        @JvmStatic
        fun showDebugInformation(app: Application) {
            LogUtils.i("debug build of " + app.packageName)
        }

        // no leak tracker and no SDK versions to compare here
        @JvmStatic
        fun initializeLeakCanary(app: Application, callback: ICallBack) {
        }

        @JvmStatic
        fun verifySDKVersion(app: Application, appId: String) {
        }
    }
}
