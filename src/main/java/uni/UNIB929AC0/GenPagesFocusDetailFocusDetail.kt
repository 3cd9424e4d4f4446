/*
 * Builds the focus detail page through a setup function. Refs hold the plan given in the page
 * query and the server's progress blocks. Computed values derive the matching block, its percent
 * and a status line, and the returned render function draws one card. onLoad fills the refs
 * through gen_initFocusDetail_fn, which also starts the first server fetch. While the page is
 * shown, refresh runs at once and then every 10 seconds until hide or unload. When a fetched block
 * reaches 100 percent and the plan has not failed, refresh calls createRefundOrder once and keeps
 * its answer in refundSent.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.unaryMinus
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference

// The focus detail page (pages/focusDetail/focusDetail): today's plan of the chosen type and its progress, refreshed
// from the server; once the server reports the plan complete, the page asks for the refund of its deposit.
open class GenPagesFocusDetailFocusDetail : Page {
    /**
     * The page object only forwards the component instance and renderer to Page; its state lives
     * in the refs that setup creates.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // setup has to run during component setup, or getCurrentInstance returns null and the !!
        // below throws.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesFocusDetailFocusDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFocusDetailFocusDetail
            val _cache = __ins.renderCache
            // today's plans as the focus tab stored them before opening this page
            val todayPlanData = ref(UTSArray<UTSJSONObject>())
            // the focus tab's countdown (hours, minutes)
            val hour = ref<Number>(0)
            val minute = ref<Number>(0)
            // focusTypestr and duration sit in AtomicReference holders that several closures read
            // with get()!!, so putting null into a holder would make those reads throw.
            val focusTypestr = AtomicReference<Ref<String>?>(ref(""))
            // the plan's length in minutes
            val duration = AtomicReference<Ref<Number>?>(ref<Number>(0))
            // Starts from the query's refund_amount; the refund closure also passes this ref to
            // its refund-info lookup and requires it to be above 0 afterwards.
            val refundAmount = ref<Number>(0)
            // the plan's start, "YYYY-MM-DD HH:mm:ss"
            val beginStr = ref("")
            // minutes from the plan's start to the page's opening (negative before the start) and their text
            val diffMinStr = ref("")
            // Whole minutes from dayuts diff; e.g. opening the page 5 minutes before the start
            // gives -5 and a text counting down 5 minutes.
            val diffMinutesParam = ref<Number>(0)
            // whether today's plans hold a plan of this type
            val checked = ref(false)
            // whether the page was opened within the supervision window (from the early-start window to the end)
            val monitorEnabled = ref(false)
            // the plan's start as "HH:mm"
            val setupTime = ref("")
            // Set in onLoad from the stored plan's state; once true it blocks the refund and fixes
            // the status text to the failure message.
            val isFailed = ref(false)
            // supervision may be entered from 10 minutes before the start ("前10分钟内，点击表盘进入监督界面")
            val earlyStartWindowMin: Number = 10
            // blockList is one of the refs handed to the fetch closure, and it is the list
            // currentBlock searches.
            val focusDetailsFetching = AtomicReference<Boolean?>(false)
            val blockList = ref(UTSArray<FocusDetailBlockItem>())
            val focusPlanList = ref(UTSArray<Any>())
            val originalBeginTime = ref(UTSArray<String>())
            val originalFinishTime = ref(UTSArray<String>())
            val localTimeUpdates = ref(Map<String, UTSJSONObject>())
            // the refund: asked once per page; refundSent holds whether the refund order went to the server
            var refundAsked = false
            // Stays null until createRefundOrder answers; statusText checks only for true, so null
            // and false read alike.
            val refundSent = ref<Boolean?>(null)
            // 0 means no interval is running, and stopTimer relies on that value.
            var timer: Number = 0
            // Each call builds a fresh closure over the same refs and wraps its suspend invoke as
            // a UTSPromise.
            val getFocusDetails = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesFocusDetailFocusDetailGetFocusDetailsClosure(focusDetailsFetching, blockList, focusPlanList, originalBeginTime, originalFinishTime, localTimeUpdates))
            }
            // Resolves to whether the order request went out; the refund closure gives false for
            // every case where it stops early.
            val createRefundOrder = fun(): UTSPromise<Boolean> {
                return wrapUTSPromise(GenPagesFocusDetailFocusDetailCreateRefundOrderClosure(beginStr, duration, focusTypestr, refundAmount))
            }
            // Built once per page and invoked by onLoad with the load options.
            val initFocusDetail = GenPagesFocusDetailFocusDetailInitFocusDetailClosure(todayPlanData, hour, minute, focusTypestr, duration, refundAmount, beginStr, diffMinStr, diffMinutesParam, checked, monitorEnabled, setupTime, isFailed, earlyStartWindowMin, getFocusDetails)
            // today's plan of this page's type, as the server last reported it
            val currentBlock = computed(fun(): FocusDetailBlockItem? {
                return blockList.value.find(fun(item: FocusDetailBlockItem): Boolean {
                    // Matches by type only; if several blocks share the type, find returns the
                    // first of them.
                    return item.type == focusTypestr.get()!!.value
                })
            })
            val progress = computed(fun(): Number {
                // With no matching block, progress is 0.
                return currentBlock.value?.percent ?: 0
            })
            // Checks run in order: failure outranks a submitted refund, and that outranks
            // progress. E.g. progress 100 with refundSent still null shows "挑战完成".
            val statusText = computed(fun(): String {
                if (isFailed.value) {
                    return "挑战失败"
                }
                if (refundSent.value == true) {
                    return "挑战完成，保证金退还已提交"
                }
                if (progress.value >= 100) {
                    return "挑战完成"
                }
                return if (progress.value > 0) "专注中" else "未开始"
            })
            // refreshes the plan; a complete plan (100%) asks for its refund once
            val refresh = fun() {
                // The refund check runs after each fetch settles, so it sees the newly fetched
                // block.
                getFocusDetails().then(fun(_: Unit) {
                    // refundAsked is set before the request starts, so a timer tick during a slow
                    // request cannot send a second order.
                    if (refundAsked || isFailed.value || currentBlock.value == null || progress.value < 100) {
                        return
                    }
                    refundAsked = true
                    createRefundOrder().then(fun(sent: Boolean) {
                        refundSent.value = sent
                    })
                })
            }
            val stopTimer = fun() {
                // Clears the interval only when one is running and resets timer to the 0 sentinel.
                if (!numberEquals(timer, 0)) {
                    clearInterval(timer)
                    timer = 0
                }
            }
            onLoad(fun(options: OnLoadOptions) {
                initFocusDetail(options)
            })
            onShow(fun() {
                refresh()
                // Stops any interval still running before a new one starts, so repeated shows keep
                // a single timer.
                stopTimer()
                // After the immediate refresh above, refresh repeats every 10000 ms while the page
                // is visible.
                timer = setInterval(refresh, 10000)
            })
            onHide(fun() {
                // Hidden pages stop polling; the next onShow restarts the interval.
                stopTimer()
            })
            onUnload(fun() {
                // Unloading also ends the interval, so refresh no longer fires for a page that is
                // gone.
                stopTimer()
            })
            // The render function reads the refs and computed values, so the card redraws when any
            // of them change. The bar width is the percent as a CSS length, e.g. progress 40 gives
            // "40%".
            return fun(): Any? {
                return _cE("view", _uM("class" to "focus-detail"), _uA(
                    _cE("text", _uM("class" to "title"), "今日专注计划"),
                    _cE("view", _uM("class" to "plan-card"), _uA(
                        _cE("text", _uM("class" to "plan-time"), _tD(setupTime.value) + " · " + _tD(duration.get()!!.value) + "分钟", 1),
                        _cE("view", _uM("class" to "progress-bar"), _uA(
                            _cE("view", _uM("class" to "progress-inner", "style" to _nS(_uM("width" to (progress.value.toString(10) + "%")))), null, 4)
                        )),
                        _cE("text", _uM("class" to "progress-text"), "已完成" + _tD(progress.value) + "%", 1),
                        _cE("text", _uM("class" to "diff-text"), _tD(diffMinStr.value), 1),
                        _cE("text", _uM("class" to "refund-text"), "保证金" + _tD(refundAmount.value) + "元", 1),
                        _cE("text", _uM("class" to "status-text"), _tD(statusText.value), 1)
                    ))
                ))
            }
        }
        // Normalized once, on first use, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // A getter that builds a new map on every read; styles keeps the normalized copy.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("focus-detail" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#F4F5F7", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")), "title" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "plan-card" to _pS(_uM("marginTop" to "30rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "plan-time" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "progress-bar" to _pS(_uM("marginTop" to "24rpx", "width" to "100%", "height" to "20rpx", "backgroundColor" to "#EAECEE", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "progress-inner" to _pS(_uM("height" to "100%", "backgroundColor" to "#1A87EE", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "progress-text" to _pS(_uM("marginTop" to "16rpx", "fontSize" to "28rpx", "color" to "#1A87EE")), "diff-text" to _pS(_uM("marginTop" to "12rpx", "fontSize" to "26rpx", "color" to "#888F98")), "refund-text" to _pS(_uM("marginTop" to "12rpx", "fontSize" to "26rpx", "color" to "#888F98")), "status-text" to _pS(_uM("marginTop" to "24rpx", "fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        // The page declares no props, emits, injections or child components.
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}

// The page's onLoad: the plan the focus tab opened it with (query hour, minute, focusType, duration, beginStr,
// refund_amount) and today's plans it stored, then the plan's progress from the server.
fun gen_initFocusDetail_fn(todayPlanData: Ref<UTSArray<UTSJSONObject>>, hour: Ref<Number>, minute: Ref<Number>, focusTypestr: AtomicReference<Ref<String>?>, duration: AtomicReference<Ref<Number>?>, refundAmount: Ref<Number>, beginStr: Ref<String>, diffMinStr: Ref<String>, diffMinutesParam: Ref<Number>, checked: Ref<Boolean>, monitorEnabled: Ref<Boolean>, setupTime: Ref<String>, isFailed: Ref<Boolean>, earlyStartWindowMin: Number, getFocusDetails: () -> UTSPromise<Unit>, options: UTSJSONObject) {
    // Reads a query key as decoded text; a missing key gives "", and so does a null result from
    // decodeURIComponent.
    val text = fun(key: String): String {
        val value = options[key]
        return if (value == null) "" else (decodeURIComponent(value.toString(10)) ?: "")
    }
    // Uses parseFloat, so "30" and "30min" give 30, while "" or "abc" give 0 instead of NaN.
    val number = fun(key: String): Number {
        val parsed = parseFloat(text(key))
        return if (isNaN(parsed)) 0 else parsed
    }
    hour.value = number("hour")
    minute.value = number("minute")
    // The holders must already hold refs here, because get()!! throws on an empty holder.
    focusTypestr.get()!!.value = text("focusType")
    duration.get()!!.value = number("duration")
    refundAmount.value = number("refund_amount")
    beginStr.value = text("beginStr")
    val plans = UTSArray<UTSJSONObject>()
    // Stored data that is not an array leaves plans empty, and entries that are not objects are
    // dropped.
    val stored = getStorageSync("todayPlanData")
    if (stored is UTSArray<*>) {
        for (item in stored) {
            if (item is UTSJSONObject) {
                plans.push(item)
            }
        }
    }
    todayPlanData.value = plans
    // Compares type as text, so a stored numeric type matches the same digits in the query.
    val plan = plans.find(fun(item: UTSJSONObject): Boolean {
        return item["type"]?.toString(10) == focusTypestr.get()!!.value
    })
    checked.value = plan != null
    // A plan is failed only when its stored state is exactly "failure"; without a matching plan
    // the page is neither checked nor failed.
    isFailed.value = plan != null && plan["state"] == "failure"
    val begin = dayuts(beginStr.value)
    // An empty or unparsable beginStr takes the else branch, which shows a placeholder time and
    // turns supervision off.
    if (begin.isValid()) {
        setupTime.value = begin.format("HH:mm")
        // The difference is now minus the start, in minutes, so it is negative before the start.
        diffMinutesParam.value = dayuts().diff(begin, "minute")
        diffMinStr.value = if (diffMinutesParam.value < 0) "距开始还有" + (-diffMinutesParam.value).toString(10) + "分钟" else "已开始" + diffMinutesParam.value.toString(10) + "分钟"
        // The window is [-earlyStartWindowMin, duration): with duration 30, minutes -10 through 29
        // enable supervision, while -11 and 30 do not.
        monitorEnabled.value = diffMinutesParam.value >= -earlyStartWindowMin && diffMinutesParam.value < duration.get()!!.value
    } else {
        setupTime.value = "--:--"
        diffMinutesParam.value = 0
        diffMinStr.value = ""
        monitorEnabled.value = false
    }
    // The fetch is not awaited, so onLoad returns before any blocks arrive; onShow's refresh then
    // fetches again.
    getFocusDetails()
}
