/*
 * Implements the native app object for one uni-app id: it exposes the app's config, resources and
 * managers, and keeps the chosen theme per app id in shared preferences. It sends listener
 * registration and lifecycle callbacks to one of two dispatchers, one for key events and one for
 * app events. Lifecycle hooks become named events such as onShow, onHide, onExit and onBackButton.
 * onClosed sends onExit and then tears down the page, DOM, key-event and activity managers.
 */
package io.dcloud.animation

import android.app.Application
import android.text.TextUtils
import android.view.KeyEvent

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.appframe.UniPageManagerImpl
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.SPUtil
import io.dcloud.uniapp.util.TypeFaceUtil
import io.dcloud.uts.UniCallbackWrapper

class AppRuntime(
	context: Application,
	override var appid: String,
	override var appConfig: AppConfig,
	private val debugUrl: String?
) : IUniNativeApp {

	override val context: Application
		get() = application

	override val androidApplication: Application
		get() = context

	override val appScheme: String
		get() = UniSDKEngine.appHost?.getAppScheme() ?: ""

	override val domManager: IDomManager =
		DomRenderer(this, appConfig.singleThread)

	/**
	 * Reads the stored theme for this app id and falls back to the config default; the setter
	 * saves only light, dark or auto and ignores any other value.
	 */
	override var appTheme: String
		get() = SPUtil.get("${appid}__appTheme") ?: appConfig.defaultAppTheme
		set(value) {
			when (value) {
				"light", "dark", "auto" -> {
					SPUtil.put("${appid}__appTheme", value)
				}

				else -> {

				}
			}
		}

	/**
	 * The first assignment, made while the field is still empty, is stored without an event; later
	 * changes dispatch onThemeChange only when the value differs, so setting dark and then light
	 * fires once, for light.
	 */
	override var osTheme: String = ""
		set(value) {
			when {
				TextUtils.isEmpty(field).not() -> {
					if (field != value) {
						field = value
						val themeChangeEvent =
							EventDataHelper.getUniThemeChangeEventData("onThemeChange", field)
						this.appEventHelper.dispatchEvent(
							themeChangeEvent.type,
							themeChangeEvent
						)
					}
				}

				else -> {
					field = value
				}
			}
		}

	override val redirectInfo: Map<String, Any>
		get() = mapOf("debug" to mapOf("url" to debugUrl))

	override val pageManager: IUniNativePageManager = UniPageManagerImpl(this)

	private val application: Application = context

	/**
	 * Must stay below application, because property initializers run in declaration order and
	 * application would otherwise not yet be set here.
	 */
	override val appResource: UniAppResource = UniAppResource(
		application,
		this.appid,
		1,
		appConfig
	)

	override val keyEventHelper: KeyEventDispatcher =
		KeyEventDispatcher(appid, appConfig.singleThread)


	override val appEventHelper: AppEventDispatcher = AppEventDispatcher(
		appid,
		appConfig.singleThread
	)

	override val fonts: MutableMap<String, Any> by lazy { mutableMapOf() }

	/**
	 * Elapsed time from APK start to the start of this app's activity initialisation, both read
	 * from AppTimeTrace.
	 */
	override val appStartDuration: Long
		get() = (AppTimeTrace.getAppTimeInfo(appid).appActivityInitStartTime - AppTimeTrace.apkStartTime)

	var activityManager: UniActivityManager =
		UniActivityManager(appid, appConfig.singleThread)

	override fun addAppEventListener(event: String, function: Function1<*, *>): UniCallbackWrapper {
		return this.appEventHelper.addEventListener(event, function)
	}

	override fun addEventListener(event: String, function: Function1<*, *>): UniCallbackWrapper {
		// Names that the key dispatcher claims are registered there; every other name goes to the
		// app dispatcher.
		if (this.keyEventHelper.belongToEvent(event)) {
			return keyEventHelper.addEventListener(event, function)
		}
		return appEventHelper.addEventListener(event, function)
	}

	override fun addKeyEventListener(keyEvent: String, function: Function1<*, *>) {
		keyEventHelper.addEventListener(keyEvent, function)
	}

	override fun loadFontFace(options: NativeLoadFontFaceOptions) {
		TypeFaceUtil.loadFontFaceImpl(options,this.fonts)
	}

	override fun onBackPressed(): Boolean {
		val backData = EventDataHelper.getKeyEventData("onBackButton", KeyEvent.KEYCODE_BACK)
		// The key dispatch result is returned as is, so the listeners' handling decides what the
		// back press returns.
		return this.keyEventHelper.dispatchEvent(
			backData.type,
			backData
		)
	}

	override fun onClosed() {
		val closedEvent = EventDataHelper.getAppEventData("onExit")
		// onExit is sent first, while the page, DOM, key and activity managers are still alive.
		this.appEventHelper.dispatchEvent(
			closedEvent.type,
			closedEvent
		)
		this.pageManager.destroy()
		this.domManager.onDestroy()
		this.keyEventHelper.destroy()
		this.activityManager.destroy()
		this.fonts.clear()
		//清理app打点信息
		AppTimeTrace.clearTimeInfo(appid)
	}

	override fun onEvent(event: String) {
		if (event == "onLaunch") {
			// Records the launch start time only once; zero means not yet set, so later onLaunch
			// events keep the first time.
			if (AppTimeTrace.getAppTimeInfo(appid).uniAppOnLaunchStartTime == 0L) {
				AppTimeTrace.getAppTimeInfo(appid).uniAppOnLaunchStartTime = AppTimeTrace.timeMillis
			}
		}
	}

	override fun onHide() {
		val event = EventDataHelper.getAppEventData("onHide")
		this.appEventHelper.dispatchEvent(
			event.type, event
		)
	}

	/**
	 * Suppresses the first onShow, so only later calls dispatch an onShow event.
	 */
	private var firstShow = true

	override fun onShow() {
		if (!firstShow) {
			val appEventData = EventDataHelper.getAppEventData("onShow")
			this.appEventHelper.dispatchEvent(
				appEventData.type, appEventData
			)
		} else {
			firstShow = false
		}
	}

	override fun quit() {
		// Only finishes the activities; the onClosed teardown is not run here.
		this.activityManager.finishAllActivity()
	}

	override fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper) {
		appEventHelper.removeEventListener(event, callbackWrapper)
	}

	override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
		appEventHelper.removeEventListener(callbackWrapper)
	}

	override fun removeKeyEventListener(keyEvent: String, keyEventCallbackWrapper: UniCallbackWrapper) {
		keyEventHelper.removeEventListener(keyEvent, keyEventCallbackWrapper)
	}

	override fun removeKeyEventListener(keyEventCallbackWrapper: UniCallbackWrapper) {
		keyEventHelper.removeEventListener(keyEventCallbackWrapper)
	}

	override fun restartApp() {

	}
}
