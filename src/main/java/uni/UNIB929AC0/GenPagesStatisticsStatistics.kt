/*
 * The statistics page: the user's focus minutes and early-bedtime days of this week, this month or
 * this year, drawn by the e-chart component (focus as bars, early nights as a line), with totals
 * above it. Loading goes through the API objects: focus from the user service's project
 * statistics, early bedtime from the sleep service's statistics. Each load ends in updateChart,
 * which builds the chart option from the loaded data and hands it to the e-chart component.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * The page keeps no state in its own fields: setup creates the refs, and the companion's functions
 * take those refs as parameters, so each closure below can share one set of them.
 */
open class GenPagesStatisticsStatistics : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance, so every ref below belongs to that instance; the returned
        // function is the render function and rereads the refs on each render.
        var setup: (GenPagesStatisticsStatistics) -> Any? = fun(__props: GenPagesStatisticsStatistics): Any? {
            val __ins = getCurrentInstance()!!
            // Filled from storage in onLoad before the first load, and every request sends it as
            // uid.
            val uid = ref<Any>("")
            // True while loadStatistics runs; the render shows the loading tip ahead of any error
            // or empty tip.
            val loading = ref<Boolean>(false)
            // "week", "month" or "year"
            val activeTab = ref<String>("week")
            // Cleared when each load starts and set by updateChart to the labels it drew; the
            // render does not read it.
            val xAxisData = ref<UTSArray<String>>(UTSArray())
            // focus minutes per day of the week or month shown
            val dailyData = ref<UTSArray<DailyDataType>?>(null)
            // Recomputed after each load that finishes; when false, and there is no loading and no
            // error, the empty tip shows over the chart, which is still drawn with zeros.
            val hasData = ref<Boolean>(false)
            // focus minutes per month of the year shown
            val monthlyData = ref<UTSArray<MonthlyDataType>?>(null)
            // early-bedtime days per point of the chart
            val stationStats = ref<UTSArray<StationStatsType>?>(null)
            // loadStatistics clears it when it starts; both loads write the same text on failure,
            // so a totals failure can show the error even when the period loaded.
            val errorMessage = ref<String>("")
            // every day with focus, and the focus minutes of each year (month holds the year)
            val allDailyData = ref<UTSArray<DailyDataType>?>(null)
            // Read only by the list under the chart; it is never charted.
            val yearlyData = ref<UTSArray<MonthlyDataType>?>(null)
            // The three totals start at 0 and only reloadStatistics sets them; a failure partway
            // through keeps the totals it had already assigned.
            val totalDuration = ref<Any>(0)
            val focusDays = ref<Any>(0)
            val sleepDoneDays = ref<Any>(0)
            // Bound to the e-chart component through ref_key in the render; null until the
            // component is mounted.
            val echartRef = ref<Any?>(null)
            // Holds the last option that updateChart built; initEchart only checks that it is set.
            val option = ref<UTSJSONObject>(_uO())
            val debounce = GenPagesStatisticsStatisticsDebounceClosure
            val formatXAxisData = GenPagesStatisticsStatisticsFormatXAxisDataClosure(activeTab)
            val formatFullMonthLabels = GenPagesStatisticsStatisticsFormatFullMonthLabelsClosure
            // onMounted calls this without awaiting it, so the page does not wait on it.
            val initEchart = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(GenPagesStatisticsStatisticsInitEchartClosure(echartRef, option))
            }
            // Builds the option from the loaded data and hands it to the chart.
            val updateChart = fun(): Any? {
                val labels: UTSArray<String>
                val focusValues: UTSArray<Number>
                // Year tab: one label per returned month, so "YYYY-03" becomes "3" then "3月";
                // parseInt drops the leading zero.
                if (activeTab.value == "year") {
                    // A null list (after an error, or before the first load) becomes empty, so the
                    // chart is redrawn with no points instead of keeping old data.
                    val months = monthlyData.value ?: UTSArray()
                    labels = months.map(fun(item: MonthlyDataType): String {
                        return parseInt(item.month.substring(5)).toString(10) + "月"
                    })
                    focusValues = months.map(fun(item: MonthlyDataType): Number {
                        return item.duration
                    })
                } else {
                    val days = dailyData.value ?: UTSArray()
                    // Month tab: day-of-month labels ("5日"); week tab: weekday names from
                    // formatXAxisData.
                    labels = if (activeTab.value == "month") { formatFullMonthLabels(days) } else { formatXAxisData(days) }
                    focusValues = days.map(fun(item: DailyDataType): Number {
                        return item.duration
                    })
                }
                xAxisData.value = labels
                // Line points are matched to bars by position. On the week and month tabs
                // stationStats is built from days, so the counts match; on the year tab the two
                // replies are separate and may differ in length or order.
                val sleepValues = (stationStats.value ?: UTSArray()).map(fun(item: StationStatsType): Number {
                    return item.done
                })
                // Bars use y-axis 0 (minutes) and the line uses yAxisIndex 1 (days). The option is
                // stored, then passed to the component's setOption; while echartRef is null the
                // stored option is the only effect.
                option.value = _uO(
                    "tooltip" to _uO("trigger" to "axis"),
                    "legend" to _uO("data" to _uA("专注时长(分钟)", "早睡天数")),
                    "xAxis" to _uO("type" to "category", "data" to labels),
                    "yAxis" to _uA(_uO("type" to "value", "name" to "分钟"), _uO("type" to "value", "name" to "天")),
                    "series" to _uA(
                        _uO("name" to "专注时长(分钟)", "type" to "bar", "data" to focusValues),
                        _uO("name" to "早睡天数", "type" to "line", "yAxisIndex" to 1, "data" to sleepValues)
                    )
                )
                (echartRef.value as GenUniModulesEChartComponentsEChartEChart?)?.setOption(option.value)
                return null
            }
            // updateChart is the callback, so each load that completes, or fails without being
            // superseded, redraws the chart.
            val loadStatistics = GenPagesStatisticsStatisticsLoadStatisticsClosure(uid, loading, activeTab, xAxisData, dailyData, hasData, monthlyData, stationStats, errorMessage, updateChart)
            // The same refs plus the totals refs; used only on page load.
            val reloadStatistics = GenPagesStatisticsStatisticsReloadStatisticsClosure(uid, loading, activeTab, xAxisData, dailyData, hasData, monthlyData, stationStats, errorMessage, allDailyData, yearlyData, totalDuration, focusDays, sleepDoneDays, updateChart)
            // quick taps on the tabs load once, for the last tab
            val debouncedLoad = debounce(fun() {
                // For example, tapping 月 then 年 within 300 ms runs one load, with activeTab
                // already "year".
                loadStatistics()
            }, 300)
            // The tab ref changes at once, so the highlight moves right away while the chart keeps
            // the old data until the debounced load finishes.
            val switchTab = fun(tab: String) {
                if (activeTab.value == tab) {
                    return
                }
                activeTab.value = tab
                debouncedLoad()
            }
            // A missing uid in storage becomes "", and the load still runs with it.
            onLoad(fun(_: OnLoadOptions) {
                uid.value = getStorageSync("uid") ?: ""
                // Loads both the active tab's period and the totals; tab switches later reload
                // only the period.
                reloadStatistics()
            })
            // Runs after the e-chart child is mounted, so echartRef is set by then.
            onMounted(fun() {
                initEchart()
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "statistics"), _uA(
                    _cE("view", _uM("class" to "summary"), _uA(
                        _cE("view", _uM("class" to "summary-item"), _uA(
                            _cE("text", _uM("class" to "summary-value"), _tD(totalDuration.value), 1),
                            _cE("text", _uM("class" to "summary-label"), "累计专注(分钟)")
                        )),
                        _cE("view", _uM("class" to "summary-item"), _uA(
                            _cE("text", _uM("class" to "summary-value"), _tD(focusDays.value), 1),
                            _cE("text", _uM("class" to "summary-label"), "专注天数")
                        )),
                        _cE("view", _uM("class" to "summary-item"), _uA(
                            _cE("text", _uM("class" to "summary-value"), _tD(sleepDoneDays.value), 1),
                            _cE("text", _uM("class" to "summary-label"), "早睡天数")
                        ))
                    )),
                    _cE("view", _uM("class" to "tabs"), _uA(
                        _cE("text", _uM("class" to _nC(_uA("tab-item", _uM("tab-active" to (activeTab.value == "week")))), "onClick" to fun() {
                            // Each tab's tap goes through switchTab; tapping the tab that is
                            // already active does nothing.
                            switchTab("week")
                        }), "周", 10, _uA("onClick")),
                        _cE("text", _uM("class" to _nC(_uA("tab-item", _uM("tab-active" to (activeTab.value == "month")))), "onClick" to fun() {
                            switchTab("month")
                        }), "月", 10, _uA("onClick")),
                        _cE("text", _uM("class" to _nC(_uA("tab-item", _uM("tab-active" to (activeTab.value == "year")))), "onClick" to fun() {
                            switchTab("year")
                        }), "年", 10, _uA("onClick"))
                    )),
                    _cE("view", _uM("class" to "chart-box"), _uA(
                        _cV(unref(GenUniModulesEChartComponentsEChartEChartClass), _uM("ref_key" to "echartRef", "ref" to echartRef, "class" to "chart"), null, 512),
                        if (isTrue(loading.value)) {
                            // Only one tip shows, in this order: loading, then the error, then the
                            // empty-data text; keys 0 to 2 keep the branches apart.
                            _cE("text", _uM("key" to 0, "class" to "chart-tip"), "加载中…")
                        } else if (errorMessage.value != "") {
                            _cE("text", _uM("key" to 1, "class" to "chart-tip"), _tD(errorMessage.value), 1)
                        } else if (!hasData.value) {
                            _cE("text", _uM("key" to 2, "class" to "chart-tip"), "暂无数据")
                        } else {
                            // With data loaded, a comment node stands in for the tip and the chart
                            // shows unobstructed.
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "years"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(yearlyData.value ?: UTSArray(), fun(item, index, __index, _cached): Any {
                            return _cE("view", _uM("class" to "year-item", "key" to index), _uA(
                                _cE("text", _uM("class" to "year-label"), _tD(item.month) + "年", 1),
                                _cE("text", _uM("class" to "year-value"), _tD(item.duration) + "分钟", 1)
                            ))
                        }), 128)
                    ))
                ))
            }
        }

        // Loads the focus minutes and early-bedtime days of the active tab's period (this week's
        // days, this month's days or this year's months), then calls callback.
        fun loadStatistics(uid: Ref<Any>, loading: Ref<Boolean>, activeTab: Ref<String>, xAxisData: Ref<UTSArray<String>>, dailyData: Ref<UTSArray<DailyDataType>?>, hasData: Ref<Boolean>, monthlyData: Ref<UTSArray<MonthlyDataType>?>, stationStats: Ref<UTSArray<StationStatsType>?>, errorMessage: Ref<String>, callback: () -> Any?): UTSPromise<Unit> {
            return wrapUTSPromise(suspend load@{
                // The tab is read before any await; each later check compares it with the current
                // tab, so a reply for a tab the user has left is dropped.
                val tab = activeTab.value
                loading.value = true
                errorMessage.value = ""
                // Cleared here; only updateChart, run at the end, sets it again.
                xAxisData.value = UTSArray()
                try {
                    if (tab == "year") {
                        // The current year comes from the device clock, not from the server.
                        val year = Date().getFullYear()
                        val params = _uO("uid" to uid.value, "year" to year)
                        // The two replies are awaited one after the other; a code other than 200
                        // makes replyList throw, which jumps to the catch below.
                        val months = replyList(await(getUserApi().getProjectMonths(params)))
                        val sleepMonths = replyList(await(sleepApi.getMonthlyStatistics(params)))
                        // An early return leaves loading true and skips the callback; the newer
                        // tab's load resets loading and redraws.
                        if (activeTab.value != tab) {
                            return@load Unit
                        }
                        // Nulling dailyData means hasData and updateChart see only the monthly
                        // values.
                        dailyData.value = null
                        // A missing or mistyped month or duration fails the cast, which the catch
                        // below handles as a load error.
                        monthlyData.value = months.map(fun(item: UTSJSONObject): MonthlyDataType {
                            return MonthlyDataType(item["month"] as String, item["duration"] as Number)
                        })
                        // Holds the month, done and failed counts of each sleep month row, in
                        // reply order.
                        stationStats.value = sleepMonths.map(fun(item: UTSJSONObject): StationStatsType {
                            return StationStatsType(item["month"] as String, item["done"] as Number, item["failed"] as Number)
                        })
                    } else {
                        // No period is sent; the endpoint called decides whether the rows cover
                        // the week or all days.
                        val params = _uO("uid" to uid.value)
                        val days: UTSArray<DailyDataType>
                        if (tab == "week") {
                            // Week rows are kept in the order and number the server returns; no
                            // missing days are filled in.
                            days = replyList(await(getUserApi().getProjectWeekdays(params))).map(fun(item: UTSJSONObject): DailyDataType {
                                return DailyDataType(item["date"] as String, item["duration"] as Number)
                            })
                        } else {
                            // every day of this month, the days without focus at 0
                            val all = replyList(await(getUserApi().getProjectAll(params)))
                            val now = Date()
                            // This month's "YYYY-MM" prefix, built to match the dates the rows
                            // use.
                            val prefix = dayuts(now).format("YYYY-MM")
                            // getMonth is zero-based, so getMonth()+1 with day 0 is the last day
                            // of this month; for December (11), month 12 day 0 rolls back to the
                            // 31st, so count is 31.
                            val count = Date(now.getFullYear(), now.getMonth() + 1, 0).getDate()
                            days = UTSArray()
                            var d: Number = 1
                            while (d <= count) {
                                // Padding makes day 5 into "-05", so the date matches "YYYY-MM-DD"
                                // rows exactly; a row in any other format is never found.
                                val date = prefix + "-" + d.toString(10).padStart(2, "0")
                                // find takes the first row with this date, so if a date repeats,
                                // only its first row counts.
                                val found = all.find(fun(item: UTSJSONObject): Boolean {
                                    return item["date"] == date
                                })
                                // A day with no row, or a row with no duration, gets 0, so every
                                // day of the month has a bar.
                                days.push(DailyDataType(date, (found?.get("duration") as Number?) ?: 0))
                                d++
                            }
                        }
                        // The sleep rows for both day tabs come from one endpoint with the same
                        // params and are matched to days by date below.
                        val sleepDays = replyList(await(sleepApi.getEverydayStatistics(params)))
                        if (activeTab.value != tab) {
                            return@load Unit
                        }
                        // Nulling monthlyData leaves hasData and updateChart to the daily values.
                        monthlyData.value = null
                        dailyData.value = days
                        // Per day: the number of rows with status "done" and with status "failed".
                        // Rows with other statuses, or dates outside days, are ignored; for
                        // example, two done rows and one failed row give (2, 1).
                        stationStats.value = days.map(fun(day: DailyDataType): StationStatsType {
                            val ofDay = sleepDays.filter(fun(item: UTSJSONObject): Boolean {
                                return item["date"] == day.date
                            })
                            return StationStatsType(day.date, ofDay.filter(fun(item: UTSJSONObject): Boolean {
                                return item["early_status"] == "done"
                            }).length, ofDay.filter(fun(item: UTSJSONObject): Boolean {
                                return item["early_status"] == "failed"
                            }).length)
                        })
                    }
                    // True if any focus value is above 0 or any day or month has a done or failed
                    // count; all zeros or empty lists give false.
                    hasData.value = (dailyData.value ?: UTSArray()).some(fun(item: DailyDataType): Boolean {
                        return item.duration > 0
                    }) || (monthlyData.value ?: UTSArray()).some(fun(item: MonthlyDataType): Boolean {
                        return item.duration > 0
                    }) || (stationStats.value ?: UTSArray()).some(fun(item: StationStatsType): Boolean {
                        return item.done > 0 || item.failed > 0
                    })
                } catch (e: Throwable) {
                    // A failure for a tab the user has left is dropped too, leaving the newer
                    // load's state untouched.
                    if (activeTab.value != tab) {
                        return@load Unit
                    }
                    console.error("加载统计数据失败:", e)
                    errorMessage.value = "统计数据加载失败"
                    // All three lists are nulled, so the callback draws an empty chart under the
                    // error tip.
                    dailyData.value = null
                    monthlyData.value = null
                    stationStats.value = null
                    hasData.value = false
                }
                // Reached after success and after a handled error, but not after the stale-tab
                // returns above.
                loading.value = false
                callback()
                Unit
            })
        }

        // Loads the active tab's period (loadStatistics) and the totals: all focus minutes, the days
        // with focus, each year's minutes and the early-bedtime days that succeeded.
        fun reloadStatistics(uid: Ref<Any>, loading: Ref<Boolean>, activeTab: Ref<String>, xAxisData: Ref<UTSArray<String>>, dailyData: Ref<UTSArray<DailyDataType>?>, hasData: Ref<Boolean>, monthlyData: Ref<UTSArray<MonthlyDataType>?>, stationStats: Ref<UTSArray<StationStatsType>?>, errorMessage: Ref<String>, allDailyData: Ref<UTSArray<DailyDataType>?>, yearlyData: Ref<UTSArray<MonthlyDataType>?>, totalDuration: Ref<Any>, focusDays: Ref<Any>, sleepDoneDays: Ref<Any>, callback: () -> Any?): UTSPromise<Unit> {
            // The period load is started first and awaited only at the end, so the returned
            // promise settles after both it and the totals requests.
            val load = loadStatistics(uid, loading, activeTab, xAxisData, dailyData, hasData, monthlyData, stationStats, errorMessage, callback)
            return wrapUTSPromise(suspend {
                val params = _uO("uid" to uid.value)
                try {
                    // Every row in the reply counts; for example, durations 30, 0 and 45 give a
                    // totalDuration of 75 and focusDays of 2, since the 0 row is not counted.
                    val all = replyList(await(getUserApi().getProjectAll(params))).map(fun(item: UTSJSONObject): DailyDataType {
                        return DailyDataType(item["date"] as String, item["duration"] as Number)
                    })
                    allDailyData.value = all
                    totalDuration.value = all.reduce<Number>(fun(sum: Number, item: DailyDataType): Number {
                        return sum + item.duration
                    }, 0)
                    focusDays.value = all.filter(fun(item: DailyDataType): Boolean {
                        return item.duration > 0
                    }).length
                    // Each year's row goes into MonthlyDataType, with the year string in its month
                    // field.
                    yearlyData.value = replyList(await(getUserApi().getProjectYears(params))).map(fun(item: UTSJSONObject): MonthlyDataType {
                        return MonthlyDataType(item["year"] as String, item["duration"] as Number)
                    })
                    // This reply's data is an object, not a list, so the code check is done here
                    // instead of through replyList.
                    val sleep = await(sleepApi.getStatistics(params)) as UTSJSONObject
                    if (!numberEquals(sleep["code"], 200)) {
                        throw UTSError(sleep["message"] as String? ?: "")
                    }
                    // A missing done count shows as 0.
                    sleepDoneDays.value = ((sleep["data"] as UTSJSONObject)["done"] as Number?) ?: 0
                } catch (e: Throwable) {
                    console.error("加载累计数据失败:", e)
                    errorMessage.value = "统计数据加载失败"
                }
                // The period load catches its own errors, so this await only waits for it to
                // finish.
                await(load)
            })
        }

        // The data list of an API reply whose code is 200.
        private fun replyList(reply: Any): UTSArray<UTSJSONObject> {
            // A reply that is not a JSON object fails this cast and throws to the caller's catch.
            val res = reply as UTSJSONObject
            if (!numberEquals(res["code"], 200)) {
                // A missing message gives a UTSError with an empty text; callers log the error and
                // show their own message.
                throw UTSError(res["message"] as String? ?: "")
            }
            // data must be an array and each element a JSON object; anything else fails a cast.
            return (res["data"] as UTSArray<Any?>).map(fun(item: Any?): UTSJSONObject {
                return item as UTSJSONObject
            })
        }

        // Returns fn delayed by delay ms; a call within the delay replaces the one waiting.
        fun genDebounceFn(fn: () -> Unit, delay: Number): () -> Unit {
            // Each call to genDebounceFn has its own timer, so separate debounced functions never
            // cancel each other.
            var timer: Number? = null
            return fun() {
                if (timer != null) {
                    clearTimeout(timer)
                }
                timer = setTimeout(fun() {
                    // The timer is cleared before fn runs, so a call made from inside fn starts a
                    // new delay instead of cancelling a finished one.
                    timer = null
                    fn()
                }, delay)
            }
        }

        // One label per day of the month: "1日", "2日", ...
        fun genFormatFullMonthLabelsFn(days: UTSArray<DailyDataType>): UTSArray<String> {
            return days.map(fun(item: DailyDataType): String {
                // substring(8) of "YYYY-MM-DD" is the day; parseInt drops the zero, so "05"
                // becomes "5日".
                return parseInt(item.date.substring(8)).toString(10) + "日"
            })
        }

        // Week tab: the weekday of each day ("周一"); otherwise the day as "MM-DD".
        fun genFormatXAxisDataFn(activeTab: Ref<String>, days: UTSArray<DailyDataType>): UTSArray<String> {
            // Index 0 is Sunday, matching what getDay returns.
            val names = _uA("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            return days.map(fun(item: DailyDataType): String {
                if (activeTab.value == "week") {
                    val parts = item.date.split("-")
                    // Building the Date from numeric parts gives local midnight; the month is made
                    // zero-based with -1, and getDay picks the name.
                    return names[Date(parseInt(parts[0]), parseInt(parts[1]) - 1, parseInt(parts[2])).getDay().toInt()]
                }
                return item.date.substring(5)
            })
        }

        // Built once on first access from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        // A getter, so each read builds a new map; styles keeps the first one.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // chart-tip is positioned absolutely inside chart-box (600rpx high), so the tips
                // sit over the chart near its middle.
                return _uM("statistics" to _pS(_uM("minHeight" to "100%", "backgroundColor" to "#f7f8fa", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")), "summary" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx")), "summary-item" to _pS(_uM("flex" to 1, "alignItems" to "center")), "summary-value" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#333333")), "summary-label" to _pS(_uM("marginTop" to "8rpx", "fontSize" to "24rpx", "color" to "#999999")), "tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "marginTop" to "24rpx", "marginBottom" to "24rpx")), "tab-item" to _pS(_uM("flex" to 1, "textAlign" to "center", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "fontSize" to "30rpx", "color" to "#666666")), "tab-active" to _pS(_uM("color" to "#1A87EE", "fontWeight" to "bold")), "chart-box" to _pS(_uM("height" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "chart" to _pS(_uM("width" to "100%", "height" to "100%")), "chart-tip" to _pS(_uM("position" to "absolute", "top" to "280rpx", "width" to "100%", "textAlign" to "center", "fontSize" to "26rpx", "color" to "#999999")), "years" to _pS(_uM("marginTop" to "24rpx")), "year-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "year-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "year-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")))
            }
    }
}
