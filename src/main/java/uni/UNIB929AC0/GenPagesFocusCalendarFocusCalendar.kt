/*
 * Renders the focus calendar as a bottom dialog page with a month view and a year view, sharing
 * one list of `FocusCalendarMonthItem` rows held in `monthFocus`. `setup` creates reactive refs
 * and touch flags, wires them into handler closures, and returns the render function; the
 * `gen_*_fn` functions in the companion take those refs as parameters. On load,
 * `getMonolithicList` is called for the current year. Scrolling the month view updates the title
 * year and month. Pull-to-refresh steps back one year, and releasing a drag after reaching the
 * bottom steps forward one year. Each year change clears the list, shows a loading toast and
 * refetches.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page whose whole state lives in refs created inside `setup` rather than in instance fields.
 */
open class GenPagesFocusCalendarFocusCalendar : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesFocusCalendarFocusCalendar) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFocusCalendarFocusCalendar
            val _cache = __ins.renderCache
            // `monthYear`, `listYear` and `rawMonth` all hold four-digit year strings. `monthYear`
            // is the year shown in month mode, `rawMonth` is the year shown in year mode, and
            // `listYear` stays at the year current when setup ran, because nothing here reassigns
            // it.
            var monthYear = ref(dayuts(Date()).format("YYYY"))
            var listYear = ref(dayuts(Date()).format("YYYY"))
            var rawMonth = ref(dayuts(Date()).format("YYYY"))
            var loading = ref(false)
            var monthRefreshing = ref(false)
            var yearRefreshing = ref(false)
            // 触摸开始的时间戳
            val touchStartTime = AtomicReference<Number?>(0)
            // Set only by the two scroll-to-lower handlers. `gen_handleTouchEnd_fn` does nothing
            // unless it is true.
            val touchMoved = AtomicReference<Boolean?>(false)
            // These bottom flags record which view reached its lower threshold, so that a touch
            // end loads data only for that view.
            val yearAtBottom = AtomicReference<Boolean?>(false)
            val monthAtBottom = AtomicReference<Boolean?>(false)
            // Kept equal to `monthYear` by every year-changing path; the render function never
            // reads it.
            var nowMonth = ref(monthYear.value)
            // Two-digit month string, for example "03". Only `gen_setNowMonth_fn` normalises it
            // after setup.
            var currentMonth = ref(dayuts(Date()).format("MM"))
            var nowId = ref("")
            var monthFocus = ref<UTSArray<FocusCalendarMonthItem>>(UTSArray())
            var mode = ref("month")
            // Bound to the year scroll-view's `scroll-top`. Writing 0 asks that view to jump back
            // to the top.
            var yearbox_top = ref<Number>(0)
            // Bound to the month scroll-view's `scroll-into-view`. The value must match an item id
            // of the form `month-<year>-<MM>`, such as `month-2024-05`.
            var scrollYearId = ref("")
            // Passed unchanged to every list cell as `selectedType`. `onLoad` overwrites it from
            // the page query.
            var sltYearMonth = ref("statistics")
            val setNowMonth = GenPagesFocusCalendarFocusCalendarSetNowMonthClosure(currentMonth)
            // Fills `monthFocus` with twelve generated months for the real current year, whatever
            // `monthYear` holds. Every day whose number is divisible by 3 is marked as focus.
            val onCreated = fun() {
                val fullYear = Date().getFullYear()
                val months = UTSArray<FocusCalendarMonthItem>()
                var m: Number = 1
                while (m <= 12) {
                    val monthStr = m.toString(10).padStart(2, "0")
                    // Day 0 of a one-based month index lands on the last day of month `m`, giving
                    // its length. For example, `Date(2024, 2, 0)` is 29 February, so February gets
                    // 29 days.
                    val daysInMonth = Date(fullYear, m, 0).getDate()
                    val days = UTSArray<UTSJSONObject>()
                    var d: Number = 1
                    while (d <= daysInMonth) {
                        // For example, day 09 gets types `["focus"]` and `isFocus` true, while day
                        // 10 gets an empty array and false.
                        days.push(_uO("day" to d.toString(10).padStart(2, "0"), "types" to if (numberEquals(d % 3, 0)) {
                            _uA("focus")
                        } else {
                            UTSArray<String>()
                        }, "isFocus" to numberEquals(d % 3, 0)))
                        d++
                    }
                    // `floor(daysInMonth / 3)` equals the number of focus days generated above.
                    // For example, a 31-day month has days 3, 6, …, 30, which is 10 focus days.
                    months.push(FocusCalendarMonthItem(fullYear.toString(10), monthStr, days, Math.floor(daysInMonth / 3), 0))
                    m++
                }
                monthFocus.value = months
                // Deferred to the next tick so the month items exist before the scroll target is
                // set.
                nextTick(fun() {
                    if (mode.value === "month") {
                        scrollYearId.value = "month-" + monthYear.value + "-" + currentMonth.value
                        console.log("\u521d\u59cb\u6eda\u52a8\u5230\u6708\u4efd:", currentMonth.value)
                    }
                })
            }
            // Bound to the dimmed backdrop, so a tap outside the box closes the page with a
            // slide-out-bottom animation.
            val onOpenCalendar = fun() {
                closeDialogPage(CloseDialogPageOptions(null, "slide-out-bottom"))
            }
            // Switching modes copies the displayed year across, so both views stay on the same
            // year.
            val onSelectType = fun(t: String) {
                mode.value = t
                if (t == "year") {
                    // Year mode starts from the year the month view was showing, and
                    // `scrollYearId` is cleared so that a later return to month mode sets a fresh
                    // target.
                    rawMonth.value = monthYear.value
                    scrollYearId.value = ""
                    yearbox_top.value = 0
                    // Written again after the re-render because the year scroll-view is only
                    // created once `mode` changes.
                    nextTick(fun() {
                        yearbox_top.value = 0
                    })
                } else if (t == "month") {
                    // Restores the month view to the year last shown in year mode.
                    monthYear.value = rawMonth.value
                    nowMonth.value = rawMonth.value
                    // Waits for the month scroll-view to be created before pointing
                    // `scroll-into-view` at the current month.
                    nextTick(fun() {
                        scrollYearId.value = "month-" + monthYear.value + "-" + currentMonth.value
                    })
                }
                console.log("\u5207\u6362\u5230\u89c6\u56fe:", t)
            }
            // Bound to the inner box. Stopping propagation keeps taps inside the box from reaching
            // `onOpenCalendar` and closing the page.
            val on_click = fun(e: UniPointerEvent) {
                e.stopPropagation()
            }
            val handleMonthTap = GenPagesFocusCalendarFocusCalendarHandleMonthTapClosure(mode, setNowMonth::invoke)
            // 月视图中各月份块对应的滚动位置
            val thresholds = _uA<Number>(0, 300, 601, 950, 1251, 1552, 1901, 2202, 2503, 2803, 3104, 3405, 3721, 4007, 4242)
            // Gets the refs and the `thresholds` table listed in `gen_handleScroll_fn`'s
            // parameters.
            val handleScroll = GenPagesFocusCalendarFocusCalendarHandleScrollClosure(mode, monthFocus, monthYear, setNowMonth::invoke, thresholds)
            // 年视图点击月份：切换到月视图并定位到此月
            val onSetupSelect = fun(selectMonth: UTSJSONObject) {
                // Both fields are cast to `String`, so a missing or non-string year or month in
                // the emitted object throws here.
                val year = selectMonth.get("year") as String
                val month = selectMonth.get("month") as String
                setNowMonth(month)
                // Cleared before the mode switch so that the later assignment is always a change,
                // even when the target id equals the previous one.
                scrollYearId.value = ""
                mode.value = "month"
                nextTick(fun() {
                    // The month scroll-view is recreated by the mode switch, so the target id is
                    // set one tick plus 50 ms later.
                    setTimeout(fun() {
                        scrollYearId.value = "month-" + year + "-" + month
                        console.log("\u4ece\u5e74\u89c6\u56fe\u5207\u6362\u5230\u6708\u89c6\u56fe - \u5e74\u4efd:", year, "\u6708\u4efd:", month, "ID:", "month-" + year + "-" + month)
                    }, 50)
                })
            }
            // Hands the year and most page refs, together with `onCreated`, to
            // `GenPagesFocusCalendarFocusCalendarGetMonolithicListClosure`. None of its callers
            // here waits on the returned promise.
            val getMonolithicList = fun(year: String): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesFocusCalendarFocusCalendarGetMonolithicListClosure(nowId, year, monthFocus, loading, monthRefreshing, yearRefreshing, onCreated, mode, currentMonth, scrollYearId, monthYear)) as UTSPromise<Unit>
            }
            val currentYear = computed(fun(): String {
                // The year after `rawMonth`. For example, "2024" gives "2025".
                return (parseInt(rawMonth.value) + 1).toString(10)
            })
            // Months of the year shown in year mode, used for the first grid and its total.
            val yearMonthData = computed(fun(): UTSArray<FocusCalendarMonthItem> {
                return monthFocus.value.filter(fun(item: FocusCalendarMonthItem): Boolean {
                    return item.year == rawMonth.value
                })
            })
            // January to March of the following year. With `rawMonth` at "2024", only items of
            // 2025-01, 2025-02 and 2025-03 pass.
            val season_six = computed(fun(): UTSArray<FocusCalendarMonthItem> {
                return monthFocus.value.filter(fun(item: FocusCalendarMonthItem): Boolean {
                    return item.year == currentYear.value && (item.month == "01" || item.month == "02" || item.month == "03")
                })
            })
            // Sums `recordCount` over the shown year, treating null as 0; it is 0 for an empty
            // list.
            val season_start = computed(fun(): Number {
                return yearMonthData.value.reduce<Number>(fun(sum: Number, item: FocusCalendarMonthItem): Number {
                    return sum + (item.recordCount ?: 0)
                }, 0)
            })
            // The same sum over the following year's first quarter.
            val year_start = computed(fun(): Number {
                return season_six.value.reduce<Number>(fun(sum: Number, item: FocusCalendarMonthItem): Number {
                    return sum + (item.recordCount ?: 0)
                }, 0)
            })
            // Each year-step closure is handed `loading` and `getMonolithicList`. The
            // `gen_goTo*_fn` functions below, which take these same refs, show the steps.
            val goToNextYear = GenPagesFocusCalendarFocusCalendarGoToNextYearClosure(loading, rawMonth, monthFocus, yearbox_top, getMonolithicList)
            val goToPrevYear = GenPagesFocusCalendarFocusCalendarGoToPrevYearClosure(loading, rawMonth, monthFocus, getMonolithicList)
            val goToNextMonth = GenPagesFocusCalendarFocusCalendarGoToNextMonthClosure(loading, monthYear, nowMonth, rawMonth, monthFocus, yearbox_top, getMonolithicList)
            val goToPrevMonth = GenPagesFocusCalendarFocusCalendarGoToPrevMonthClosure(loading, monthYear, nowMonth, rawMonth, monthFocus, getMonolithicList)
            // 月视图滚动到底部
            val onMonthToLowerYear = fun(e: UniScrollToLowerEvent) {
                // Also sets `touchMoved`, which lets the next touch end check whether to load the
                // next year.
                touchMoved.set(true)
                monthAtBottom.set(true)
            }
            // 年视图滚动到底部
            val onYearToLower = fun(e: UniScrollToLowerEvent) {
                touchMoved.set(true)
                yearAtBottom.set(true)
            }
            // Records the touch start time that `gen_handleTouchEnd_fn` subtracts from.
            val handleTouchStart = GenPagesFocusCalendarFocusCalendarHandleTouchStartClosure(touchStartTime)
            // Both views share these touch handlers. The `mode` and bottom flags passed in decide
            // which view's next-year step may run.
            val handleTouchEnd = GenPagesFocusCalendarFocusCalendarHandleTouchEndClosure(touchMoved, touchStartTime, monthYear, listYear, rawMonth, mode, loading, monthAtBottom, goToNextMonth::invoke, yearAtBottom, goToNextYear::invoke)
            // Refreshing flags feed each scroll-view's `refresher-triggered` binding. They are
            // also passed into `getMonolithicList`'s closure.
            val onMonthRefresherRefresh = GenPagesFocusCalendarFocusCalendarOnMonthRefresherRefreshClosure(loading, monthRefreshing, goToPrevMonth::invoke)
            val onYearRefresherRefresh = GenPagesFocusCalendarFocusCalendarOnYearRefresherRefreshClosure(loading, yearRefreshing, goToPrevYear::invoke)
            onLoad(fun(obj: UTSJSONObject) {
                // The stored uid is copied into `nowId` only when storage returns non-null.
                val storedUid = getStorageSync("uid")
                if (storedUid != null) {
                    nowId.value = storedUid.toString(10)
                }
                // Falls back to "statistics" when the query has no `selectedType`.
                sltYearMonth.value = obj.get("selectedType")?.toString(10) ?: "statistics"
                // An empty type from the query is not written to storage.
                if (sltYearMonth.value !== "") {
                    setStorageSync("focus_selected_type", sltYearMonth.value)
                }
                console.log("\u9875\u9762\u52a0\u8f7d\uff0c\u5f53\u524d\u6708\u4efd:", currentMonth.value)
                val year = Date().getFullYear().toString(10)
                monthYear.value = year
                nowMonth.value = year
                // Resets both month-view year refs to the real current year before the first
                // fetch.
                getMonolithicList(year)
            })
            // The returned render function reads refs directly, so any change to them re-renders
            // the page.
            return fun(): Any? {
                // The outer view is the tap-to-close backdrop; the inner `calendar-box` holds all
                // the content.
                return _cE("view", _uM("class" to "calendar", "onClick" to onOpenCalendar), _uA(
                    _cE("view", _uM("class" to "calendar-box", "onClick" to on_click), _uA(
                        _cE("view", _uM("class" to "calendar-box-header content-padding"), _uA(
                            _cE("view", _uM("class" to "calendar-box-header-title"), _uA(
                                " \u4e13\u6ce8\u5929\u6570\u00b7 ",
                                if (mode.value === "month") {
                                    // The month-mode title shows `monthYear`/`currentMonth`, which
                                    // `handleScroll` keeps in sync while the list scrolls.
                                    _cE("text", _uM("key" to 0, "class" to "text"), _tD(monthYear.value) + "/" + _tD(currentMonth.value), 1)
                                } else {
                                    _cE("text", _uM("key" to 1, "class" to "text"), _tD(rawMonth.value), 1)
                                }
                            )),
                            _cE("view", _uM("class" to "tab-item-wrapper"), _uA(
                                _cE("text", _uM("class" to _nC(_uA("tab-item", _uM("tab-active" to (mode.value === "month")))), "onClick" to fun() {
                                    onSelectType("month")
                                }), "\u6708", 10, _uA("onClick")),
                                _cE("text", _uM("class" to _nC(_uA("tab-item", _uM("tab-active" to (mode.value === "year")))), "onClick" to fun() {
                                    onSelectType("year")
                                }), "\u5e74", 10, _uA("onClick"))
                            ))
                        )),
                        if (mode.value === "month") {
                            // Seven weekday labels, shown only in month mode.
                            _cE("view", _uM("key" to 0, "class" to "week-list"), _uA(
                                _cE("text", _uM("class" to "week-item"), "\u4e00"),
                                _cE("text", _uM("class" to "week-item"), "\u4e8c"),
                                _cE("text", _uM("class" to "week-item"), "\u4e09"),
                                _cE("text", _uM("class" to "week-item"), "\u56db"),
                                _cE("text", _uM("class" to "week-item"), "\u4e94"),
                                _cE("text", _uM("class" to "week-item"), "\u516d"),
                                _cE("text", _uM("class" to "week-item"), "\u65e5")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (mode.value === "month") {
                            // The month and year scroll-views have different keys, so switching
                            // mode creates a new element instead of patching the old one. A
                            // `lower-threshold` of 30 fires `onMonthToLowerYear` when the user is
                            // within 30 px of the end.
                            _cE("scroll-view", _uM("key" to "month-scroll", "class" to "calendar-box-content content-padding", "show-scrollbar" to "false", "scroll-y" to "true", "scroll-with-animation" to true, "scroll-into-view" to scrollYearId.value, "onScroll" to handleScroll, "lower-threshold" to "30", "bounces" to "true", "enhanced" to "true", "refresher-enabled" to "true", "refresher-triggered" to monthRefreshing.value, "onRefresherrefresh" to onMonthRefresherRefresh, "onTouchstart" to handleTouchStart, "onTouchend" to handleTouchEnd, "onScrolltolower" to onMonthToLowerYear), _uA(
                                _cE("view", _uM("class" to "list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(monthFocus.value, fun(item, index, __index, _cached): Any {
                                        // This id is what `scrollYearId` targets, so its format
                                        // must match the strings built in `onCreated`,
                                        // `onSelectType` and `onSetupSelect`.
                                        return _cE("view", _uM("class" to "month-item", "key" to index, "id" to ("month-" + item.year + "-" + item.month), "onClick" to fun() {
                                            handleMonthTap(item.month)
                                        }), _uA(
                                            _cV(unref(GenComponentFocusCalendarListFocusCalendarListClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "selectedType" to sltYearMonth.value, "recordCount" to item.recordCount, "totalDuration" to item.totalDuration), null, 8, _uA("sleepPlanList", "month", "year", "selectedType", "recordCount", "totalDuration"))
                                        ), 8, _uA("id", "onClick"))
                                    }), 128)
                                )),
                                _cE("view", _uM("style" to _nS(_uM("height" to "600rpx", "background" to "#F4F5F7"))), null, 4)
                            ), 40, _uA("scroll-into-view", "refresher-triggered"))
                        } else {
                            _cC("v-if", true)
                        },
                        if (mode.value === "year") {
                            // The year view drives position by `scroll-top` from `yearbox_top`
                            // rather than by `scroll-into-view`.
                            _cE("scroll-view", _uM("key" to "year-scroll", "class" to "calendar-box-content content-padding", "show-scrollbar" to "false", "scroll-y" to "true", "scroll-top" to yearbox_top.value, "refresher-enabled" to "true", "lower-threshold" to "30", "bounces" to "true", "enhanced" to "true", "refresher-triggered" to yearRefreshing.value, "onRefresherrefresh" to onYearRefresherRefresh, "onTouchstart" to handleTouchStart, "onTouchend" to handleTouchEnd, "onScrolltolower" to onYearToLower), _uA(
                                _cE("view", _uM("class" to "list list-year"), _uA(
                                    if (yearMonthData.value.length > 0) {
                                        // The running-total header is shown only when the year has
                                        // months; it displays `season_start`.
                                        _cE("view", _uM("key" to 0, "class" to "month-header"), _uA(
                                            _cE("text", _uM("class" to "month-header-text"), _tD(rawMonth.value) + "\u5e74 \u00b7 \u7d2f\u8ba1\u4e13\u6ce8", 1),
                                            _cE("text", _uM("class" to "month-header-number"), _tD(season_start.value), 1),
                                            _cE("text", _uM("class" to "month-header-text"), "\u5929")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(yearMonthData.value, fun(item, index, __index, _cached): Any {
                                        // Uses the key prefix `cur-` for the shown year and
                                        // `next-` for the next year's quarter, so keys from the
                                        // two lists never collide inside the same container.
                                        return _cE("view", _uM("class" to "list-item-year", "key" to ("cur-" + index.toString(10))), _uA(
                                            _cV(unref(GenComponentFocusCalendarListFocusCalendarListYearClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "selectedType" to sltYearMonth.value, "onSwitchToMonthView" to onSetupSelect), null, 8, _uA("sleepPlanList", "month", "year", "selectedType"))
                                        ))
                                    }), 128),
                                    if (season_six.value.length > 0) {
                                        // The second header shows the next year's first-quarter
                                        // total from `year_start`.
                                        _cE("view", _uM("key" to 1, "class" to "month-header"), _uA(
                                            _cE("text", _uM("class" to "month-header-text"), _tD(currentYear.value) + "\u5e741-3\u6708 \u00b7 \u7d2f\u8ba1\u4e13\u6ce8", 1),
                                            _cE("text", _uM("class" to "month-header-number"), _tD(year_start.value), 1),
                                            _cE("text", _uM("class" to "month-header-text"), "\u5929")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(season_six.value, fun(item, index, __index, _cached): Any {
                                        return _cE("view", _uM("class" to "list-item-year", "key" to ("next-" + index.toString(10))), _uA(
                                            _cV(unref(GenComponentFocusCalendarListFocusCalendarListYearClass), _uM("sleepPlanList" to item.days, "month" to item.month, "year" to item.year, "selectedType" to sltYearMonth.value, "onSwitchToMonthView" to onSetupSelect), null, 8, _uA("sleepPlanList", "month", "year", "selectedType"))
                                        ))
                                    }), 128)
                                )),
                                _cE("view", _uM("style" to _nS(_uM("height" to "120rpx", "background" to "#F4F5F7"))), null, 4)
                            ), 40, _uA("scroll-top", "refresher-triggered"))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ))
            }
        }

        // 只保留数字并规范为两位月份
        fun gen_setNowMonth_fn(currentMonth: Ref<String>, month: String) {
            // Strips everything but digits. For example, "3月" becomes "3" and "2024-11" becomes
            // "202411".
            var digits = month.replace(UTSRegExp("[^0-9]", "g"), "")
            if (digits.length == 0) {
                digits = currentMonth.value
            }
            // One digit is padded and longer strings keep their last two digits. For example, "3"
            // becomes "03" and "202411" becomes "11". Empty input falls back to the current month.
            if (digits.length == 1) {
                digits = "0" + digits
            } else if (digits.length > 2) {
                digits = digits.slice(digits.length - 2, digits.length)
            }
            val padded = digits.padStart(2, "0")
            // Writes only on change, so repeated scroll events for the same month do not trigger
            // re-renders.
            if (padded !== currentMonth.value) {
                currentMonth.value = padded
            }
        }
        fun gen_handleMonthTap_fn(mode: Ref<String>, setNowMonth: KFunction<Unit>, month: String) {
            // Taps update the month only in month mode; in year mode they are ignored.
            if (mode.value === "month") {
                (setNowMonth as (String) -> Unit)(month)
                console.log("\u70b9\u51fb\u6708\u4efd:", month)
            }
        }
        // 月视图下按滚动位置找最近的月份块，更新标题年月
        fun gen_handleScroll_fn(mode: Ref<String>, monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, monthYear: Ref<String>, setNowMonth: KFunction<Unit>, thresholds: UTSArray<Number>, e: UniScrollEvent) {
            // Skipped in year mode and while the list is empty, such as just after a year step
            // clears it.
            if (mode.value === "month" && !numberEquals(monthFocus.value.length, 0)) {
                val st = e.detail.get("scrollTop") as Number
                var idx: Number = 0
                // Finds the threshold nearest to `scrollTop`. For example, `scrollTop` 620 is 19
                // from 601 and 330 from 950, so `idx` is 3.
                var minDistance: Number = UTSNumber.MAX_VALUE
                var i: Number = 0
                while (i < thresholds.length) {
                    val distance = Math.abs(st - thresholds[i])
                    if (distance < minDistance) {
                        idx = i
                        minDistance = distance
                    }
                    i++
                }
                // The nearest threshold's index is used directly as the index into `monthFocus`.
                val item = monthFocus.value[idx]
                // The title year changes only when the chosen item belongs to a different year.
                if (monthYear.value !== item.year) {
                    monthYear.value = item.year
                }
                (setNowMonth as (String) -> Unit)(item.month)
            }
        }
        fun gen_goToNextYear_fn(loading: Ref<Boolean>, rawMonth: Ref<String>, monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, yearbox_top: Ref<Number>, getMonolithicList: (year: String) -> UTSPromise<Unit>) {
            // A year step already in progress blocks another one; `loading` is set before the
            // fetch starts.
            if (loading.value) {
                return
            }
            loading.value = true
            // Year strings are parsed and stepped, for example "2024" becomes "2025".
            rawMonth.value = (parseInt(rawMonth.value) + 1).toString(10)
            // Clearing the list first empties both views until the new year's data is assigned.
            monthFocus.value = UTSArray()
            // Resets the year scroll position so the new year opens at its top.
            yearbox_top.value = 0
            showLoading(ShowLoadingOptions("\u52a0\u8f7d\u4e2d", true))
            // The fetch uses the already-incremented year.
            getMonolithicList(rawMonth.value)
        }
        fun gen_goToPrevYear_fn(loading: Ref<Boolean>, rawMonth: Ref<String>, monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, getMonolithicList: (year: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return
            }
            loading.value = true
            // The previous-year step does not reset `yearbox_top`, unlike the next-year step.
            rawMonth.value = (parseInt(rawMonth.value) - 1).toString(10)
            monthFocus.value = UTSArray()
            showLoading(ShowLoadingOptions("\u52a0\u8f7d\u4e2d", true))
            getMonolithicList(rawMonth.value)
        }
        fun gen_goToNextMonth_fn(loading: Ref<Boolean>, monthYear: Ref<String>, nowMonth: Ref<String>, rawMonth: Ref<String>, monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, yearbox_top: Ref<Number>, getMonolithicList: (year: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return
            }
            loading.value = true
            // `monthYear` is a year string, so this moves the month view forward by one year.
            // `nowMonth` and `rawMonth` are then aligned with it, keeping both views on the new
            // year.
            monthYear.value = (parseInt(monthYear.value) + 1).toString(10)
            nowMonth.value = monthYear.value
            rawMonth.value = monthYear.value
            monthFocus.value = UTSArray()
            yearbox_top.value = 0
            showLoading(ShowLoadingOptions("\u52a0\u8f7d\u4e2d", true))
            getMonolithicList(monthYear.value)
        }
        fun gen_goToPrevMonth_fn(loading: Ref<Boolean>, monthYear: Ref<String>, nowMonth: Ref<String>, rawMonth: Ref<String>, monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, getMonolithicList: (year: String) -> UTSPromise<Unit>) {
            if (loading.value) {
                return
            }
            loading.value = true
            monthYear.value = (parseInt(monthYear.value) - 1).toString(10)
            nowMonth.value = monthYear.value
            rawMonth.value = monthYear.value
            monthFocus.value = UTSArray()
            showLoading(ShowLoadingOptions("\u52a0\u8f7d\u4e2d", true))
            getMonolithicList(monthYear.value)
        }
        fun gen_handleTouchStart_fn(touchStartTime: AtomicReference<Number?>) {
            // Milliseconds since the epoch.
            touchStartTime.set(Date.now())
        }
        // 触底后松手：按住时间足够时加载下一段数据
        fun gen_handleTouchEnd_fn(touchMoved: AtomicReference<Boolean?>, touchStartTime: AtomicReference<Number?>, monthYear: Ref<String>, listYear: Ref<String>, rawMonth: Ref<String>, mode: Ref<String>, loading: Ref<Boolean>, monthAtBottom: AtomicReference<Boolean?>, goToNextMonth: KFunction<Unit>, yearAtBottom: AtomicReference<Boolean?>, goToNextYear: KFunction<Unit>) {
            // Returns unless a scroll-to-lower event has fired since the last reset, so ordinary
            // taps and drags end here.
            if (!touchMoved.get()!!) {
                return
            }
            // The elapsed press time in milliseconds.
            val duration = Date.now() - touchStartTime.get()!!
            console.log("\u89e6\u6478\u65f6\u957f:", duration)
            // Touches of 30 ms or less skip loading and fall through to the flag reset.
            if (duration > 30) {
                console.log("\u5e95\u90e8\u62d6\u62fd\u884c\u4e3a\u89e6\u53d1")
                val monthViewYear = parseInt(monthYear.value)
                // `listYear` is the year current at setup and acts as the upper limit for both
                // views.
                val nowYear = parseInt(listYear.value)
                val yearViewYear = parseInt(rawMonth.value)
                console.log("\u6708\u89c6\u56fe:", monthViewYear)
                console.log("\u5f53\u524d\u5e74\u4efd:", nowYear)
                console.log("\u5e74\u89c6\u56fe\u5e74\u4efd:", yearViewYear)
                // Month view may advance while its year is at most `listYear`. With `listYear` at
                // 2024, 2024 steps to 2025, and then 2025 stops.
                if (mode.value == "month" && !loading.value && monthViewYear <= nowYear && monthAtBottom.get()!!) {
                    (goToNextMonth as () -> Unit)()
                    // After a load, only this flag is cleared and `touchMoved` stays set, until a
                    // later touch end takes the reset path below.
                    monthAtBottom.set(false)
                    return
                }
                // Year view uses a strict comparison. With `listYear` at 2024, year 2023 steps to
                // 2024, and then 2024 stops.
                if (mode.value == "year" && !loading.value && yearViewYear < nowYear && yearAtBottom.get()!!) {
                    (goToNextYear as () -> Unit)()
                    yearAtBottom.set(false)
                    return
                }
            }
            // Reached when no load happened; clears all three flags so the next gesture starts
            // fresh.
            touchMoved.set(false)
            monthAtBottom.set(false)
            yearAtBottom.set(false)
        }
        // 月视图下拉刷新：加载上一年
        fun gen_onMonthRefresherRefresh_fn(loading: Ref<Boolean>, monthRefreshing: Ref<Boolean>, goToPrevMonth: KFunction<Unit>, e: UniRefresherEvent) {
            // Returns without setting `monthRefreshing` when a load is running, so the refresher
            // indicator is not switched on.
            if (loading.value) {
                return
            }
            // Turns the month refresher indicator on before stepping back one year.
            monthRefreshing.value = true
            (goToPrevMonth as () -> Unit)()
        }
        // 年视图下拉刷新：加载上一年
        fun gen_onYearRefresherRefresh_fn(loading: Ref<Boolean>, yearRefreshing: Ref<Boolean>, goToPrevYear: KFunction<Unit>, e: UniRefresherEvent) {
            // The same guard as the month refresher, using the shared `loading` flag.
            if (loading.value) {
                return
            }
            // Turns the year refresher indicator on before `goToPrevYear` runs.
            yearRefreshing.value = true
            (goToPrevYear as () -> Unit)()
        }
        // Normalised once, on first access, from `styles0`.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }

        // A getter, so every read builds a new map.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each `list-item-year` cell is 31% wide with 1% margins on both sides, so it
                // takes 33% of the row and three cells fit per row in the wrapping year list.
                return _uM("content-padding" to _pS(_uM("paddingLeft" to "26rpx", "paddingRight" to "26rpx")), "calendar" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "rgba(15,15,15,0.5)", "paddingTop" to "149rpx")), "calendar-box" to _uM(".calendar " to _uM("paddingTop" to "61rpx", "width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "0rpx", "borderBottomLeftRadius" to "0rpx")), "calendar-box-header" to _uM(".calendar .calendar-box " to _uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")), "calendar-box-header-title" to _uM(".calendar .calendar-box .calendar-box-header " to _uM("display" to "flex", "flexDirection" to "row", "fontSize" to "30rpx", "color" to "#333333")), "text" to _uM(".calendar .calendar-box .calendar-box-header .calendar-box-header-title " to _uM("color" to "#888F98")), "tab-item-wrapper" to _uM(".calendar .calendar-box .calendar-box-header " to _uM("width" to "186rpx", "height" to "40rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "2rpx", "paddingRight" to "2rpx", "paddingBottom" to "2rpx", "paddingLeft" to "2rpx", "backgroundImage" to "none", "backgroundColor" to "#EAECEE")), "tab-item" to _uM(".calendar .calendar-box .calendar-box-header .tab-item-wrapper " to _uM("width" to "84rpx", "height" to "100%", "lineHeight" to "40rpx", "color" to "#999999", "fontSize" to "22rpx", "fontWeight" to "400", "textAlign" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "tab-active" to _uM(".calendar .calendar-box .calendar-box-header .tab-item-wrapper " to _uM("backgroundColor" to "#ffffff", "color" to "#333333", "fontSize" to "20rpx", "fontWeight" to "bold")), "week-list" to _uM(".calendar .calendar-box " to _uM("marginTop" to "40rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "width" to "100%", "height" to "50rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#DFE1E3", "paddingBottom" to "10rpx")), "week-item" to _uM(".calendar .calendar-box .week-list " to _uM("marginTop" to 0, "marginRight" to "8rpx", "marginBottom" to 0, "marginLeft" to "8rpx", "display" to "flex", "width" to "80rpx", "height" to "100%", "textAlign" to "center", "fontSize" to "30rpx", "color" to "#C1C7CF")), "calendar-box-content" to _uM(".calendar .calendar-box " to _uM("marginTop" to "36rpx", "width" to "100%", "height" to "100%")), "list" to _pS(_uM("width" to "100%")), "list-year" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap")), "month-header" to _uM(".list-year " to _uM("width" to "100%", "flexDirection" to "row", "paddingTop" to 0, "paddingRight" to "8rpx", "paddingBottom" to 0, "paddingLeft" to "8rpx", "marginBottom" to "5rpx")), "month-header-text" to _uM(".list-year " to _uM("fontSize" to "35rpx", "color" to "#333333", "fontWeight" to "700", "marginRight" to "6rpx")), "month-header-number" to _uM(".list-year " to _uM("fontSize" to "50rpx", "color" to "#000000", "fontWeight" to "bold", "marginRight" to "6rpx", "position" to "relative", "bottom" to "10rpx")), "list-item-year" to _pS(_uM("marginTop" to 0, "marginRight" to "1%", "marginBottom" to 0, "marginLeft" to "1%", "width" to "31%")))
            }

        // The page declares no props, emits, injections or registered components; the child list
        // components are referenced directly in the render function.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
