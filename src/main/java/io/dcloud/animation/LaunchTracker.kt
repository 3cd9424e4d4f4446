/*
 * Sets up debug support for an application by calling a LocalServer class and a DexSwap class
 * through ReflectionUtils, with no direct compile-time link to either. The constructor gives a
 * bare Activity the application as its context, then shows debug information and starts leak
 * tracking. Later, startDebug runs only when APKConfig.DEBUG is set: it may load a dex for the app
 * id, builds the server once and starts it. The leak-tracking callback reads the shared server
 * field each time it is called, so it sees a server created after construction.
 */
package io.dcloud.animation

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alibaba.fastjson.JSON
import io.dcloud.uniapp.interfaces.ICallBack
import io.dcloud.uniapp.interfaces.IServer
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.DHFile
import io.dcloud.uniapp.util.ReflectionUtils
import io.dcloud.uniapp.util.UniUtil
import java.io.File

class LaunchTracker(application: Application) {

    val application: Application
    /**
     * Created directly rather than by the framework, so it has no base context until init assigns
     * one.
     */
    val activity = Activity()
    var server: IServer? = null

    init {
        this.application = application
        // Attach the application as base context of the bare activity
        val localClass = Class.forName("android.content.ContextWrapper")
        val mBase = localClass.getDeclaredField("mBase")
        mBase.isAccessible = true
        mBase[activity] = application
        showDebugInformation();
        initLeakCanary();
    }

    fun initLeakCanary() {
        ReflectionUtils.invokeMethod(
            "io.dcloud.debug.LocalServer",
            "initializeLeakCanary",
            null, arrayOf(
                Application::class.java, ICallBack::class.java
            ), arrayOf(
                application, object : ICallBack {
                    // Reads server on every call instead of capturing it, so it returns null until
                    // initServer has built one.
                    override fun onCallBack(code: Int, data: Any?): Any? {
                        return server
                    }
                })
        )
    }

    fun showDebugInformation() {
        ReflectionUtils.invokeMethod(
            "io.dcloud.debug.LocalServer",
            "showDebugInformation",
            null, arrayOf(
                Application::class.java
            ), arrayOf(
                application
            )
        )
    }

    fun initServer(intent: Intent) {
        // Missing extras become empty strings, which the checks below treat as absent.
        var ip = intent.getStringExtra("ip") ?: ""
        var port = intent.getStringExtra("port") ?: ""


        if (ip == "" || port == "") {
            val cached = activity.externalCacheDir?.path + File.separator + "uni-debug-info"
            val content = DHFile.readAll(cached)
            if (content != null) {
                val info = JSON.parseObject(String(content))
                ip = info["ip"] as? String ?: ""
                // Entries that are missing or not strings become empty, which also prevents a
                // server from being built.
                port = info["port"] as? String ?: ""
            }
        }
        if (ip != "" && port != "") {
            // Stays null if the reflected construction does not produce an IServer.
            server =
                ReflectionUtils.newInstance(
                    "io.dcloud.debug.LocalServer",
                    arrayOf(
                        Activity::class.java,
                        String::class.java,
                        String::class.java,
                        Intent::class.java
                    ), arrayOf(
                        activity, ip, port, intent
                    )
                ) as? IServer
        }
    }

    fun verifySdkVersion(appId: String) {
        ReflectionUtils.invokeMethod(
            "io.dcloud.debug.LocalServer",
            "verifySDKVersion",
            null,
            arrayOf(
                Application::class.java,
                String::class.java
            ),
            arrayOf(
                application,
                appId
            )
        )
    }

    fun verifySdkVersionIfDebug(appId: String) {
        if (APKConfig.DEBUG) {
            verifySdkVersion(appId)
        }
    }

    fun loadDex(appId: String) {
        ReflectionUtils.invokeMethod(
            "io.dcloud.debug.DexSwap",
            "loadDex",
            null,
            arrayOf(
                Application::class.java,
                String::class.java
            ),
            arrayOf(
                application,
                appId
            )
        )
    }

    /**
     * With the defaults, an empty app id skips dex loading, and an empty Intent has no extras, so
     * initServer depends on the cached file. The server is built only once; later calls start the
     * existing instance again.
     */
    fun startDebug(appId: String = "", intent: Intent = Intent()) {
        if (APKConfig.DEBUG) {
            if (!UniUtil.isEmpty(appId)) {
                loadDex(appId)
            }

            if (server == null) {
                initServer(intent)
            }
            server?.start()
        }
    }
}
