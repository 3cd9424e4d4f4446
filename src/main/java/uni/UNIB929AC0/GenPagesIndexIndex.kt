/*
 * Builds the early-sleep home page: a clock face, the chosen bedtime, the challenge period, a lock
 * notice, a calendar button, a time picker and two pop-ups, all driven by refs created in setup.
 * Each time the page shows, it reads the uid from storage and first tries to create a paid sleep
 * plan left in storage. It then loads the running plan from the sleep service; a 200 reply with
 * data sets checked, which locks the bedtime and changes what taps on the clock and the bedtime
 * row do. While nothing is locked, picking a time fills in a provisional period and opens the
 * period pop-up, and choosing a period hands off to the payment page.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.parseInt
import io.dcloud.uts.split
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All behaviour lives in the companion's setup and the render function it returns.
 */
open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance. The refs it creates are shared by the closures built
         * here and by the returned render function, which Vue re-runs when those refs change.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            // Empty until onShow reads it from storage; both loaders stop while it is empty.
            val uid: Ref<String> = ref("")
            // 是否已有进行中的早睡计划（锁定）
            val checked: Ref<Boolean> = ref(false)
            // Bedtime as HH:mm:ss. The default 22:00:00 shows on the clock until a loaded plan or
            // a picker choice replaces it.
            val setupTime: Ref<String> = ref("22:00:00")
            // HandlePeriodEnter compares this label with its initial text to tell whether a time
            // has ever been set.
            val setupTimeText: Ref<String> = ref("设置早睡时间")
            val showPicker: Ref<Boolean> = ref(false)
            val daysPickerShow: Ref<Boolean> = ref(false)
            // 1: 7天, 2: 14天, 其他: 长周期
            val daysIndex: Ref<Number> = ref<Number>(1)
            // Length in days of the third period option, used for its button label, the period
            // text and the payment URL.
            val longPeriodDays: Number = 21
            // An empty value hides the period row in the render function.
            val periodText: Ref<String> = ref("")
            // Re-entry guard owned by ProcessPaidSleepPlanIfAny; isSubmitting is a second flag
            // that closure also checks.
            val paidPlanProcessing: Ref<Boolean> = ref(false)
            val isSubmitting: Ref<Boolean> = ref(false)
            // Raised after a paid plan is created to show the lock pop-up; cleared by its button.
            val lockShow: Ref<Boolean> = ref(false)
            // 表盘上早睡时间的时、分
            val timers = computed(fun(): UTSArray<Number> {
                val parts = setupTime.value.split(":")
                val h = parseInt(parts[0], 10)
                val m = if (parts.length > 1) parseInt(parts[1], 10) else 0
                return _uA<Number>(if (isNaN(h)) 22 else h, if (isNaN(m)) 0 else m)
            })
            // A plain closure, so the picker and period handlers can call it synchronously.
            val updatePeriodText = GenPagesIndexIndexUpdatePeriodTextClosure(setupTime, daysIndex, longPeriodDays, periodText)
            // 读取进行中的早睡计划
            val getSleepTime = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (uid.value.length <= 0) {
                        return@w
                    }
                    val res = await(sleepApi.getSleepTime(_uO("uid" to uid.value)))
                    // A string result is not treated as a plan, and the current state is kept.
                    if (UTSAndroid.`typeof`(res) === "string") {
                        return@w
                    }
                    val resObj = res as UTSJSONObject
                    // A non-200 or missing code also keeps the current state, so a failed request
                    // does not unlock an existing plan.
                    if (!numberEquals(resObj.getNumber("code") ?: 0, 200)) {
                        return@w
                    }
                    val plan = resObj["data"] as UTSJSONObject?
                    if (plan == null) {
                        checked.value = false
                        return@w
                    }
                    checked.value = true
                    setupTime.value = plan["early_time"] as String
                    setupTimeText.value = setupTime.value
                    // Shows the server's own date range, replacing any provisional range from
                    // updatePeriodText.
                    periodText.value = (plan["begin_date"] as String) + " - " + (plan["finish_date"] as String)
                })
            }
            val processPaidSleepPlanIfAny = fun(): UTSPromise<Unit> {
                // Each call builds a fresh closure over the same refs, so overlapping runs are
                // prevented by the shared flags, not by the closure object.
                return wrapUTSPromise(GenPagesIndexIndexProcessPaidSleepPlanIfAnyClosure(paidPlanProcessing, uid, isSubmitting, checked, setupTime, setupTimeText, getSleepTime, lockShow))
            }
            val handlePeriodEnter = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesIndexIndexHandlePeriodEnterClosure(checked, setupTimeText, setupTime, daysPickerShow, daysIndex, longPeriodDays))
            }
            val maybeOpenSleepSupervision = GenPagesIndexIndexMaybeOpenSleepSupervisionClosure(setupTime, checked)
            // 设置早睡时间：计划锁定时只提示规则
            val onSetupTime = fun() {
                if (checked.value) {
                    handlePeriodEnter()
                    return
                }
                showPicker.value = true
            }
            // Zero-pads the picker output, so hour 7 and minute 5 become "07:05:00". A provisional
            // period is computed before the period pop-up opens.
            val onTimePickerChange = fun(res: UTSJSONObject) {
                val hour = toString_number_nullable(res["hour"], 10).padStart(2, "0")
                val minute = toString_number_nullable(res["minute"], 10).padStart(2, "0")
                setupTime.value = hour + ":" + minute + ":00"
                setupTimeText.value = setupTime.value
                updatePeriodText()
                daysPickerShow.value = true
            }
            // Stores the option (1, 2 or 3), recomputes the period text and goes straight on to
            // the payment step.
            val onSelectPeriod = fun(index: Number) {
                daysIndex.value = index
                updatePeriodText()
                handlePeriodEnter()
            }
            val openCalendar = fun() {
                openDialogPage(OpenDialogPageOptions(url = "/pages/calendar/calendar"))
            }
            // Runs each time the page becomes visible. The stored paid plan is processed first,
            // and getSleepTime is chained after it so the loaded state includes a plan just
            // created.
            onShow(fun() {
                val storedUid = getStorageSync("uid")
                // A stored uid of any type is turned into a string; no stored uid leaves it empty.
                uid.value = if (storedUid != null) toString_number_nullable(storedUid, 10) else ""
                processPaidSleepPlanIfAny().then(fun() {
                    getSleepTime()
                })
            })
            // Keyed nodes are the conditional blocks. The trailing 8 with a name list and the 1
            // are Vue patch flags for dynamic props and dynamic text.
            return fun(): Any? {
                return _cE("view", _uM("class" to "home"), _uA(
                    _cE("view", _uM("class" to "header"), _uA(
                        _cV(unref(GenComponentClockClockNewClass), _uM("onClick" to maybeOpenSleepSupervision, "timers" to unref(timers), "isSleep" to true, "isSleepTimers" to unref(checked)), null, 8, _uA("timers", "isSleepTimers"))
                    )),
                    _cE("view", _uM("class" to "sleep", "onClick" to onSetupTime), _uA(
                        _cE("text", _uM("class" to "sleep-title"), "早睡时间"),
                        _cE("text", _uM("class" to "sleep-time"), _tD(unref(setupTimeText)), 1)
                    ), 8, _uA("onClick")),
                    if (unref(periodText) != "") {
                        // The period row appears only once a period text exists.
                        _cE("view", _uM("key" to 0, "class" to "period"), _uA(
                            _cE("text", _uM("class" to "period-text"), _tD(unref(periodText)), 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(checked))) {
                        // The lock notice shows only while a plan is running.
                        _cE("view", _uM("key" to 1, "class" to "lock"), _uA(
                            _cE("text", _uM("class" to "lock-text"), "本早睡挑战已锁定，至结束日24:00前不可修改或取消")
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "calendar-btn", "onClick" to openCalendar), _uA(
                        _cE("text", _uM("class" to "calendar-btn-text"), "早睡日历")
                    )),
                    _cV(unref(GenComponentTimePickerTimePickerClass), _uM("show" to unref(showPicker), "onUpdate:show" to fun(`$event`: Boolean) {
                        // Keeps showPicker in step when the picker closes itself.
                        showPicker.value = `$event`
                    }, "onChange" to onTimePickerChange, "text" to "选择早睡时间"), null, 8, _uA("show")),
                    if (isTrue(unref(daysPickerShow))) {
                        // Tapping the dimmed backdrop closes the period pop-up without choosing a
                        // period.
                        _cE("view", _uM("key" to 2, "class" to "popup", "onClick" to fun() {
                            daysPickerShow.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "popup-box"), _uA(
                                _cE("text", _uM("class" to "popup-title"), "选择挑战周期"),
                                _cE("view", _uM("class" to "period-item", "onClick" to fun() {
                                    onSelectPeriod(1)
                                }), _uA(
                                    _cE("text", _uM("class" to "period-item-text"), "7天")
                                ), 8, _uA("onClick")),
                                _cE("view", _uM("class" to "period-item", "onClick" to fun() {
                                    onSelectPeriod(2)
                                }), _uA(
                                    _cE("text", _uM("class" to "period-item-text"), "14天")
                                ), 8, _uA("onClick")),
                                _cE("view", _uM("class" to "period-item", "onClick" to fun() {
                                    // Option 3 maps to longPeriodDays in both updatePeriodText and
                                    // HandlePeriodEnter.
                                    onSelectPeriod(3)
                                }), _uA(
                                    _cE("text", _uM("class" to "period-item-text"), longPeriodDays.toString(10) + "天")
                                ), 8, _uA("onClick"))
                            ))
                        ), 8, _uA("onClick"))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(lockShow))) {
                        // This pop-up has no backdrop handler, so only its button closes it.
                        _cE("view", _uM("key" to 3, "class" to "popup"), _uA(
                            _cE("view", _uM("class" to "popup-box"), _uA(
                                _cE("text", _uM("class" to "popup-title"), "早睡挑战已锁定"),
                                _cE("text", _uM("class" to "popup-content"), "请在监督周期内每天" + _tD(unref(setupTime)) + "前2小时内，点击表盘进入监督界面。", 1),
                                _cE("view", _uM("class" to "popup-btn", "onClick" to fun() {
                                    lockShow.value = false
                                }), _uA(
                                    _cE("text", _uM("class" to "popup-btn-text"), "我知道了")
                                ), 8, _uA("onClick"))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        // 根据周期选择和早睡时间计算监督周期的起止日期：当天早睡时间已过则从次日开始
        fun gen_updatePeriodText_fn(setupTime: Ref<String>, daysIndex: Ref<Number>, longPeriodDays: Number, periodText: Ref<String>) {
            // Option 1 maps to 7 days, option 2 to 14, and anything else to longPeriodDays.
            val days = if (numberEquals(daysIndex.value, 1)) {
                7
            } else if (numberEquals(daysIndex.value, 2)) {
                14
            } else {
                longPeriodDays
            }
            // today is midnight of the current date. If the current time is at or after today's
            // bedtime, the period starts tomorrow: at 22:30 with bedtime 22:00:00 and 7 days, a
            // choice made on day D gives D+1 to D+7.
            val today = dayuts().format("YYYY-MM-DD")
            var start = dayuts(today)
            if (!dayuts().isBefore(dayuts(today + " " + setupTime.value))) {
                start = start.add(1, "day")
            }
            // The end is start plus days minus 1, since both ends count.
            periodText.value = start.format("YYYY-MM-DD") + " - " + start.add(days - 1, "day").format("YYYY-MM-DD")
        }
        // 计划锁定且处于早睡时间前2小时内时进入监督界面
        fun gen_maybeOpenSleepSupervision_fn(setupTime: Ref<String>, checked: Ref<Boolean>) {
            if (!checked.value) {
                return
            }
            val parts = setupTime.value.split(":")
            // Bedtime and now are both in minutes since midnight; adding 1440 before the modulo
            // keeps the gap non-negative across midnight. Bedtime 00:30 (30) at 23:00 (1380) gives
            // (30 − 1380 + 1440) % 1440 = 90, inside the window.
            val target = parseInt(parts[0], 10) * 60 + (if (parts.length > 1) parseInt(parts[1], 10) else 0)
            val now = Date()
            val diff = (target - (now.getHours() * 60 + now.getMinutes()) + 1440) % 1440
            // Exactly at bedtime the gap is 0 and entry is refused; the window is the 120 minutes
            // before it.
            if (diff > 0 && diff <= 120) {
                navigateTo(NavigateToOptions(url = "/pages/supervision/supervision"))
                return
            }
            showToast(ShowToastOptions(title = "请在早睡时间前2小时内进入监督", icon = "none"))
        }
        /**
         * The style table is normalised once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Nested keys such as ".popup " apply a child class only inside that parent class.
                return _uM("home" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundImage" to "linear-gradient(to bottom, #ffffff, #f3f3f3)", "paddingTop" to "50rpx", "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "header" to _pS(_uM("width" to "100%", "minHeight" to "550rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "sleep" to _pS(_uM("width" to "100%", "height" to "160rpx", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "sleep-title" to _uM(".sleep " to _uM("fontWeight" to "bold", "fontSize" to "46rpx", "color" to "#333333")), "sleep-time" to _uM(".sleep " to _uM("fontSize" to "40rpx", "color" to "#5DBBF5")), "period" to _pS(_uM("marginTop" to "20rpx", "alignItems" to "center")), "period-text" to _uM(".period " to _uM("fontSize" to "28rpx", "color" to "#888F98")), "lock" to _pS(_uM("marginTop" to "20rpx", "alignItems" to "center")), "lock-text" to _uM(".lock " to _uM("fontSize" to "26rpx", "color" to "#F0553A")), "calendar-btn" to _pS(_uM("marginTop" to "30rpx", "height" to "90rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "alignItems" to "center", "justifyContent" to "center")), "calendar-btn-text" to _uM(".calendar-btn " to _uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "popup" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "fixed", "top" to 0, "left" to 0, "backgroundColor" to "rgba(15,15,15,0.5)", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "popup-box" to _uM(".popup " to _uM("width" to "690rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "paddingTop" to "38rpx", "paddingRight" to "42rpx", "paddingBottom" to "38rpx", "paddingLeft" to "42rpx", "alignItems" to "center")), "popup-title" to _uM(".popup " to _uM("fontSize" to "36rpx", "color" to "#333333", "fontWeight" to "bold")), "popup-content" to _uM(".popup " to _uM("marginTop" to "30rpx", "fontSize" to "30rpx", "color" to "#666666", "lineHeight" to "50rpx")), "period-item" to _uM(".popup " to _uM("marginTop" to "24rpx", "width" to "100%", "height" to "90rpx", "backgroundColor" to "#F0F0F0", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "alignItems" to "center", "justifyContent" to "center")), "period-item-text" to _uM(".popup " to _uM("fontSize" to "32rpx", "color" to "#333333")), "popup-btn" to _uM(".popup " to _uM("marginTop" to "36rpx", "width" to "280rpx", "height" to "90rpx", "backgroundColor" to "#1A87EE", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "alignItems" to "center", "justifyContent" to "center")), "popup-btn-text" to _uM(".popup " to _uM("fontSize" to "34rpx", "color" to "#ffffff")))
            }
        /**
         * The page declares no props, emits, injections or registered child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
