// Stand-in for the framework's app host interface (io.dcloud.uniapp.appframe.IAppDelegate), implemented by AppEngineHost.
package io.dcloud.uniapp.appframe

import android.content.Context
import android.graphics.Typeface
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uts.UniCallbackWrapper

interface IAppDelegate {
    fun addEventListener(eventName: String, callback: (Any) -> Unit): UniCallbackWrapper?
    fun clear()
    fun dispatchAppErrorEvent(e: Throwable)
    fun findNodeAllById(pageId: String, nodeId: String): IUniNativeElement?
    fun findPageAllById(pageId: String): IUniNativePage?
    fun getActivityManager(): UniActivityManager?
    fun getAppConfig(): AppConfig?
    fun getAppContext(): Context?
    fun getAppName(): String
    fun getAppResource(): UniAppResource?
    fun getAppScheme(): String
    fun getAppTheme(): String
    fun getAppid(): String
    fun getFonts(): Map<String, Typeface>
    fun getNavigationBarColor(): Int
    fun getOsTheme(): String
    fun getPageManager(): IUniNativePageManager?
    fun isActivate(): Boolean
    fun onBackPressed(): Boolean
    fun onHide()
    fun onKeyDown(keyCode: Int): Boolean
    fun onKeyLongPress(keyCode: Int): Boolean
    fun onKeyUp(keyCode: Int): Boolean
    fun onShow()
    fun quit()
    fun setAppScheme(scheme: String)
    fun setAppTheme(value: String)
    fun setNavigationBarColor(color: Int)
}
