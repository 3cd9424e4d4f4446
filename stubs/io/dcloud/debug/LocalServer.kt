package io.dcloud.debug

import android.app.Activity
import android.app.Application
import android.content.Intent
import io.dcloud.uniapp.interfaces.ICallBack
import io.dcloud.uniapp.interfaces.IServer

// The debug server a debug build loads by name; records what the launch tracker asks of it
class LocalServer(val activity: Activity, ip: String, port: String, intent: Intent) : IServer {
    val address = "$ip:$port"
    var starts = 0

    init {
        created.add(this)
    }

    override fun start() {
        starts++
    }

    companion object {
        val created = mutableListOf<LocalServer>()
        val calls = mutableListOf<String>()
        var leakCallback: ICallBack? = null

        @JvmStatic
        fun showDebugInformation(app: Application) {
            calls.add("showDebugInformation")
        }

        @JvmStatic
        fun initializeLeakCanary(app: Application, callback: ICallBack) {
            calls.add("initializeLeakCanary")
            leakCallback = callback
        }

        @JvmStatic
        fun verifySDKVersion(app: Application, appId: String) {
            calls.add("verifySDKVersion:$appId")
        }
    }
}
