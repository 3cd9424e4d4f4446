/*
 * Runs a phone-number and SMS-code login page. The setup function holds reactive state for the
 * phone, the code, a countdown and an interval handle, and returns a render function that binds
 * two number inputs, a get-code label and a next button. Tapping the label checks the phone, asks
 * userApi for a code and, on status 200, starts a 60-second countdown that the label shows.
 * Tapping next checks both fields, calls userApi.login and, when a uid comes back, writes login
 * flags to storage and routes the user on. Any running interval is cleared when the page unmounts.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import io.dcloud.uts.dec
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.setInterval
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesLoginCodeLoginCode : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the helpers below close over the refs declared here, and
         * the returned lambda re-renders from them.
         */
        var setup: (GenPagesLoginCodeLoginCode) -> Any? = fun(__props: GenPagesLoginCodeLoginCode): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesLoginCodeLoginCode
            val _cache = __ins.renderCache
            val code = ref("")
            val phone = ref("")
            // 61 表示尚未获取过验证码，0 表示倒计时结束
            val countdown = ref<Number>(61)
            // Zero means no interval is running; every path that clears the interval resets it to
            // zero so the checks against zero stay true.
            val timerId = ref<Number>(0)
            fun isPhoneValid(): Boolean {
                // Only the length is checked, so with the input's maxlength of 11, any
                // 11-character value passes and anything shorter shows a toast.
                if (phone.value.length != 11) {
                    showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                    return false
                }
                return true
            }
            fun isCodeValid(): Boolean {
                // Mirrors the phone check with the code input's maxlength of 6.
                if (code.value.length != 6) {
                    showToast(ShowToastOptions(title = "请输入正确的验证码", icon = "none"))
                    return false
                }
                return true
            }
            fun startCountdown() {
                // An older interval is stopped first, so two timers never decrement the same
                // counter at once.
                if (!numberEquals(timerId.value, 0)) {
                    clearInterval(timerId.value)
                    timerId.value = 0
                }
                countdown.value = 60
                // Ticks once a second: from 60, after the sixtieth tick the value reaches 0, the
                // interval is cleared and the label switches to the re-request text.
                timerId.value = setInterval({
                    countdown.value--
                    if (countdown.value <= 0) {
                        countdown.value = 0
                        clearInterval(timerId.value)
                        timerId.value = 0
                    }
                }, 1000)
            }
            fun clearLoginStorage() {
                // Drops any cached user profile before the new uid is stored, so data from an
                // earlier account does not mix with this login.
                removeStorageSync("userInfo")
            }
            fun onLoginSuccess(uid: String, isFirstly: Boolean?) {
                clearLoginStorage()
                setStorageSync("uid", uid)
                console.log("登录成功，用户uid:", uid, "is_firstly:", isFirstly)
                // Set on every successful login, whichever branch follows.
                setStorageSync("showMustReadPopup", true)
                if (isFirstly == true) {
                    setStorageSync("isFirstly", true)
                    // Stored as a string, not a boolean, unlike isFirstly above.
                    setStorageSync("invitationCodeCompleted", "false")
                    navigateTo(NavigateToOptions(url = "/pages/invitationCode/invitationCode"))
                } else {
                    setStorageSync("isFirstly", false)
                    setStorageSync("invitationCodeCompleted", "true")
                    // Tab switching is delayed by 100 ms after the storage writes.
                    setTimeout({
                        switchTab(SwitchTabOptions(url = "/pages/index/index"))
                    }, 100)
                }
            }
            fun onGetCodeClick() {
                if (!isPhoneValid()) return
                // 倒计时进行中不允许重复获取
                if (!numberEquals(countdown.value, 61) && !numberEquals(countdown.value, 0)) return
                // Only reached when the countdown is 61 or 0, so a running countdown blocks a
                // second request.
                userApi.getCode(_uO(
                    "phone" to phone.value,
                    "type" to 1,
                    "test_type" to "yes",
                    "context" to _uO(
                        "tz" to "Asia/Shanghai"
                    )
                )).then { res ->
                    if (numberEquals((res as UTSJSONObject)["status"] as Number, 200)) {
                        showToast(ShowToastOptions(title = "验证码发送成功", icon = "success"))
                        startCountdown()
                    } else {
                        // Example: after a finished countdown (0), a failed send puts the label
                        // back to the first-time text.
                        countdown.value = 61
                    }
                }
            }
            fun onNextClick() {
                if (!isPhoneValid()) return
                if (!isCodeValid()) return
                // Sends a JSON-RPC 2.0 call envelope; the device id is whatever was stored under
                // "cid", which may be empty if nothing was saved.
                userApi.login(_uO(
                    "jsonrpc" to "2.0",
                    "method" to "call",
                    "params" to _uO(
                        "phone" to phone.value,
                        "code" to code.value,
                        "type" to 2,
                        "device_id" to getStorageSync("cid"),
                        "test_type" to "yes",
                        "context" to _uO(
                            "tz" to "Asia/Shanghai"
                        )
                    )
                )).then { res ->
                    val result = (res as UTSJSONObject)["result"] as UTSJSONObject?
                    val message = result?.get("message")
                    // A missing result object or uid both leave this null and fall through to the
                    // error toast.
                    val uid = result?.get("uid")
                    // Null when the server omits the flag, which onLoginSuccess treats like false.
                    val isFirstly = result?.get("is_firstly") as Boolean?
                    if (uid != null) {
                        // Casts assume the server returns uid as a string and is_firstly as a
                        // boolean.
                        onLoginSuccess(uid as String, isFirstly)
                    } else {
                        // Shows the server's message when present, otherwise a generic retry text.
                        showToast(ShowToastOptions(title = if (message != null) message as String else "登录失败，请重试", icon = "none"))
                    }
                }
            }
            // Stops the interval when the page leaves, so ticks do not keep writing to the
            // countdown ref.
            onUnmounted({
                if (!numberEquals(timerId.value, 0)) {
                    clearInterval(timerId.value)
                    timerId.value = 0
                }
            })
            // Re-run whenever phone, code or countdown change.
            return fun(): Any? {
                return _cE("view", _uM("class" to "login-code"), _uA(
                    _cE("view", _uM("class" to "login-code-box"), _uA(
                        _cE("text", _uM("class" to "login-code-title"), "手机号", 0 /* TEXT */),
                        _cE("input", _uM("type" to "number", "placeholder" to "请输入手机号", "maxlength" to "11", "class" to "login-code-input", "modelValue" to unref(phone), "onInput" to fun(`$event`: UniInputEvent) {
                            // Writes the typed text back into the ref, giving two-way binding
                            // together with modelValue above.
                            trySetRefValue(phone, `$event`.detail.value)
                        }), null, 40 /* PROPS, HYDRATE_EVENTS */, _uA(
                            "modelValue"
                        ))
                    )),
                    _cE("view", _uM("class" to "login-code-box"), _uA(
                        _cE("text", _uM("class" to "login-code-title"), "验证码", 0 /* TEXT */),
                        _cE("input", _uM("type" to "number", "placeholder" to "请输入验证码", "maxlength" to "6", "class" to "login-code-input", "modelValue" to unref(code), "onInput" to fun(`$event`: UniInputEvent) {
                            trySetRefValue(code, `$event`.detail.value)
                        }), null, 40 /* PROPS, HYDRATE_EVENTS */, _uA(
                            "modelValue"
                        )),
                        _cE("text", _uM("class" to "get-code", "onClick" to ::onGetCodeClick), _tD(if (numberEquals(unref(countdown), 61)) {
                            "获取验证码"
                        } else if (numberEquals(unref(countdown), 0)) {
                            "重新获取验证码"
                        } else {
                            // Mid-countdown the label shows seconds left, for example 42 becomes
                            // "42s"; 61 and 0 pick the two fixed texts above.
                            unref(countdown) + "s"
                        }), 1 /* TEXT */)
                    )),
                    _cE("button", _uM("type" to "primary", "class" to "login-code-button", "onClick" to ::onNextClick), "下一步", 0 /* TEXT */)
                ), 0 /* STABLE */)
            }
        }
        /**
         * Built once on first access by normalising the single style group in styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            val result = _nCS<Map<String, Map<String, Map<String, Any?>>>>(_uA(
                styles0
            ))
            result
        }
        /**
         * The page declares no props, emits, injections or child components; these defaults keep
         * the component options complete.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * A getter, so a fresh map is built each time it is read; styles reads it only once. Each
         * class maps to the parent selector it is scoped under, so for example the input styles
         * apply only inside a login-code-box within login-code.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("login-code" to _pS(_uM("width" to "100%", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")), "login-code-box" to _uM(".login-code " to _uM("marginBottom" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "display" to "flex", "flexDirection" to "row", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#DFDFDF")), "login-code-title" to _uM(".login-code .login-code-box " to _uM("fontSize" to "30rpx", "color" to "#999999")), "login-code-input" to _uM(".login-code .login-code-box " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "textAlign" to "right", "fontSize" to "30rpx", "color" to "#333333")), "get-code" to _uM(".login-code .login-code-box " to _uM("textAlign" to "center", "width" to "160rpx", "marginLeft" to "24rpx", "fontSize" to "30rpx", "color" to "#398CF9", "fontWeight" to "bold")), "login-code-button" to _uM(".login-code " to _uM("marginTop" to "131rpx", "backgroundImage" to "none", "backgroundColor" to "#398AF9", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "height" to "86rpx")))
            }
    }
}
