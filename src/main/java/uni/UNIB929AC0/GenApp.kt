/*
 * Sets up the app's lifecycle hooks for redirects, battery-optimisation prompts and exiting on a
 * double back press. At launch it reads the stored privacy-consent flag, then checks the top page
 * after a delay and may switch to the home tab. A "privacy-agreed" event and every onAppShow run
 * runBatteryOptimizeFlow once consent and a uid are both stored. The isExiting and firstBackTime
 * state is shared by the back-press, exit and show hooks. Both the back-press exit path and onExit
 * remove the "privacy-agreed" listener.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.`$off` as uni_off
import io.dcloud.uniapp.extapi.`$on` as uni_on
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.qdBatteryOptimize.exitApp

open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLaunch(fun(_: OnLaunchOptions){
            // 兼容 boolean/string/number 三种存储形式
            val hasAgreedPrivacyValue = uni_getStorageSync("hasAgreedPrivacy")
            // Turns the stored value into a Boolean: true, "true", "1" and 1 give true, while
            // "yes", 0 or a missing value give false. The result is captured once here, so the
            // delayed check below sees the value as it was at launch.
            var hasAgreedPrivacy = if (UTSAndroid.`typeof`(hasAgreedPrivacyValue) == "boolean") {
                hasAgreedPrivacyValue as Boolean
            } else if (UTSAndroid.`typeof`(hasAgreedPrivacyValue) == "string") {
                val value = hasAgreedPrivacyValue as String
                value == "true" || value == "1"
            } else if (UTSAndroid.`typeof`(hasAgreedPrivacyValue) == "number") {
                numberEquals(hasAgreedPrivacyValue as Number, 1)
            } else {
                false
            }
            console.log("hasAgreedPrivacy", hasAgreedPrivacy)
            // 延迟一下再检查当前页面
            setTimeout(fun(){
                       // The last entry in the page stack is the page now on screen, read 100 ms
                       // after launch.
                       var pages = getCurrentPages()
                       var currentPage = pages[pages.length - 1].route
                       // 当前不在邀请码页和登录页时
                       if (currentPage != "pages/invitationCode/invitationCode" && currentPage != "pages/login/login") {
                           // 检查登录状态
                           var uid = uni_getStorageSync("uid")
                           // An empty string for this flag is treated below the same as "true".
                           var invitationCodeCompleted = uni_getStorageSync("invitationCodeCompleted")
                           // 检查是否已同意隐私协议（与 LoginAuth 一致，兼容 string/number）
                           if (!hasAgreedPrivacy) {
                                   // This return leaves only the timer callback, so without
                                   // consent the app stays on whatever page it opened on.
                                   return
                               }
                           // 已登录且完成事务，跳转到首页
                           if (uid != "" && (invitationCodeCompleted == "true" || invitationCodeCompleted == "")) {
                                   // A second 100 ms delay means the tab switch happens about 200
                                   // ms after launch.
                                   setTimeout(fun(){
                                           uni_switchTab(SwitchTabOptions(url = "/pages/index/index"))
                                       }, 100)
                               }
                       }
                   }, 100)
            console.log("App Launch")
            // 监听隐私协议同意事件，用户同意后再执行需要权限的操作
            uni_on("privacy-agreed", fun(){
                       // 检查是否同意隐私协议
                       val privacyAgreedValue = uni_getStorageSync("hasAgreedPrivacy")
                       // Storage is parsed again here because consent is normally written after
                       // launch, so the launch-time value would be stale.
                       val privacyAgreed = if (UTSAndroid.`typeof`(privacyAgreedValue) == "boolean") {
                           privacyAgreedValue as Boolean
                       } else if (UTSAndroid.`typeof`(privacyAgreedValue) == "string") {
                           val value = privacyAgreedValue as String
                           value == "true" || value == "1"
                       } else if (UTSAndroid.`typeof`(privacyAgreedValue) == "number") {
                           numberEquals(privacyAgreedValue as Number, 1)
                       } else {
                           false
                       }
                       if (privacyAgreed) {
                               // 用户已同意隐私协议，可以执行需要权限的操作
                               val userId = uni_getStorageSync("uid")
                               if (userId != "") {
                                       // 已登录，执行后台电池优化申请流程
                                       runBatteryOptimizeFlow()
                                   }
                           }
                   })
        }, __ins)
        // Runs the battery-optimisation flow on every return to the foreground when consent and a
        // uid are both stored. Nothing runs once an exit has begun.
        onAppShow(fun(_: OnShowOptions){
            // 正在退出时不再处理
            if (isExiting) {
                return
            }
            val privacyAgreedValue = uni_getStorageSync("hasAgreedPrivacy")
            val privacyAgreed = if (UTSAndroid.`typeof`(privacyAgreedValue) == "boolean") {
                privacyAgreedValue as Boolean
            } else if (UTSAndroid.`typeof`(privacyAgreedValue) == "string") {
                val value = privacyAgreedValue as String
                value == "true" || value == "1"
            } else if (UTSAndroid.`typeof`(privacyAgreedValue) == "number") {
                numberEquals(privacyAgreedValue as Number, 1)
            } else {
                false
            }
            if (privacyAgreed && uni_getStorageSync("uid") != "") {
                runBatteryOptimizeFlow()
            }
            console.log("App Show")
        }, __ins)
        onAppHide(fun(){
            console.log("App Hide")
        }, __ins)
        onLastPageBackPress(fun(){
            console.log("App LastPageBackPress")
            // 两秒内连续按两次返回键才退出
            if (numberEquals(firstBackTime, 0)) {
                uni_showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
                firstBackTime = Date.now()
                setTimeout(fun(){
                    firstBackTime = 0
                }, 2000)
            } else if (Date.now() - firstBackTime < 2000) {
                // The flag is set before exitApp so that an onAppShow fired during teardown
                // returns early.
                isExiting = true
                firstBackTime = Date.now()
                // Removes the "privacy-agreed" listener registered at launch before exitApp is
                // called.
                uni_off("privacy-agreed", null)
                exitApp()
            }
        }, __ins)
        onExit(fun(){
            console.log("App Exit")
            // The same flag and listener removal as the back-press exit path, for exits started by
            // the system.
            isExiting = true
            uni_off("privacy-agreed", null)
        }, __ins)
    }
    companion object {
        /**
         * Builds a new style map on each access; styles below turns it into the cached form once,
         * on first use.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "uni-row" to _pS(_uM("flexDirection" to "row")),
                    "uni-column" to _pS(_uM("flexDirection" to "column"))
                )
            }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(this.styles0))
        }
    }
}
