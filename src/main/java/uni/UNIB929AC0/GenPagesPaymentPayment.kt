/*
 * Builds the payment page for a paid sleep or focus challenge. onLoad copies route query values
 * into refs, computed values turn them into the tip text, the popup title and the total, and the
 * render function draws one button per deposit tier. Tapping a tier sets selectedAmount and opens
 * a bottom popup. Its confirm button runs gen_startPayment_fn, which looks up the wxpay provider
 * and calls gen_payWX_fn. That function posts an order to refundOrderApi, builds an orderInfo JSON
 * string from the returned pay_info and calls requestPayment; on success it writes a plan record
 * to storage, closes the popup and navigates back, while every failure ends in a toast.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import kotlin.reflect.KFunction1
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncSuccess
import uts.sdk.modules.DCloudUniPayment.IRequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniPaymentWxpay.UniPaymentWxpayProvider
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
public open class GenPagesPaymentPayment : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesPaymentPayment) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesPaymentPayment
            val _cache = __ins.renderCache
            // Visibility of the bottom popup. showPopup sets it to true; the close button, a
            // successful payment and the popup's own update event set it back.
            val popupVisible = ref(false)
            // Deposit tiers in yuan per day, one button each. After payment, 2, 20 and 200 map to
            // plan1, plan2 and plan3, and any other value (here 2000) maps to plan4.
            val amountOptions = _uA(
                2,
                20,
                200,
                2000
            ) as UTSArray<Number>
            // Starts at 0, but onLoad always overwrites it and uses 1 when the route has no days
            // value.
            val days = ref<Number>(0)
            // Stays 0 until a tier is tapped; gen_payWX_fn refuses to create an order while it is
            // 0 or less.
            val selectedAmount = ref<Number>(0)
            val hour = ref<Number>(0)
            val minute = ref<Number>(0)
            // Holds either the decoded early_time query value or an "HH:mm:ss" string built from
            // hour and minute; it is shown through earlyTimeDisplay and saved in the sleep plan
            // record.
            val earlyTime = ref("")
            // True only between touchstart and touchend on the terms link, which adds the
            // tip-text-active class while the finger is down.
            val tipActive = ref(false)
            val toHM = GenPagesPaymentPaymentToHMClosure
            // Keeps the first five characters, e.g. "22:30:00" becomes "22:30". A shorter
            // non-empty value is shown as it is, and an empty one shows "--:--".
            val earlyTimeDisplay = computed(fun(): String {
                val v = earlyTime.value ?: ""
                return if (v.length >= 5) {
                    v.slice(0, 5)
                } else if (v.length > 0) {
                    v
                } else {
                    "--:--"
                }
            }
            )
            // Starts as "sleep" and onLoad may replace it. Only "focus" is handled specially; any
            // other value takes the sleep branches for the text, the saved record and unload.
            val mode = ref("sleep")
            val startTime = ref("")
            val endTime = ref("")
            // Drives the popup title, the tip text, which plan record is saved after payment, and
            // the draft cleanup in onUnload.
            val isFocus = computed(fun(): Boolean {
                return mode.value == "focus"
            }
            )
            val titleText = computed(fun(): String {
                if (isFocus.value) {
                    return "开通KikLok早睡闹钟挑战服务（专注）"
                }
                return "开通KikLok早睡闹钟挑战服务（早睡）"
            }
            )
            // Both ends are cut to HH:mm. If either one is empty, the whole range shows "--:--";
            // e.g. "09:00:00" and "11:30:00" give "09:00-11:30".
            val timeRange = computed(fun(): String {
                val s = toHM(startTime.value)
                val e = toHM(endTime.value)
                if (s.length > 0 && e.length > 0) {
                    return s + "-" + e
                }
                return "--:--"
            }
            )
            // Daily rate: the chosen deposit plus a 0.1 yuan service fee, e.g. tier 20 gives 20.1.
            val rate = computed(fun(): Number {
                return selectedAmount.value + 0.1
            }
            )
            // Total in yuan, e.g. a rate of 20.1 over 7 days gives 140.7.
            val amountYuan = computed(fun(): Number {
                return rate.value * days.value
            }
            )
            val amountFen = computed(fun(): Number {
                return amountYuan.value * 100
            }
            )
            // Two-decimal text shown in the popup, e.g. 140.7 becomes "140.70".
            val amountText = computed(fun(): String {
                return amountYuan.value.toFixed(2)
            }
            )
            // The focus text uses days and timeRange; every other mode uses days and
            // earlyTimeDisplay. The rest of each string is fixed rule text.
            val tipsText = computed(fun(): String {
                return if (isFocus.value) {
                    "1、您选择的挑战监督日期是" + days.value.toString(10) + "天，专注时间段是" + timeRange.value + "。" + "监督日期内，您须在专注时间开始前10分钟内打开APP，点击专注模块主页上方表盘进入监督界面，锁屏开始监督。" + "务必遵照\"使用必看\"提示完成权限设置、授予相关权限，否则无法正常使用监督功能；因未授权导致功能异常产生的相关损失，需由您自行承担。"
                } else {
                    "1、您选择的挑战监督周期是" + days.value.toString(10) + "天，早睡时间点是" + earlyTimeDisplay.value + "。" + "监督周期内，您须在早睡时间点前2小时内打开APP，点击早睡模块主页上方表盘进入监督界面，锁屏开始监督。" + "务必遵照\"使用必看\"提示完成权限设置、授予相关权限，否则无法正常使用监督功能；因未授权导致功能异常产生的相关损失，需由您自行承担。"
                }
            }
            )
            // Returns the same fee explanation in both modes. Its example (deposit 2, 30 days,
            // 63.00) matches rate × days: 2.1 × 30 = 63.
            val payText = computed(fun(): String {
                val v = isFocus.value
                return "2、根据您选择的监督周期，您须支付：技术服务费0.1元/天×周期天数+挑战保证金XX元/天×周期天数。以2元/天保证金、30天周期为例，您须付63.00元（0.1×30+2×30）。若当天完成监督会退2元保证金至原支付账户，30天共会退还60元保证金至原支付账户。若您当日没有完成挑战，当日保证金将作为违约金由平台收取，不予退还。（保证金将进入微信分账专用账户并冻结，平台无法自行转移或挪用）您选择的保证金金额是您自愿为遵守挑战规则提供的履约担保。如果您认为金额过高，请选择较低档位的挑战。"
            }
            )
            val contractText = computed(fun(): String {
                return "3、用户当日未完成挑战，视为用户违约，该笔保证金作为违约金归平台所有。平台在依法纳税后，自愿将税后利润的70%用于社会公益捐赠（此为平台的独立慈善行为，与用户无关），30%用于保证本产品正常运营，此部分不会进行任何形式的分红，望各界朋友监督指正。本产品资金使用明细及捐赠凭证，将会在每季度第二月15日通过APP内的产品介绍及信息公开栏公开上一季度全部数据。因微信支付冻结资金结算周期为30天，捐赠将在资金全部到账后按季度统一进行。挑战正式开始前（付费成功后未开启任何一日监督服务，且距离第一个挑战日≥12小时），您可随时取消并全额退还所有费用（操作方式见《KikLok早睡闹钟挑战服务条款》）。"
            }
            )
            val clauseLabel = computed(fun(): String {
                return "KikLok早睡闹钟挑战服务条款"
            }
            )
            // Gives each tier button its own total for the current days, e.g. tier 200 over 30
            // days gives "6003.00".
            val calcAmountStr = GenPagesPaymentPaymentCalcAmountStrClosure(days)
            // Query values arrive as strings. The hook fills mode, days, hour, minute, the focus
            // time range and earlyTime before the first payment can start.
            onLoad(fun(options: OnLoadOptions) {
                // A project value takes precedence over type. When neither is present, or the
                // value is an empty string, mode stays "sleep".
                val projectParam = if (options["project"] != null) {
                    options["project"]
                } else {
                    options["type"]
                }
                if (projectParam != null) {
                    val projectStr = projectParam.toString()
                    if (projectStr.length > 0) {
                        mode.value = projectStr
                    }
                }
                // parseInt turns the query text into a number. Missing days means 1, and missing
                // hour or minute means 0.
                days.value = if (options["days"] != null) {
                    parseInt(options["days"]!!)
                } else {
                    1
                }
                hour.value = if (options["hour"] != null) {
                    parseInt(options["hour"]!!)
                } else {
                    0
                }
                minute.value = if (options["minute"] != null) {
                    parseInt(options["minute"]!!)
                } else {
                    0
                }
                // start_time and end_time are URL-decoded. A null decode result is stored as an
                // empty string, which timeRange shows as "--:--".
                options["start_time"].let { it ->
                    if (it != null) {
                        startTime.value = decodeURIComponent("" + it) ?: ""
                    }
                }
                options["end_time"].let { it1 ->
                    if (it1 != null) {
                        endTime.value = decodeURIComponent("" + it1) ?: ""
                    }
                }
                val et: String = if (options["early_time"] != null) {
                    "" + options["early_time"]
                } else {
                    ""
                }
                // Without early_time, earlyTime is built from hour and minute padded to two
                // digits, e.g. hour 7 and minute 5 give "07:05:00".
                if (et.length > 0) {
                    earlyTime.value = decodeURIComponent(et) ?: ""
                } else {
                    earlyTime.value = hour.value.toString(10).padStart(2, "0") + ":" + minute.value.toString(10).padStart(2, "0") + ":00"
                }
            }
            )
            // Binds the page refs to the payment closure and calls it with the provider id. A
            // reference to this local function has the type KFunction1<String, Unit>, which is the
            // type gen_startPayment_fn takes.
            fun gen_payWX_fn(provider: String): Unit {
                return GenPagesPaymentPaymentPayWXClosure(selectedAmount, days, mode, earlyTime, popupVisible)(provider)
            }
            val payWX = ::gen_payWX_fn
            val showPopup = GenPagesPaymentPaymentShowPopupClosure(selectedAmount, popupVisible)
            val startPayment = GenPagesPaymentPaymentStartPaymentClosure(payWX)
            val goBill = GenPagesPaymentPaymentGoBillClosure
            val goSubscription = GenPagesPaymentPaymentGoSubscriptionClosure
            // In focus mode the stored draft is removed whenever the page unloads, whether or not
            // a payment succeeded; the success path also removes it.
            onUnload(fun() {
                if (mode.value == "focus") {
                    removeStorageSync("focusPaidPlanDraft")
                }
            }
            )
            // The render function reads refs and computed values, so it re-renders whenever
            // onLoad, a tier tap or the popup changes them.
            return fun(): Any? {
                val _component_l_navbar = resolveEasyComponent("l-navbar", GenUniModulesLimeNavbarComponentsLNavbarLNavbarClass)
                val _component_l_popup = resolveEasyComponent("l-popup", GenUniModulesLimePopupComponentsLPopupLPopupClass)
                return _cE("view", _uM("class" to "page-root"), _uA(
                    _cV(_component_l_navbar, _uM("placeholder" to true, "safeAreaInsetTop" to true, "title" to "KikLok早睡闹钟", "color" to "#F1D0A8", "bgColor" to "#252C45", "left-arrow" to true), _uM("right" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("text", _uM("style" to _nS(_uM("color" to "#FCCBAC")), "onClick" to goBill), "账单明细", 4)
                        )
                    }
                    ), "_" to 1)),
                    _cE("scroll-view", _uM("class" to "page-scroll", "scroll-y" to "true", "style" to _nS(_uM("flex" to "1"))), _uA(
                        _cE("view", _uM("class" to "content"), _uA(
                            _cE("text", _uM("class" to "content-text"), _tD(tipsText.value), 1),
                            _cE("text", _uM("class" to "content-text"), _tD(payText.value), 1),
                            _cE("text", _uM("class" to "content-text"), _tD(contractText.value), 1)
                        )),
                        _cE("view", _uM("class" to "buttons"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(amountOptions, fun(item, index, __index, _cached): Any {
                                // One button per tier. It gets the active class when its amount
                                // equals selectedAmount, and it shows the total from calcAmountStr
                                // and the formula for the current days.
                                return _cE("view", _uM("class" to _nC(_uA("money-button", if (numberEquals(item, selectedAmount.value)) {
                                    "money-button-active"
                                } else {
                                    ""
                                })), "onClick" to fun(){
                                    // A tap only selects the tier and opens the popup; payment
                                    // starts from the popup's confirm button.
                                    showPopup(item)
                                }
                                ), _uA(
                                    _cE("text", _uM("class" to "money-button-text"), "保证金" + _tD(item) + "元档", 1),
                                    _cE("text", _uM("class" to "money-button-text"), "¥" + _tD(calcAmountStr(item)) + "元", 1),
                                    _cE("text", _uM("class" to "money-button-text money-button-text-small"), "保证金" + _tD(item) + "元/天×" + _tD(days.value) + "天+技术服务费0.1元/天×" + _tD(days.value) + "天", 1)
                                ), 10, _uA(
                                    "onClick"
                                ))
                            }
                            ), 64)
                        ))
                    ), 4),
                    _cV(_component_l_popup, _uM("modelValue" to popupVisible.value, "onUpdate:modelValue" to fun(`$event`: Boolean){
                        // Keeps popupVisible in step when the popup closes itself, so the next
                        // tier tap can open it again.
                        popupVisible.value = `$event`
                    }
                    , "position" to "bottom", "bgColor" to "#272D47"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("view", _uM("class" to "pay-wrapper"), _uA(
                                _cE("view", _uM("class" to "pay-block"), _uA(
                                    _cE("text", _uM("class" to "pay-title"), _tD(titleText.value), 1),
                                    _cE("view", _uM("class" to "challenge-tips"), _uA(
                                        _cE("text", _uM("class" to "challenge-tip-text"), "当日挑战失败保证金不予退还"),
                                        _cE("text", _uM("class" to "challenge-tip-text"), "已按照使用必看完成权限设置")
                                    )),
                                    _cE("view", _uM("class" to "pay-price"), _uA(
                                        _cE("view", null, _uA(
                                            _cE("text", _uM("class" to "pay-num"), _tD(amountText.value), 1)
                                        )),
                                        _cE("view", null, _uA(
                                            _cE("text", _uM("class" to "pay-unit"), "元")
                                        ))
                                    ))
                                )),
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tip-text",
                                    _uM("tip-text-active" to tipActive.value)
                                )), "onTouchstart" to fun(){
                                    // The touch handlers only change the highlight; a click opens
                                    // the service terms page.
                                    tipActive.value = true
                                }
                                , "onTouchend" to fun(){
                                    tipActive.value = false
                                }
                                , "onClick" to goSubscription), "《" + _tD(clauseLabel.value) + "》 ", 43, _uA(
                                    "onTouchstart",
                                    "onTouchend"
                                )),
                                _cE("text", _uM("class" to "tip-text"), "点击即表示您已阅读并同意，知晓挑战失败的风险"),
                                _cE("text", _uM("class" to "free-button submit-btn", "onClick" to startPayment), "同意并购买"),
                                _cE("text", _uM("class" to "free-button", "onClick" to fun(){
                                    // Hides the popup without clearing selectedAmount, so the tier
                                    // stays highlighted and its total stays in the popup.
                                    popupVisible.value = false
                                }), "关闭", 8, _uA(
                                    "onClick"
                                ))
                            ))
                        )
                    }
                    ), "_" to 1), 8, _uA(
                        "modelValue",
                        "onUpdate:modelValue"
                    ))
                ))
            }
        }
        // Keeps only the "HH:mm" part of a time string
        fun gen_toHM_fn(v: String?): String {
            // Null becomes an empty string so timeRange can test the length. Strings shorter than
            // five characters pass unchanged, e.g. "9:30" stays "9:30".
            if (v == null) {
                return ""
            }
            return if (v.length >= 5) {
                v.slice(0, 5)
            } else {
                v
            }
        }
        // Same formula as rate × days, but for any tier amount rather than the selected one, e.g.
        // amount 2 over 30 days gives "63.00".
        fun gen_calcAmountStr_fn(days: Ref<Number>, amount: Number): String {
            return ((amount + 0.1) * days.value).toFixed(2)
        }
        // Creates the order on the server, then hands the signed order to the payment provider
        fun gen_payWX_fn(selectedAmount: Ref<Number>, days: Ref<Number>, mode: Ref<String>, earlyTime: Ref<String>, popupVisible: Ref<Boolean>, provider: String): Unit {
            // The login check comes before showLoading, so this early return has no indicator to
            // hide. A null or empty uid in storage counts as not logged in.
            val uid = getStorageSync("uid")
            if (uid === null || uid == "") {
                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                return
            }
            showLoading(ShowLoadingOptions(title = "订单创建中..."))
            // showLoading has already run, so it must be hidden before the "choose a plan" toast
            // and the return.
            if (selectedAmount.value <= 0) {
                hideLoading(null)
                showToast(ShowToastOptions(title = "请选择套餐", icon = "none"))
                return
            }
            // The total is rounded to two decimals before it is converted to fen, so both amount
            // fields agree. For example, tier 20 over 7 days gives "140.70", then 140.7, then
            // Math.round(14070) = 14070 fen.
            val payTotal = (selectedAmount.value + 0.1) * days.value
            val payTotalFixed = parseFloat(payTotal.toFixed(2))
            val amountFenVal = Math.round(payTotalFixed * 100)
            // A JSON-RPC style envelope. params carry the uid, the total in yuan and in fen, mode
            // as type, a tier label such as "20元档", days as a string and a fixed time zone.
            val requestData = _uO(
                "jsonrpc" to "2.0",
                "method" to "POST",
                "params" to _uO(
                    "uid" to uid,
                    "amount" to payTotalFixed,
                    "amount_fen" to amountFenVal,
                    "type" to mode.value,
                    "package_type" to selectedAmount.value.toString(10) + "元档",
                    "days" to "" + days.value.toString(10),
                    "context" to _uO(
                        "tz" to "Asia/Shanghai"
                    )
                )
            )
            console.log("createWechatPayment request data:", JSON.stringify(requestData))
            // Both the success path and the catch path hide the loading indicator first.
            refundOrderApi.createWechatPayment(requestData).then(fun(res: Any?) {
                hideLoading(null)
                val resObj = res as UTSJSONObject
                console.log("createWechatPayment response:", JSON.stringify(resObj))
                // Only result.code 200 counts as success. Any other code shows result.message, or
                // a fixed fallback text when it is missing.
                val resultWrapper = resObj.get("result") as UTSJSONObject
                if (numberEquals(resultWrapper.getNumber("code"), 200)) {
                    val data = resultWrapper.get("data") as UTSJSONObject
                    val payInfo = data.get("pay_info") as UTSJSONObject
                    console.log("Server returned payInfo:", JSON.stringify(payInfo))
                    // Newlines and carriage returns are stripped from the signature. Each pay_info
                    // field is read by its lower-case key first, with the camelCase key as
                    // fallback.
                    val sign = ("" + payInfo["sign"].toString(10)).replace(UTSRegExp("\\n", "g"), "").replace(UTSRegExp("\\r", "g"), "")
                    // The order number falls back to an empty string and is saved in the plan
                    // record after payment.
                    val out_trade_no = "" + (payInfo["order_no"] ?: "").toString(10)
                    val s_appid = "" + (payInfo["appid"] ?: payInfo["appId"]).toString(10)
                    val s_package = "" + (payInfo["package"] ?: payInfo["packageValue"]).toString(10)
                    console.log("[Check] Server AppID: ${s_appid}")
                    console.log("[Check] Server Package: ${s_package}")
                    // The appid and package checks only log warnings; payment goes ahead either
                    // way.
                    if (s_appid != "YOUR_WECHAT_APP_ID") {
                        console.warn("[Warning] 后端返回的 AppID (${s_appid}) 与 manifest.json 中配置的 AppID (YOUR_WECHAT_APP_ID) 不一致！请检查后端是否使用了小程序的 AppID。")
                    }
                    if (s_package != "Sign=WXPay") {
                        console.warn("[Warning] 后端返回的 package (${s_package}) 不是 'Sign=WXPay'。如果是 App 支付，这通常是错误的。")
                    }
                    // The JSON string that requestPayment receives as orderInfo. package defaults
                    // to "Sign=WXPay" and timestamp is parsed to an integer.
                    val orderInfo = JSON.stringify(_uO(
                        "appid" to "" + (payInfo["appid"] ?: payInfo["appId"]).toString(10),
                        "noncestr" to "" + (payInfo["noncestr"] ?: payInfo["nonceStr"]).toString(10),
                        "package" to "" + (payInfo["package"] ?: "Sign=WXPay").toString(10),
                        "partnerid" to "" + (payInfo["partnerid"] ?: payInfo["partnerId"]).toString(10),
                        "prepayid" to "" + (payInfo["prepayid"] ?: payInfo["prepayId"]).toString(10),
                        "timestamp" to parseInt("" + (payInfo["timestamp"] ?: payInfo["timeStamp"]).toString(10)),
                        "sign" to sign
                    ))
                    // Debug logging only; it has no effect on the payment flow.
                    console.log("=== 调试检查 (Strict Match User Example) ===")
                    console.log("1. [重要] 请确保自定义基座的签名 (Keystore) 与微信开放平台完全一致！")
                    console.log("2. [重要] 包名必须为 com.app.KIKLOK")
                    console.log("3. requestPayment orderInfo:", orderInfo)
                    // provider is the id that gen_startPayment_fn found. The success and fail
                    // callbacks close over the same refs as the rest of this function.
                    requestPayment(RequestPaymentOptions(
                        provider = provider,
                        orderInfo = orderInfo,
                        success = fun(payData: RequestPaymentSuccess) {
                            console.log("success:" + JSON.stringify(payData))
                            showToast(ShowToastOptions(title = "支付成功"))
                            // Maps the paid tier to a plan code; any amount outside 2, 20 and 200
                            // gives plan4.
                            val planType = when {
                                numberEquals(selectedAmount.value, 2) -> "plan1"
                                numberEquals(selectedAmount.value, 20) -> "plan2"
                                numberEquals(selectedAmount.value, 200) -> "plan3"
                                else -> "plan4"
                            }
                            // A focus record copies the plan fields from the stored draft and adds
                            // the payment fields. If the draft is missing or is not an object, a
                            // toast is shown and the callback returns before it closes the popup
                            // or navigates back.
                            if (mode.value == "focus") {
                                val draft = getStorageSync("focusPaidPlanDraft")
                                if (draft == null || draft !is UTSJSONObject) {
                                    showToast(ShowToastOptions(title = "计划参数丢失，请重新选择", icon = "none"))
                                    return
                                }
                                val planData = UTSJSONObject()
                                planData["focus_type"] = draft["focus_type"]
                                planData["time_ranges"] = draft["time_ranges"]
                                planData["days"] = draft["days"]
                                planData["start_time"] = draft["start_time"]
                                planData["end_time"] = draft["end_time"]
                                planData["plan_type"] = planType
                                planData["refund_amount"] = selectedAmount.value
                                planData["out_trade_no"] = out_trade_no
                                // The record is stored under focusPaidPlanToCreate and the draft
                                // is then removed.
                                setStorageSync("focusPaidPlanToCreate", planData)
                                removeStorageSync("focusPaidPlanDraft")
                            } else {
                                // A sleep record is built from the page's own refs and needs no
                                // draft.
                                val planData = UTSJSONObject()
                                planData["days"] = days.value
                                planData["early_time"] = earlyTime.value
                                planData["plan_type"] = planType
                                planData["refund_amount"] = selectedAmount.value
                                planData["out_trade_no"] = out_trade_no
                                setStorageSync("sleepPaidPlanToCreate", planData)
                            }
                            // The record is already in storage when the popup closes and the page
                            // returns to the previous one.
                            popupVisible.value = false
                            navigateBack(null)
                        }
                        ,
                        fail = fun(err: IRequestPaymentFail) {
                            console.log("fail:" + JSON.stringify(err))
                            // The first substring that matches picks the message, so an error
                            // containing both "canceled" and "fail" reports a user cancel. If
                            // nothing matches, the raw errMsg is kept behind the "支付失败: " prefix.
                            var errorMsg = "支付失败: " + (err.errMsg ?: "未知错误")
                            if (UTSAndroid.`typeof`(err.errMsg) === "string") {
                                if (err.errMsg.includes("canceled") == true) {
                                    errorMsg = "用户取消了支付"
                                } else if (err.errMsg.includes("timeout") == true) {
                                    errorMsg = "支付超时"
                                } else if (err.errMsg.includes("network") == true) {
                                    errorMsg = "网络错误，请检查网络连接"
                                } else if (err.errMsg.includes("invalid") == true) {
                                    errorMsg = "支付参数无效"
                                } else if (err.errMsg.includes("permission") == true) {
                                    errorMsg = "无支付权限"
                                } else if (err.errMsg.includes("fail") == true) {
                                    errorMsg = "支付失败"
                                }
                            }
                            showToast(ShowToastOptions(title = errorMsg, icon = "none", duration = 3000))
                        }
                    ))
                } else {
                    showToast(ShowToastOptions(title = resultWrapper.getString("message") ?: "订单创建失败", icon = "none"))
                }
            }
            ).`catch`(fun(err: Any?) {
                // Runs when the order request promise rejects. It hides the loading indicator and
                // shows a generic request-failed toast.
                hideLoading(null)
                console.error(err)
                showToast(ShowToastOptions(title = "请求失败", icon = "none"))
            }
            )
        }
        // Selects the tier and opens the popup in one step. The amount is what the render function
        // compares to mark the active button.
        fun gen_showPopup_fn(selectedAmount: Ref<Number>, popupVisible: Ref<Boolean>, amount: Number) {
            selectedAmount.value = amount
            popupVisible.value = true
        }
        // Checks the payment channel before any order is created. If no wxpay provider exists or
        // the app is not installed, it only shows a toast.
        fun gen_startPayment_fn(payWX: KFunction1<String, Unit>) {
            console.log("open payment")
            // A synchronous lookup of every payment provider; the one whose id is "wxpay" is used.
            val results = getProviderSync(GetProviderSyncOptions(service = "payment")) as GetProviderSyncSuccess
            console.log(results)
            val wxpay = results.providerObjects.find(fun(it: UniProvider): Boolean {
                return it.id == "wxpay"
            }
            )
            if (wxpay == null) {
                console.log("未找到微信支付通道")
                showToast(ShowToastOptions(title = "未找到微信支付通道，请检查manifest配置或使用自定义基座", icon = "none"))
                return
            }
            // The install check applies only when the provider object is a
            // UniPaymentWxpayProvider. Any other provider with that id goes straight to payWX.
            if (wxpay is UniPaymentWxpayProvider && !wxpay.isWeChatInstalled()) {
                console.log("微信 没有安装")
                showToast(ShowToastOptions(title = "未安装微信", icon = "none"))
                return
            } else {
                console.log("微信已安装，开始支付")
                payWX(wxpay.id)
            }
        }
        // Opens the bill page from the navbar link.
        fun gen_goBill_fn() {
            navigateTo(NavigateToOptions(url = "/pages/bill/bill"))
        }
        // Opens the service terms page from the link in the popup.
        fun gen_goSubscription_fn() {
            navigateTo(NavigateToOptions(url = "/pages/agreement/subscription"))
        }
        // Computed once, on first access, from styles0; the styles0 getter builds a new map each
        // time it is read.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Top-level keys are class names. A nested key such as ".buttons " limits the rule
                // to elements inside that parent, and "color:active" sets the pressed colour of
                // tip-text.
                return _uM("page-root" to _pS(_uM("display" to "flex", "flexDirection" to "column", "overflow" to "hidden")), "content" to _pS(_uM("marginTop" to "48rpx", "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "paddingTop" to "27rpx", "paddingRight" to "27rpx", "paddingBottom" to "27rpx", "paddingLeft" to "27rpx", "width" to "673rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#7f7d84", "borderRightColor" to "#7f7d84", "borderBottomColor" to "#7f7d84", "borderLeftColor" to "#7f7d84")), "content-text" to _uM(".content " to _uM("fontWeight" to "700", "fontSize" to "20rpx", "color" to "#D3C5A2", "lineHeight" to "42rpx", "textAlign" to "left", "fontStyle" to "normal", "marginBottom" to "16rpx")), "free-button" to _pS(_uM("marginTop" to "30rpx", "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "width" to "600rpx", "height" to "90rpx", "backgroundImage" to "none", "backgroundColor" to "#383D55", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "lineHeight" to "90rpx", "fontSize" to "34rpx", "textAlign" to "center", "color" to "#ECC894")), "buttons" to _pS(_uM("width" to "620rpx", "marginTop" to "50rpx", "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "flexWrap" to "wrap")), "money-button" to _uM(".buttons " to _uM("width" to "300rpx", "height" to "140rpx", "backgroundImage" to "none", "backgroundColor" to "#363C54", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "marginBottom" to "20rpx", "paddingLeft" to "36rpx", "display" to "flex", "justifyContent" to "center")), "money-button-text" to _uM(".buttons .money-button " to _uM("fontSize" to "30rpx", "color" to "#72511C", "lineHeight" to "42rpx")), "money-button-text-small" to _uM(".buttons .money-button " to _uM("lineHeight" to "17rpx", "fontSize" to "12rpx")), "money-button-active" to _uM(".buttons " to _uM("backgroundImage" to "linear-gradient(to right, #EAC994, #FDE6C4)")), "pay-wrapper" to _pS(_uM("paddingTop" to "50rpx", "paddingRight" to "50rpx", "paddingBottom" to "50rpx", "paddingLeft" to "50rpx")), "pay-block" to _uM(".pay-wrapper " to _uM("width" to "650rpx", "height" to "340rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#515771", "borderRightColor" to "#515771", "borderBottomColor" to "#515771", "borderLeftColor" to "#515771", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "37rpx", "marginLeft" to "auto", "paddingTop" to "20rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")), "pay-title" to _uM(".pay-wrapper .pay-block " to _uM("fontSize" to "30rpx", "lineHeight" to 1.4, "textAlign" to "left", "color" to "#F3D395")), "challenge-tips" to _uM(".pay-wrapper .pay-block " to _uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to "20rpx", "marginBottom" to "16rpx", "gap" to "12rpx")), "challenge-tip-text" to _uM(".pay-wrapper .pay-block " to _uM("fontSize" to "36rpx", "color" to "#F3D395", "lineHeight" to 2, "textAlign" to "center")), "pay-price" to _uM(".pay-wrapper .pay-block " to _uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "flex-end", "alignSelf" to "flex-start", "minHeight" to "72rpx")), "pay-num" to _uM(".pay-wrapper .pay-block " to _uM("fontSize" to "60rpx", "color" to "#EBCA96", "lineHeight" to "72rpx", "whiteSpace" to "nowrap")), "pay-unit" to _uM(".pay-wrapper .pay-block " to _uM("color" to "#EBCA96", "marginLeft" to "5rpx", "fontSize" to "24rpx", "lineHeight" to "32rpx", "paddingBottom" to "8rpx")), "tip-text" to _uM(".pay-wrapper " to _uM("textAlign" to "center", "fontSize" to "20rpx", "lineHeight" to "28rpx", "color" to "#818286", "color:active" to "#F3D395")), "tip-text-active" to _uM(".pay-wrapper " to _uM("color" to "#F3D395")), "submit-btn" to _uM(".pay-wrapper " to _uM("backgroundImage" to "linear-gradient(to right, #EAC994, #FDE6C4)", "color" to "#6D4E22")))
            }
        // The page takes no props, emits no events, injects nothing and registers no local
        // components; the navbar and popup are resolved in the render function instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
