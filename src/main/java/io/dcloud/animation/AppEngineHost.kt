/*
 * Hosts one uni-app instance behind the IAppDelegate interface. initEngine loads the app's
 * generated config class by reflection, builds an AppRuntime, registers this host with
 * UniAppManager and then runs the app's IndexKt.main on the DOM queue. Most delegate methods
 * forward to nativeApp and fall back to an empty or "light" default while no app is loaded.
 * Lifecycle calls dispatch an AppLifecycleEvents event before forwarding. destroy and clear drop
 * the runtime, and a dedicated Looper loop reports crashes through dispatchAppErrorEvent and
 * restarts itself.
 */
package io.dcloud.animation

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import io.dcloud.animation.AppLifecycle.AppLifecycleEvents
import io.dcloud.uniapp.R
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IAppDelegate
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.appframe.UniAppThemeManager
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.NativeCrashManager
import io.dcloud.uniapp.util.PermissionUtils
import io.dcloud.uniapp.util.ReflectionUtils
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UniCallbackWrapper
import io.dcloud.uts.console
import org.json.JSONArray
import java.util.LinkedHashMap

internal class AppEngineHost(private val application: Application) : IAppDelegate {

    private val logTag: String = "UniAppEngineHost"
    private var launchTracker: LaunchTracker = LaunchTracker(application)
    private var nativeApp: IUniNativeApp? = null
    /**
     * Set by initEngine before the config is loaded, so it holds the id even when loading fails;
     * clear() resets it to empty.
     */
    private var appId: String = ""
    /**
     * Filled from a launch Uri by setAppSchemeFromUri and reset to empty on every onHide and in
     * destroy.
     */
    private var appScheme: String = ""
    private var navigationBarColor: Int = 0
    /**
     * Kept so repeated showLoadError calls reuse one dialog; it is nulled when its OK button is
     * pressed.
     */
    private var errorDialog: Dialog? = null

    override fun addEventListener(eventName: String, callback: (Any) -> Unit): UniCallbackWrapper? {
        return nativeApp?.addEventListener(eventName, callback)
    }

    /**
     * The destroy event is dispatched while nativeApp is still set, then the app is closed and
     * unregistered by appId, and shared theme and engine-context state are reset.
     */
    fun destroy() {
        AppLifecycleEvents.dispatch(AppLifecycleEvents.onAppDestroy)
        nativeApp?.onClosed()
        nativeApp = null
        setAppScheme("")
        UniAppManager.remove(appId)
        UniAppThemeManager.clear()
        val engineContext =
            GlobalRuntimeHolder.runtime.getEngineContext()
        engineContext.reset()
        UTSAndroid.unRegisterPrivacyAgreeAllListener()
    }

    override fun clear() {
        this.nativeApp = null
        this.appId = ""
    }

    /**
     * Errors reach the app's own onError listeners only when an app is loaded and has one
     * registered; otherwise they are printed, and also sent to the console in debug builds.
     */
    override fun dispatchAppErrorEvent(e: Throwable) {
        val isDebug = APKConfig.DEBUG
        val appEventHelper = nativeApp?.appEventHelper
        if (nativeApp != null && appEventHelper != null && appEventHelper.containsEvent("onError")) {
            appEventHelper.dispatchError(e)
        } else {
            this.logError(isDebug, e)
        }
    }

    /**
     * Returns null when there is no app or no page with that id; the page's document is cast to
     * IUniNativeDocument, and the cast throws if it is another type.
     */
    override fun findNodeAllById(pageId: String, nodeId: String): IUniNativeElement? {
        return nativeApp?.pageManager?.findPageById(pageId)?.let {
            (it.document as IUniNativeDocument).getNativeElementById(nodeId)
        }
    }

    override fun findPageAllById(pageId: String): IUniNativePage? {
        return nativeApp?.pageManager?.findPageById(pageId)
    }

    /**
     * Null unless the runtime is an AppRuntime, which is the only kind initEngine creates.
     */
    override fun getActivityManager(): UniActivityManager? {
        return (nativeApp as? AppRuntime)?.activityManager
    }

