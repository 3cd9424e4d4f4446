/*
 * Shows the signed-in user's bill history as two lists, deposit refunds and service consumption,
 * and lets the user switch between them with two tabs. Page setup creates reactive state, and
 * onLoad calls loadBills, which reads the stored uid and runs both fetches in parallel against
 * refundOrderApi. Each fetch unwraps an optional "result" object, accepts the status code as a
 * number or a string, maps the orders to BillItem and stores its own list. It also writes
 * currentList only when its tab is active. Tab clicks only repoint currentList, and the render
 * function draws currentList or an empty placeholder.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.UTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behaviour lives in the companion's setup function, option fields and style tables;
 * the class itself adds nothing beyond Page.
 */
open class GenPagesBillBill : Page {
    /**
     * Passes the component instance and renderer name straight to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String)  : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance, and every ref it creates is captured by the closures below:
         * both fetches, loadBills, onTabChange and the returned render function all share the same
         * tab and list state.
         */
        var setup: (__props: GenPagesBillBill) -> Any? = fun(__props): Any? {
            // The non-null assertion means setup must run while a component instance is current,
            // otherwise it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBillBill
            val _cache = __ins.renderCache
            // Holds "refund" or "consume" in the shown callers; starting at "refund" makes the
            // refund tab active and its list the one shown first.
            var tab = ref<String>("refund")
            // Last refund result; replaced wholesale on success and reset to empty on error, so it
            // never holds a mix of old and new rows.
            var refundList = ref<UTSArray<BillItem>>(UTSArray<BillItem>())
            var consumeList = ref<UTSArray<BillItem>>(UTSArray<BillItem>())
            // The only list the template iterates; it is always set to one of the two source lists
            // or a fresh empty array.
            var currentList = ref<UTSArray<BillItem>>(UTSArray<BillItem>())
            // True from the start of loadBills until both fetches have settled.
            var loading = ref<Boolean>(false)
            // Matching is case-insensitive, so "SLEEP" and "sleep" get the same label; any other
            // value, including the "" used for a missing field, is returned unchanged.
            val toLabel = fun(str: String): String {
                when(str?.toLowerCase() ?: "") {
                    "sleep" -> return "早睡"
                    "focus" -> return "专注"
                    else -> return str
                }
            }
            // The catch handler swallows every failure, so the returned promise resolves even when
            // the request fails; loadBills relies on this so Promise.all still reaches its finally
            // step.
            val fetchRefundList = fun(uid: String): UTSPromise<Unit> {
                return refundOrderApi.getRefundOrder(_uO("uid" to uid)).then(fun(res: Any?){
                    // Throwing here sends a null response into the catch branch below, which
                    // toasts and clears the list.
                    if (res == null) {
                        throw UTSError("empty response")
                    }
                    var data = res as UTSJSONObject
                    // The payload may be wrapped in a "result" object
                    val result = data.getJSON("result")
                    if (result != null) {
                        data = result
                    }
                    // The code may arrive as a number or as a string
                    val codeRaw = data.get("code")
                    // Example: a code of 200 is used as is, while "200" goes through parseInt and
                    // becomes 200; a non-numeric string gives NaN, which fails the 200 check and
                    // lands in the error branch.
                    val code = if (UTSAndroid.`typeof`(codeRaw) == "number") {
                        codeRaw as Number
                    } else {
                        parseInt("" + codeRaw.toString(10))
                    }
                    // Compares through numberEquals because code can be either the raw Number from
                    // JSON or the result of parseInt.
                    if (numberEquals(code, 200)) {
                        // A missing "data" field counts as no orders, so a successful reply
                        // without it shows the empty state rather than failing.
                        val orders = (data.get("data") as UTSArray<Any?>?) ?: UTSArray<Any?>()
                        val list = UTSArray<BillItem>()
                        var i: Number = 0
                        while(i < orders.length){
                            val order = orders[i] as UTSJSONObject
                            val projectRaw = order.get("project")
                            val timeRaw = order.get("refund_time")
                            val amountRaw = order.get("refund_amount")
                            // Null fields become "", and any other value is stringified; for
                            // example, a refund_amount of 12.5 becomes "12.5", and a missing
                            // project becomes "" and then passes through toLabel unchanged.
                            val project = if (projectRaw == null) "" else "" + projectRaw.toString(10)
                            val time = if (timeRaw == null) "" else "" + timeRaw.toString(10)
                            val amount = if (amountRaw == null) "" else "" + amountRaw.toString(10)
                            // type "refund" decides how the row renders: the refund title wording,
                            // a "+" sign and the refund colour class on the amount.
                            list.push(BillItem(title = toLabel(project), time = time, amount = amount, type = "refund"))
                            i++
                        }
                        refundList.value = list
                        // Only the visible list is touched when this tab is active, so a reply
                        // arriving while the user views the consume tab does not replace what is
                        // on screen.
                        if (tab.value == "refund") {
                            currentList.value = refundList.value
                        }
                    } else {
                        // Shows the server's message when present, otherwise a fixed fallback, and
                        // then empties the list so no stale rows remain.
                        uni_showToast(ShowToastOptions(title = (data.getString("message") ?: "查询失败"), icon = "none"))
                        refundList.value = UTSArray<BillItem>()
                        if (tab.value == "refund") {
                            currentList.value = UTSArray<BillItem>()
                        }
                    }
                }).`catch`(fun(err: Any?){
                    // Reached both on request failure and on errors thrown inside the success
                    // handler, such as the empty-response throw.
                    console.error("fetchRefundList error:", err)
                    uni_showToast(ShowToastOptions(title = "请求失败", icon = "none"))
                    refundList.value = UTSArray<BillItem>()
                    if (tab.value == "refund") {
                        currentList.value = UTSArray<BillItem>()
                    }
                })
            }
            // Same flow as fetchRefundList, but it reads order_type, pay_time, amount and days,
            // and tags items as "consume".
            val fetchConsumeList = fun(uid: String): UTSPromise<Unit> {
                return refundOrderApi.getConsumeOrder(_uO("uid" to uid)).then(fun(res: Any?){
                    if (res == null) {
                        throw UTSError("empty response")
                    }
                    var data = res as UTSJSONObject
                    // The payload may be wrapped in a "result" object
                    val result = data.getJSON("result")
                    if (result != null) {
                        data = result
                    }
                    // The code may arrive as a number or as a string
                    val codeRaw = data.get("code")
                    val code = if (UTSAndroid.`typeof`(codeRaw) == "number") {
                        codeRaw as Number
                    } else {
                        parseInt("" + codeRaw.toString(10))
                    }
                    if (numberEquals(code, 200)) {
                        val orders = (data.get("data") as UTSArray<Any?>?) ?: UTSArray<Any?>()
                        val list = UTSArray<BillItem>()
                        var i: Number = 0
                        while(i < orders.length){
                            val order = orders[i] as UTSJSONObject
                            val typeRaw = order.get("order_type")
                            val timeRaw = order.get("pay_time")
                            val amountRaw = order.get("amount")
                            val daysRaw = order.get("days")
                            val orderType = if (typeRaw == null) "" else "" + typeRaw.toString(10)
                            val time = if (timeRaw == null) "" else "" + timeRaw.toString(10)
                            val amount = if (amountRaw == null) "" else "" + amountRaw.toString(10)
                            // Days that cannot be parsed count as 0
                            var days: Number? = 0
                            if (daysRaw != null) {
                                if (UTSAndroid.`typeof`(daysRaw) == "number") {
                                    days = daysRaw as Number
                                } else {
                                    days = parseInt("" + daysRaw.toString(10))
                                    if (days == null || UTSNumber.isNaN(days)) {
                                        days = 0
                                    }
                                }
                            }
                            list.push(BillItem(title = toLabel(orderType), time = time, amount = amount, type = "consume", days = days))
                            i++
                        }
                        consumeList.value = list
                        // Same guard as the refund side: the on-screen list changes only if the
                        // consume tab is active.
                        if (tab.value == "consume") {
                            currentList.value = consumeList.value
                        }
                    } else {
                        // Failure clears consumeList and, when visible, currentList, and leaves
                        // refundList untouched.
                        uni_showToast(ShowToastOptions(title = (data.getString("message") ?: "查询失败"), icon = "none"))
                        consumeList.value = UTSArray<BillItem>()
                        if (tab.value == "consume") {
                            currentList.value = UTSArray<BillItem>()
                        }
                    }
                }).`catch`(fun(err: Any?){
                    console.error("fetchConsumeList error:", err)
                    uni_showToast(ShowToastOptions(title = "请求失败", icon = "none"))
                    consumeList.value = UTSArray<BillItem>()
                    if (tab.value == "consume") {
                        currentList.value = UTSArray<BillItem>()
                    }
                })
            }
            // Without a stored uid, all three lists are cleared and no request is made, so loading
            // never turns on and the empty state shows at once.
            val loadBills = fun(){
                val uidRaw = uni_getStorageSync("uid")
                // Any non-null stored value is stringified; an empty result means no user is
                // signed in.
                val uid = if (uidRaw != null) uidRaw.toString(10) else ""
                if (uid.length == 0) {
                    currentList.value = UTSArray<BillItem>()
                    refundList.value = UTSArray<BillItem>()
                    consumeList.value = UTSArray<BillItem>()
                    return
                }
                loading.value = true
                // Both requests start immediately and run together, and because each fetch catches
                // its own errors, finally runs once both have settled. Reassigning currentList
                // there covers a tab switch made while the requests were still pending.
                UTSPromise.all(_uA(fetchRefundList(uid), fetchConsumeList(uid))).`finally`(fun(){
                    loading.value = false
                    currentList.value = if (tab.value == "refund") {
                        refundList.value
                    } else {
                        consumeList.value
                    }
                })
            }
            // Only swaps which cached list is shown and never refetches; any value other than
            // "refund" shows consumeList.
            val onTabChange = fun(value: String){
                tab.value = value
                currentList.value = if (value == "refund") {
                    refundList.value
                } else {
                    consumeList.value
                }
            }
            // Each page load starts from an empty visible list and then fetches both lists once.
            onLoad(fun(options: OnLoadOptions){
                currentList.value = UTSArray<BillItem>()
                loadBills()
            })
            // Render function re-evaluated on reactive changes; it reads tab for the active
            // classes and text colours, and currentList for the rows and the empty state.
            return fun(): Any? {
                return _cE("view", _uM("class" to "bill-container"), _uA(
                    _cE("view", _uM("class" to "bill-tabs"), _uA(
                        _cE(
                            "view",
                            _uM("class" to _nC(_uA("tab-item", _uM("active" to (tab.value == "refund")))), "onClick" to fun(){
                                // Switching tabs only re-points the visible list to data already
                                // fetched.
                                onTabChange("refund")
                            }
                            ),
                            _uA(
                                _cE(
                                    "text",
                                    _uM("class" to "tab-text", "style" to _nS(_uM("color" to (if (tab.value == "refund") {
                                        "#ffffff"
                                    } else {
                                        "#1a87ee"
                                    }
                                    )))),
                                    " 保证金退还 ",
                                    4
                                )
                            ),
                            10,
                            _uA("onClick")
                        ),
                        _cE(
                            "view",
                            _uM("class" to _nC(_uA("tab-item", _uM("active" to (tab.value == "consume")))), "onClick" to fun(){
                                onTabChange("consume")
                            }
                            ),
                            _uA(
                                _cE(
                                    "text",
                                    _uM("class" to "tab-text", "style" to _nS(_uM("color" to (if (tab.value == "consume") {
                                        "#ffffff"
                                    } else {
                                        "#1a87ee"
                                    }
                                    )))),
                                    " 服务消费 ",
                                    4
                                )
                            ),
                            10,
                            _uA("onClick")
                        )
                    )),
                    _cE(
                        "scroll-view",
                        _uM("class" to "bill-list", "scroll-y" to "true", "style" to _nS(_uM("flex" to "1"))),
                        _uA(
                            _cE(
                                Fragment,
                                null,
                                RenderHelpers.renderList(currentList.value, fun(item, __key, __index, _cached): Any {
                                    // Builds one row per item. A refund shows the label with the
                                    // deposit-refund wording and "+amount元" in green. A consume
                                    // item shows the label, the service wording and a day count,
                                    // for example "(7天)", with "-amount元" in red through the
                                    // bill-amount.consume class.
                                    return _cE(
                                        "view",
                                        _uM("key" to __key, "class" to "bill-item"),
                                        _uA(
                                            _cE(
                                                "view",
                                                _uM("class" to "bill-item-left"),
                                                _uA(
                                                    _cE("text", _uM("class" to "bill-title"), _tD(if (item.type == "refund") {
                                                        "${item.title}挑战保证金退还"
                                                    } else {
                                                        "${item.title}挑战服务购买${if (item.days != null) {
                                                            "(" + item.days!!.toString(10) + "天)"
                                                        } else {
                                                            ""
                                                        }
                                                        }"
                                                    }
                                                    ), 1),
                                                    _cE("text", _uM("class" to "bill-time"), _tD(item.time), 1)
                                                )
                                            ),
                                            _cE(
                                                "view",
                                                _uM("class" to "bill-item-right"),
                                                _uA(
                                                    _cE("text", _uM("class" to _nC(_uA("bill-amount", item.type))), _tD(if (item.type == "refund") {
                                                        "+"
                                                    } else {
                                                        "-"
                                                    }
                                                    ) + _tD(item.amount) + '元', 3)
                                                )
                                            )
                                        )
                                    )
                                }
                                ),
                                128
                            ),
                            if (numberEquals(currentList.value.length, 0)) {
                                // The empty-state block, keyed 0, appears only while currentList
                                // has no items, including during the first load and after any
                                // failure.
                                _cE(
                                    "view",
                                    _uM("key" to 0, "class" to "bill-empty"),
                                    _uA(
                                        _cE("image", _uM("class" to "empty-image", "src" to "/static/empty.png", "mode" to "widthFix")),
                                        _cE("text", _uM("class" to "empty-text"), "暂无记录")
                                    )
                                )
                            } else {
                                // Stands in for the empty-state block when the list has rows.
                                _cC("v-if", true)
                            }
                        ),
                        4
                    )
                ))
            }
        }
        /**
         * Component options: no props, emits, injections or child components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalised once on first access from the single style table styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("bill-container" to _pS(_uM("backgroundImage" to "none", "backgroundColor" to "#F4F5F6", "height" to "100%", "display" to "flex", "flexDirection" to "column", "paddingBottom" to 0)), "bill-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)")), "tab-item" to _uM("" to _uM("width" to "260rpx", "height" to "90rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#1a87ee", "borderRightColor" to "#1a87ee", "borderBottomColor" to "#1a87ee", "borderLeftColor" to "#1a87ee", "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease", "boxSizing" to "border-box"), ".active" to _uM("backgroundColor" to "#1a87ee")), "tab-text" to _uM("" to _uM("fontSize" to "36rpx", "whiteSpace" to "nowrap", "overflow" to "visible", "color" to "#1a87ee", "transitionProperty" to "color", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease"), ".tab-item.active " to _uM("!color" to "#ffffff", "fontWeight" to "normal")), "bill-list" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "24rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx")), "bill-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "marginBottom" to "24rpx", "boxShadow" to "0 4rpx 16rpx rgba(0,0,0,0.03)")), "bill-item-left" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "bill-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#222222", "fontWeight" to "bold")), "bill-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "12rpx")), "bill-item-right" to _pS(_uM("display" to "flex", "alignItems" to "flex-end")), "bill-amount" to _uM("" to _uM("fontSize" to "36rpx", "fontWeight" to "bold"), ".refund" to _uM("color" to "#52c41a"), ".consume" to _uM("color" to "#ff4d4f")), "bill-empty" to _pS(_uM("display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to "100rpx", "paddingRight" to 0, "paddingBottom" to "100rpx", "paddingLeft" to 0)), "empty-image" to _pS(_uM("width" to "400rpx", "marginBottom" to "32rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "@TRANSITION" to _uM("tab-item" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "tab-text" to _uM("property" to "color", "duration" to "0.3s", "timingFunction" to "ease")))
            }
    }
}
