/*
 * Builds a settings page whose rows open other pages, show the stored user id, log out, or
 * deactivate the account. Setup creates four refs (uid, showPopup, countdown, timerId) once per
 * page instance. The closures change these refs and the render function reads them. Deactivation
 * has two steps: startCountdown opens a confirmation popup and starts a one-second interval.
 * popupAction then ignores confirm taps until the countdown reaches zero, and only after that
 * calls deactivateAction. Both logout and a successful deactivation remove the same two storage
 * keys and relaunch to the login page. Styles come from a static map that is normalized lazily.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastSuccess

/**
 * Page subclass whose behaviour lives entirely in the companion: setup builds the state and
 * closures, and the styles maps and option fields describe the component to the framework.
 */
open class GenPagesSettingSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once when the page instance is set up and returns the render function. The refs
        // declared here are captured by both the event closures and that render function, so a
        // change in one is seen by the other.
        var setup: (GenPagesSettingSetting) -> Any? = fun(__props: GenPagesSettingSetting): Any? {
            val __ins = getCurrentInstance()!!
            val __renderer = __ins.proxy as GenPagesSettingSetting
            __ins.renderCache
            // Stays empty until onLoad fills it, so the first render can show a blank user id.
            val uid = ref("")
            ref("")
            val showPopup = ref<Boolean>(false) //是否显示确认弹窗
            // Seconds left before the confirm button accepts a tap; 0 means confirm is enabled.
            val countdown = ref<Number>(0) //倒计时秒数
            // 0 means no interval is running; every place that clears the interval also resets
            // this to 0, so the non-zero checks below stay accurate.
            val timerId = ref<Number>(0)              //定时器id

            //生命周期钩子
            onLoad(fun(option: OnLoadOptions) {
                // Reads the id saved under "uid" when the page loads; the render function later
                // shows this value in the 用户ID row.
                uid.value = getStorageSync("uid") as String
               
            })
           
            //注销确认函数
            val deactivateAction = fun() {
                // The request body is an object with a single "uid" key holding the id read at
                // load time.
                val obj = _uO("uid" to uid.value)
                getUserApi().deactivateUser(obj).then(fun(o: Any?) {
                    // Only a response whose code equals 200 counts as success; any other code
                    // shows the failure toast and leaves storage and the current page untouched.
                    val code = (o as UTSJSONObject)["code"] as Number
                    if (numberEquals(code, 200)) {
                        // Both keys are removed before the toast and relaunch, so the login page
                        // finds no leftover uid or userInfo.
                        removeStorageSync("uid")
                        removeStorageSync("userInfo")
                        // 清空缓存数据
                        showToast(ShowToastOptions(
                            title = "注销成功",
                            duration = null,
                            mask = null,
                            icon = "success",
                            image = null,
                            success = fun(res: ShowToastSuccess) {
                                //跳转到登录页
                                reLaunch(ReLaunchOptions(url = "/pages/login/login"))
                            },
                            fail = null,
                            complete = null
                        ))
                    } else {
                        // A plain text toast with no icon; the popup is already closed, so the
                        // user stays on the settings page.
                        showToast(ShowToastOptions(
                            title = "注销失败",
                            duration = null,
                            mask = null,
                            icon = "none",
                            image = null,
                            success = null,
                            fail = null,
                            complete = null
                        ))
                    }
                })
            }
            //退出登录
            val logoutAction = fun() {
                // Logout makes no server call; it only clears the same two local keys that a
                // successful deactivation clears.
                removeStorageSync("uid")
                removeStorageSync("userInfo")
                // reLaunch closes every open page before opening login, so the back action cannot
                // return to this settings page.
                reLaunch(ReLaunchOptions(url = "/pages/login/login"))
            }
            //页面跳转函数
            fun navigateAction(url: String) {
                // navigateTo pushes the target onto the page stack, so going back returns here;
                // each row passes a fixed path.
                navigateTo(NavigateToOptions(url = url))
            }
            //弹窗函数
            fun popupAction(type: String) {
                // Only the literal "cancel" is treated as cancel; every other value, including
                // "confirm", takes the confirm branch.
                if (type == "cancel") {
                    // Cancel hides the popup and stops the timer but leaves countdown as it is;
                    // startCountdown resets it to 7 the next time it runs.
                    showPopup.value = false
                    if (!numberEquals(timerId.value, 0)) {
                        clearInterval(timerId.value)
                        timerId.value = 0
                    }
                } else {
                    // Confirm taps are ignored while the countdown runs; for example, with
                    // countdown at 3 this returns and the popup stays open.
                    if (countdown.value > 0) {
                        return
                    }
                    showPopup.value = false
                    // The popup is hidden right away, before the request's result arrives.
                    deactivateAction()
                }
            }
              //显示注销弹窗并开始倒计时
              val startCountdown = fun() {
                    // Each tap on 注销账号 reopens the popup and restarts the full wait.
                    showPopup.value = true
                    // With the interval below, confirm is enabled 7 seconds after opening. The
                    // label counts down from (7) to (1), then shows without a number once the
                    // value reaches 0.
                    countdown.value = 7
                    // Any interval still running is cleared first; otherwise two intervals would
                    // each decrement countdown and cut the wait to about half.
                    if (!numberEquals(timerId.value, 0)) {
                        clearInterval(timerId.value)
                        timerId.value = 0
                    }
                    // The id returned by setInterval is kept so that both cancel and the interval
                    // itself can stop it.
                    timerId.value = setInterval(fun() {
                        // Runs once per second; the interval clears itself on the tick that takes
                        // the value to 0 or below, so countdown does not go negative.
                        countdown.value--
                        if (countdown.value <= 0) {
                            clearInterval(timerId.value)
                            timerId.value = 0
                        }
                    }, 1000)
                }
          
            // Re-runs whenever a ref it reads changes. It reads uid for the id row, showPopup to
            // decide whether the popup exists, and countdown for the confirm label text and class.
            return fun(): Any? {
                // The trailing numbers are Vue patch flags: 8 with an "onClick" list marks dynamic
                // props, 4 marks style, 1 marks text, 3 marks text plus class, and 64 marks a
                // stable fragment.
                return _cE(Fragment, null, _uA(
                    _cE("scroll-view", _uM("class" to "setting-scroll", "scroll-y" to "true", "style" to _nS(_uM("height" to "100%"))), _uA(
                        _cE("view", _uM("class" to "setting-container"), _uA(
                            _cE("view", _uM("class" to "card card-header", "style" to _nS(_uM<String, Any?>())), _uA(
                                _cE("view", _uM("class" to "setting-item", "onClick" to fun(){ navigateAction("/pages/wxCode/wxCode") }), _uA(
                                    _cE("text", _uM("class" to "item-title"), "联系我们"),
                                    _cE("text", _uM("class" to "item-arrow"), ">")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "setting-item", "onClick" to fun(){ navigateAction("/pages/feedback/feedback") }), _uA(
                                    _cE("text", _uM("class" to "item-title"), "意见反馈"),
                                    _cE("text", _uM("class" to "item-arrow"), ">")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "setting-item", "onClick" to fun(){ navigateAction("/pages/agreement/agreement") }), _uA(
                                    _cE("text", _uM("class" to "item-title"), "用户协议"),
                                    _cE("text", _uM("class" to "item-arrow"), ">")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "setting-item", "onClick" to fun(){ navigateAction("/pages/agreement/privacy") }), _uA(
                                    _cE("text", _uM("class" to "item-title"), "隐私政策"),
                                    _cE("text", _uM("class" to "item-arrow"), ">")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "setting-item", "onClick" to fun(){ navigateAction("/pages/agreement/subscription") }), _uA(
                                    _cE("text", _uM("class" to "item-title"), "挑战服务条款"),
                                    _cE("text", _uM("class" to "item-arrow"), ">")
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "setting-item"), _uA(
                                    _cE("text", _uM("class" to "item-title"), "版本号"),
                                    _cE("text", _uM("class" to "item-value"), "V1.0")
                                )),
                                _cE("view", _uM("class" to "setting-item"), _uA(
                                    _cE("text", _uM("class" to "item-title"), "用户ID"),
                                    _cE("text", _uM("class" to "item-value"), _tD(unref(uid)), 1)
                                ))
                            ), 4),
                            _cE("view", _uM("class" to "card btns", "onClick" to logoutAction), _uA(
                                _cE("view", _uM("class" to "logout-btn"), _uA(
                                    _cE("text", _uM("class" to "text"), "退出登录")
                                ))
                            )),
                            _cE("view", _uM("class" to "card btns", "onClick" to startCountdown), _uA(
                                _cE("view", _uM("class" to "delete-btn"), _uA(
                                    _cE("text", _uM("class" to "text"), "注销账号")
                                ))
                            ))
                        ))
                    ), 4),
                    if (isTrue(unref(showPopup))) {
                        // Created only while showPopup is true. The confirm label switches class
                        // from countdown-text to text, and from "确定注销(n)" to plain "确定注销", once
                        // countdown equals 0.
                        _cE("view", _uM("key" to 0, "class" to "popup"), _uA(
                            _cE("view", _uM("class" to "popup-box"), _uA(
                                _cE("text", _uM("class" to "title"), "是否确认注销账号"),
                                _cE("view", _uM("class" to "content"), _uA(
                                    _cE("text", null, "1、为保障您的权益，注销前请确认所有挑战已结束，无未完成订单和未退还保证金。"),
                                    _cE("text", null, "2、账号注销设有15天冷静期，期间登录账号即可自动撤销注销申请。"),
                                    _cE("text", null, "3、账号成功注销后，您的所有个人数据将被永久删除且无法恢复，法律法规另有要求的除外。"),
                                    _cE("text", null, "4、注销后，您将无法再使用本账号登录及享受任何服务。如有疑问，请联系客服咨询。")
                                )),
                                _cE("view", _uM("class" to "btns"), _uA(
                                    _cE("view", _uM("class" to "confirm btn", "onClick" to fun(){ popupAction("confirm") }), _uA(
                                        _cE("text", _uM("class" to _nC(if (numberEquals(unref(countdown), 0)) { "text" } else { "countdown-text" })), "确定注销" + _tD(if (numberEquals(unref(countdown), 0)) { "" } else { "(" + unref(countdown).toString(10) + ")" }), 3)
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "cancel btn", "onClick" to fun(){ popupAction("cancel") }), _uA(
                                        _cE("text", _uM("class" to "text"), "取消注销")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            ))
                        ))
                    } else {
                        // When the popup is hidden, a comment node takes its place so the fragment
                        // keeps the same number of children.
                        _cC("v-if", true)
                    }
                ), 64)
            }
        }
        // Normalized once, on first access, from the single styles0 map.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Component options for the framework: this page declares no props, emits, injections or
        // child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        // The getter builds a new map on each access. Each top-level key is a class name mapped
        // from an ancestor selector to declarations. An empty selector key applies everywhere,
        // while a key such as ".btns .logout-btn " applies only under that ancestor chain. For
        // example, "text" inside .btns .logout-btn gets color #F93A3A at 36rpx. countdown-text
        // only takes effect inside the popup's confirm button, where it greys out the label while
        // the countdown runs.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("setting-scroll" to _pS(_uM("height" to "100%", "width" to "100%")), "setting-container" to _pS(_uM("paddingTop" to "30rpx", "backgroundImage" to "none", "backgroundColor" to "#f7f8fa", "minHeight" to "1500rpx", "paddingBottom" to "100rpx")), "btns" to _uM("" to _uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center"), ".popup .popup-box " to _uM("width" to "100%", "marginTop" to "46rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "logout-btn" to _uM(".btns " to _uM("textAlign" to "center"), "" to _uM("color" to "#F0553A", "fontSize" to "32rpx", "textAlign" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "fontWeight" to "bold")), "text" to _uM(".btns .logout-btn " to _uM("color" to "#F93A3A", "fontSize" to "36rpx", "textAlign" to "center"), ".btns .delete-btn " to _uM("color" to "#333333", "fontSize" to "36rpx", "textAlign" to "center"), ".popup .popup-box .btns .cancel " to _uM("color" to "#ffffff", "fontSize" to "34rpx"), ".popup .popup-box .btns .confirm " to _uM("color" to "#333333", "fontSize" to "34rpx")), "delete-btn" to _uM(".btns " to _uM("textAlign" to "center"), "" to _uM("color" to "#222222", "fontSize" to "32rpx", "textAlign" to "center", "paddingTop" to "32rpx", "paddingRight" to 0, "paddingBottom" to "32rpx", "paddingLeft" to 0, "fontWeight" to "bold")), "card-header" to _pS(_uM("paddingTop" to "12rpx", "paddingBottom" to "100rpx")), "card" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "24rpx", "marginLeft" to "24rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")), "setting-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "item-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "item-arrow" to _pS(_uM("fontSize" to "36rpx", "color" to "#82828D")), "item-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#bbbbbb")), "popup" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "fixed", "top" to 0, "left" to 0, "backgroundImage" to "none", "backgroundColor" to "rgba(15,15,15,0.5)", "display" to "flex", "alignItems" to "center")), "popup-box" to _uM(".popup " to _uM("position" to "absolute", "top" to "40%", "transform" to "translateY(-50%)", "width" to "690rpx", "height" to "auto", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "paddingTop" to "38rpx", "paddingRight" to "42rpx", "paddingBottom" to "38rpx", "paddingLeft" to "42rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "title" to _uM(".popup .popup-box " to _uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold", "lineHeight" to "50rpx")), "content" to _uM(".popup .popup-box " to _uM("marginTop" to "36rpx", "fontSize" to "30rpx", "color" to "#666666", "letterSpacing" to "2rpx", "lineHeight" to "50rpx")), "btn" to _uM(".popup .popup-box .btns " to _uM("width" to "280rpx", "height" to "90rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "cancel" to _uM(".popup .popup-box .btns " to _uM("backgroundImage" to "none", "backgroundColor" to "#1A87EE")), "confirm" to _uM(".popup .popup-box .btns " to _uM("backgroundImage" to "none", "backgroundColor" to "#F0F0F0")), "countdown-text" to _uM(".popup .popup-box .btns .confirm " to _uM("color" to "#999999")))
            }
    }
}