    override fun getAppConfig(): AppConfig? {
        return nativeApp?.appConfig
    }

    override fun getAppContext(): Context? {
        return nativeApp?.context
    }

    override fun getAppName(): String {
        return nativeApp?.appConfig?.name ?: ""
    }

    override fun getAppResource(): UniAppResource? {
        return nativeApp?.appResource
    }

    override fun getAppScheme(): String {
        return this.appScheme
    }

    override fun getAppTheme(): String {
        return nativeApp?.appTheme ?: "light"
    }

    override fun getAppid(): String {
        return this.appId
    }

    override fun getFonts(): Map<String, Typeface> {
        // Without an app each call returns a new empty map.
        return (nativeApp?.fonts as Map<String, Typeface>?) ?: LinkedHashMap()
    }

    override fun getNavigationBarColor(): Int {
        return this.navigationBarColor
    }

    override fun getOsTheme(): String {
        return nativeApp?.osTheme ?: "light"
    }

    override fun getPageManager(): IUniNativePageManager? {
        return nativeApp?.pageManager
    }

    /**
     * True only after initEngine's successful branch and until destroy or clear.
     */
    override fun isActivate(): Boolean {
        return this.nativeApp != null
    }

    /**
     * The back-press event is dispatched even with no app; the result is false unless the app
     * reports that it handled the press.
     */
    override fun onBackPressed(): Boolean {
        AppLifecycleEvents.dispatch(AppLifecycleEvents.onAppBackPressed)
        return nativeApp?.onBackPressed() == true
    }

    /**
     * Nothing happens, not even the pause event, when no app is loaded.
     */
    override fun onHide() {
        if (nativeApp != null) {
            AppLifecycleEvents.dispatch(AppLifecycleEvents.onAppPause)
            nativeApp?.onHide()
            this.setAppScheme("")
        }
    }

    /**
     * The key data is built before the app check, and false is returned when there is no key
     * helper; the three key methods differ only in the event name.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        val keyEventData = EventDataHelper.getKeyEventData("onKeyDown", keyCode)
        val keyEventHelper = nativeApp?.keyEventHelper ?: return false
        return keyEventHelper.dispatchEvent(keyEventData.type, keyEventData)
    }

    override fun onKeyLongPress(keyCode: Int): Boolean {
        val keyEventData = EventDataHelper.getKeyEventData("onKeyLongPress", keyCode)
        val keyEventHelper = nativeApp?.keyEventHelper ?: return false
        return keyEventHelper.dispatchEvent(keyEventData.type, keyEventData)
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        val keyEventData = EventDataHelper.getKeyEventData("onKeyUp", keyCode)
        val keyEventHelper = nativeApp?.keyEventHelper ?: return false
        return keyEventHelper.dispatchEvent(keyEventData.type, keyEventData)
    }

    override fun onShow() {
        AppLifecycleEvents.dispatch(AppLifecycleEvents.onAppResume)
        nativeApp?.onShow()
        launchTracker.startDebug()
        launchTracker.verifySdkVersionIfDebug(appId)
    }

    /**
     * Pending crash data is submitted before quitting; an empty string or "{}" means nothing is
     * pending.
     */
    override fun quit() {
        nativeApp?.let {
            // 在quite之前先判断是否有未上报的奔溃信息
            val crashInfoStr = CrashInfoHelper.readCrashInfo(it.context)
            if (crashInfoStr != "" && crashInfoStr != "{}") {
                NativeCrashManager.commitCRCheck(application, CrashInfoHelper.buildCheckInfo(crashInfoStr))
            }
            it.quit()
        }
    }

    override fun setAppScheme(scheme: String) {
        this.appScheme = scheme
    }

    override fun setAppTheme(value: String) {
        nativeApp?.appTheme = value
    }

    override fun setNavigationBarColor(color: Int) {
        this.navigationBarColor = color
    }

