// Stand-in for the framework's app interface (io.dcloud.uniapp.appframe.IUniNativeApp), implemented by AppRuntime.
package io.dcloud.uniapp.appframe

import android.app.Application
import io.dcloud.animation.AppEventDispatcher
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uts.UniCallbackWrapper

interface IUniNativeApp : UniNativeApp {
    var appid: String
    var appConfig: AppConfig
    val context: Application
    val androidApplication: Application
    val appScheme: String
    val domManager: IDomManager
    var appTheme: String
    var osTheme: String
    val redirectInfo: Map<String, Any>
    val pageManager: IUniNativePageManager
    val appResource: UniAppResource
    val keyEventHelper: IEventHelper<(UniKeyEvent) -> Any?, UniKeyEvent>
    val appEventHelper: AppEventDispatcher
    val fonts: MutableMap<String, Any>
    val appStartDuration: Long
    fun addAppEventListener(event: String, function: Function1<*, *>): UniCallbackWrapper
    fun addEventListener(event: String, function: Function1<*, *>): UniCallbackWrapper
    fun addKeyEventListener(keyEvent: String, function: Function1<*, *>)
    fun loadFontFace(options: NativeLoadFontFaceOptions)
    fun onBackPressed(): Boolean
    fun onClosed()
    fun onEvent(event: String)
    fun onHide()
    fun onShow()
    fun quit()
    fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper)
    fun removeEventListener(callbackWrapper: UniCallbackWrapper)
    fun removeKeyEventListener(keyEvent: String, keyEventCallbackWrapper: UniCallbackWrapper)
    fun removeKeyEventListener(keyEventCallbackWrapper: UniCallbackWrapper)
    fun restartApp()
}