    /**
     * Flow for a cold start. Timing marks bracket the whole call, and the config class name is the
     * app package plus ".UniAppConfig", e.g. "a.b" gives "a.b.UniAppConfig". If reflection does
     * not yield an AppConfig, the host is still registered but nativeApp stays null, so the
     * getters return defaults and a debug build shows the load-error dialog.
     */
    fun initEngine(activity: AppLaunchActivity, appid: String) {
        val appTimeInfo = AppTimeTrace.getAppTimeInfo(appid)
        appTimeInfo.appEngineInitStartTime = System.currentTimeMillis()
        this.launchTracker.startDebug(appid, activity.intent)
        AppContextInitializer.configure(activity.application)
        this.appId = appid
        UniSDKEngine.initUTSHooksClassArray(activity.application)
        // The looper thread starts before config loading, on both branches.
        startLooperThread()
        val configClass = UniUtil.getUniAppPackage(appid) + ".UniAppConfig"
        val config = ReflectionUtils.newInstance(configClass)
        // 应用资源没有按照要求存在,无法找到应用 显示应用加载错误的提示
        if (config !is AppConfig) {
            UniAppManager.insetApp(this)
            LogUtils.e(logTag, "Failed to initialize the resource to find the application")
            this.showLoadError(activity)
        } else {
            AppConfigInitializer.init(activity.application, config)
            // Queue threading is set from the config before the runtime is created.
            UniSDKEngine.queueManager.setSingleThread(config.singleThread)
            val info = activity.intent.getStringExtra("load_dex_direct_info")
            // Both extras are removed after reading, so later reads of the same intent find
            // nothing.
            activity.intent.removeExtra("load_dex_direct_info")
            APKConfig.AUTO_TEST = UniUtil.getBoolean(activity.intent.getStringExtra("autoTest"), false)
            if (APKConfig.AUTO_TEST) {
                AutoTestRunner().start()
            }
            activity.intent.removeExtra("autoTest")
            nativeApp = AppRuntime(this@AppEngineHost.application, appid, config, info)
            nativeApp?.osTheme = activity.getPageTheme()
            // Registration follows the assignment to nativeApp, so lookups through UniAppManager
            // see a live app.
            UniAppManager.insetApp(this)

            getActivityManager()?.pushActivity(activity)
            getActivityManager()?.setTopActivity(activity)


            // Order: splash feature, activity ready, theme, insets, then the framework entry,
            // which runs asynchronously on the DOM queue.
            loadSplashFeature(nativeApp!!, activity)
            activity.onLoadAppReady(nativeApp!!)
            UniAppThemeManager.init()
            WindowInsetsManager.init(activity)
            startFrameWork(nativeApp!!)
            AppConfigInitializer.release(application)
        }
        // Recorded on both branches, including the load-error path.
        AppTimeTrace.getAppTimeInfo(appid).appEngineInitAfterTime = System.currentTimeMillis()
    }

    /**
     * 执行dex包内UTS代码
     */
    fun startFrameWork(app: IUniNativeApp) {
        // EasyCom components are set up on the DOM queue before main runs. The entry is
        // "<package>.IndexKt".main(UniNativeApp), e.g. "a.b.IndexKt". The end time is stored only
        // when main returns normally, and any failure goes through dispatchAppErrorEvent.
        val timeInfo = AppTimeTrace.getAppTimeInfo(app.appid)
        timeInfo.uniFrameWorkInitStartTime = AppTimeTrace.getTimeMillis()
        val isDebug = APKConfig.DEBUG
        UniSDKEngine.queueManager.runOnDomQueue {
            initUTSEasyCom(app.context)
            val utsPkg = UniUtil.getUniAppPackage(app.appid)
            val className = "$utsPkg.IndexKt"
            try {
                // 1. 加载 IndexKt 类
                val clazz = Class.forName(className)
                // 2. 获取 main 方法
                val mainMethod =
                    clazz.getMethod("main", UniNativeApp::class.java)
                // 3. 设置可访问性
                mainMethod.isAccessible = true
                // 4. 调用静态方法（第一个参数为 null，因为是静态方法）
                mainMethod.invoke(null, app)
                timeInfo.uniFrameWorkInitAfterTime = AppTimeTrace.getTimeMillis()
            } catch (e: ClassNotFoundException) {
                this.logMessage(isDebug, "Unable to load index Kotlin class")
                this.dispatchAppErrorEvent(e)
            } catch (e: Throwable) {
                e.printStackTrace()
                this.dispatchAppErrorEvent(e)
            }
        }
    }

    private fun startLooperThread() {
        // runLooper blocks inside Looper.loop on the LoopRunner side and re-posts itself after a
        // crash.
        LoopRunner.post {
            runLooper(this@AppEngineHost)
        }
    }

    fun showLoadError(activity: Activity) {
        // Only debug builds show the dialog. Because it cannot be cancelled, only OK closes it,
        // and OK also finishes the activity.
        if (APKConfig.DEBUG) {
            if (errorDialog == null) {
                errorDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.uniappx_app_load_error_tips)
                    .setPositiveButton(android.R.string.ok) { di, which ->
                        activity.finish()
                        errorDialog?.dismiss()
                        errorDialog = null
                    }.create()
                errorDialog?.setCancelable(false)
            }
            errorDialog?.show()
        }
    }

    /**
     * Stack traces are always printed; console output happens only in debug.
     */
    fun logError(isDebug: Boolean, throwable: Throwable) {
        if (isDebug) {
            console.errorV1(throwable)
        }
        throwable.printStackTrace()
    }

    /**
     * The message always goes to LogUtils and also goes to the console in debug.
     */
    fun logMessage(isDebug: Boolean, msg: String) {
        if (isDebug) {
            console.error(msg)
        }
        LogUtils.e(msg)
    }

    fun onActivityLaunched(intent: Intent?, activity: Activity) {
        this.launchTracker.startDebug()
    }

    fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        PermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    fun closePage(pageId: String, pageUrl: String) {
        // nativeApp is read when the task runs, so a close queued after clear or destroy does
        // nothing.
        UniSDKEngine.queueManager.runOnDomQueue {
            nativeApp?.pageManager?.onPageClose(pageId, pageUrl)
        }
    }


    fun setAppSchemeFromUri(uri: Uri?) {
        // A null Uri leaves the current scheme unchanged.
        uri?.let {
            setAppScheme(it.toString())
        }
    }

    /**
     * 初始化EasyCom的自定义组件
     *
     * 读取 BuildConfig 中的 UTSEasyCom 配置，逐个调用其中声明的类方法
     */
    fun initUTSEasyCom(context: Context) {
        try {
            // 读取 BuildConfig 中的 UTSEasyCom 字段
            val clazz = Class.forName("${context.packageName}.BuildConfig")
            // BuildConfig.UTSEasyCom is expected to hold a JSON array of objects with "class" and
            // "method" keys.
            val field = clazz.getField("UTSEasyCom")
            val value = field.get(null)?.toString()

            // 解析 JSON 数组
            val array = JSONArray(value)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val className = obj.getString("class")
                val methodName = obj.getString("method")

                // Each class is created with its no-argument constructor and the named no-argument
                // method is called on it. A missing field is only logged, and any other exception
                // ends the loop, so the remaining entries are skipped.
                val targetClass = Class.forName(className)
                val method = targetClass.getDeclaredMethod(methodName)
                method.invoke(targetClass.newInstance())
            }
        } catch (e: NoSuchFieldException) {
            LogUtils.i("initUTSEasyCom NoSuchFieldException: ${e.message}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls load(app, activity) on a fresh AOLFeature instance found by name.
     */
    private fun loadSplashFeature(nativeApp: IUniNativeApp, activity: Activity) {
        try {
            val featureClazz = Class.forName("io.dcloud.uniapp.splash.AOLFeature")
            val method = featureClazz.getDeclaredMethod(
                "load",
                IUniNativeApp::class.java,
                Activity::class.java
            )
            method.invoke(featureClazz.newInstance(), nativeApp, activity)
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * If an exception escapes Looper.loop, it is reported and a new runLooper is posted, so
         * the loop resumes after each crash.
         */
        private fun runLooper(engine: AppEngineHost) {
            try {
                Looper.loop();
            } catch (e: Throwable) {
                e.printStackTrace();
                engine.dispatchAppErrorEvent(e);
                engine.startLooperThread();
            }
        }
    }
}
