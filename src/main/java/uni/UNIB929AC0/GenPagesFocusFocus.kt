/*
 * Runs a focus-plan home page on the uni-app Vue runtime. A single setup function creates reactive
 * refs for month calendar data, plan lists, the chosen plan type, picker visibility and a clock
 * string, and returns the render function that draws the page from them. Each time the page is
 * shown, a paid-plan step runs first and then the month data and plan details are reloaded by
 * closure classes that receive these refs and callbacks. The month data is sorted into per-state
 * date lists, which the selection-calendar overlay reads as plain objects. Picker and switch
 * callbacks check the chosen times and ask the focus service to create plans. A one-second
 * interval updates the clock text and, through it, the data-freshness dot.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.indexOf
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.isNaN

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.qdBatteryOptimize.checkBatteryOptimizeStatus
import java.util.concurrent.atomic.AtomicReference

/**
 * A page class whose instance methods add nothing. All state, lifecycle hooks and rendering live
 * in the companion's setup function and style tables.
 */
open class GenPagesFocusFocus : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesFocusFocus) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFocusFocus
            val _cache = __ins.renderCache
            // Each item's days array holds JSON objects that are read through the keys "date" and
            // "types". The month-list closure receives this ref, and the calendar-state functions
            // below walk it in full.
            val monthList: Ref<UTSArray<FocusMonthItem>> = ref(UTSArray<FocusMonthItem>())
            // Starts from the current date formatted with a four-digit year pattern; the month
            // below uses a two-digit "MM" pattern. onMonthChange later replaces both, and the
            // overlay header shows them as year/month.
            val yearRef: Ref<String> = ref(dayuts(Date()).format("YYYY"))
            val monthRef: Ref<String> = ref(dayuts(Date()).format("MM"))
            ref(true)
            val showPicker: Ref<Boolean> = ref(false)
            val showStartEndPicker: Ref<Boolean> = ref(false)
            val isCalendarShowing: Ref<Boolean> = ref(false)
            val currentTime: Ref<String> = ref("")
            // Holds the interval handle returned by setInterval in onLoad. Zero means no interval
            // is running, which onUnload checks before clearing it.
            val timer: Ref<Number> = ref(0)
            // A [hours, minutes] pair that starts at 22 and 0. onTimePickerChange overwrites it,
            // and goFocusDetail hands it to its closure.
            val countdownTime: Ref<UTSArray<Number>> = ref(_uA<Number>(22, 0))
            val countdownHour: Ref<Number> = ref(0)
            val countdownMinute: Ref<Number> = ref(10)
            ref(_uA(1, 1))
            ref<Number>(0)
            ref<Number>(0)
            val startTimeRef: Ref<String> = ref("")
            val endTimeRef: Ref<String> = ref("")
            val uidRef: Ref<String> = ref("")
            // The three battery flags guard checkBatteryOptimize. Once ignored is true, every
            // later check returns at once. While checking is true, a second check cannot start
            // before the first one settles.
            val batteryOptimizeIgnored: Ref<Boolean> = ref(false)
            val batteryGuideShowing: Ref<Boolean> = ref(false)
            val batteryChecking: Ref<Boolean> = ref(false)
            val blockList: Ref<UTSArray<BlockItem>> = ref(UTSArray<BlockItem>())
            // The tab currently chosen. It starts on the built-in "statistics" tab. It drives the
            // tab and calendar highlight classes, is sent to the calendar dialog and the selection
            // calendar, and is the key under which onStartEndTimeChange stores times in
            // focusDetailRef.
            val selectedType: Ref<String> = ref("statistics")
            val focusPlanList: Ref<UTSArray<Any>> = ref(UTSArray<Any>())
            val focusDetailRef: Ref<UTSJSONObject> = ref(_uO())
            // The epoch milliseconds of the last details fetch; this ref is handed to the details
            // closure. At 0, Date.now() minus it is far above every threshold, so dataFreshness
            // reads "expired" until a fetch stamps it. ttl is 300000 ms, which is five minutes.
            val fetchStamp: Ref<Number> = ref(0)
            val ttl: Number = 300000
            ref(false)
            val planItemLoading: Ref<Boolean> = ref(false)
            val paymentSwitchRef: Ref<Boolean> = ref(false)
            val paidPlanProcessing: Ref<Boolean> = ref(false)
            // A generation counter for the payment switch. Every path that closes or resets the
            // switch increments it, so any delayed reset scheduled under an older value is dropped
            // when it fires.
            val switchResetToken: Ref<Number> = ref(0)
            // Turns the payment switch off after a short delay unless a newer change happened meanwhile
            val unblockAfter = fun(token: Number) {
                // The 200 ms check compares generations. For example, a reset scheduled with token
                // 3 is followed by closeSelectCalendar, which raises the counter to 4. When the
                // timeout fires it sees 4 ≠ 3 and returns, leaving the newer state alone.
                setTimeout(fun(){
                    if (!numberEquals(switchResetToken.value, token)) {
                        return
                    }
                    paymentSwitchRef.value = false
                }
                , 200)
            }
            // A counter passed as the selectionClearSignal prop. Incrementing it changes that
            // prop's value for the selection calendar; closeSelectCalendar does this after
            // emptying selectedDateList.
            val selectionClearSignal: Ref<Number> = ref(0)
            // latestDateByType maps a plan type to its latest "YYYY-MM-DD" date. nextPlanByType
            // maps a lower-cased type to an object with date, begin_time, finish_time, duration
            // and percent for the nearest plan from today onward.
            val latestDateByType: Ref<Map<String, String>> = ref(Map<String, String>())
            val nextPlanByType: Ref<Map<String, UTSJSONObject>> = ref(Map<String, UTSJSONObject>())
            val focusCompletedDates: Ref<UTSArray<CalendarDateItem>> = ref(UTSArray<CalendarDateItem>())
            // Turns numeric state codes into names: "0" becomes not_start, "1" underway, "2"
            // succeed and "3" failure. Any other value is only lower-cased, and null becomes "".
            // For example, "SUCCEED" becomes "succeed", while "7" stays "7" and matches no branch
            // of the state switches below, so that entry joins no list.
            val normalizeState = fun(state: String?): String {
                val s = (state ?: "").toLowerCase()
                if (s == "0") {
                    return "not_start"
                }
                if (s == "1") {
                    return "underway"
                }
                if (s == "2") {
                    return "succeed"
                }
                return if (s == "3") "failure" else s
            }
            // Copies the typed CalendarDateItem list into plain JSON objects holding date and
            // type, because the selection calendar receives these as props. Items whose date or
            // type is null are skipped. The result is rebuilt only when the ref is replaced, and
            // any error is logged while the partial result is returned.
            val focusCompletedDatesPlain = computed(fun(): UTSArray<UTSJSONObject> {
                val result = UTSArray<UTSJSONObject>()
                try {
                    if (focusCompletedDates.value != null) {
                        run {
                            var i: Number = 0
                            while (i < focusCompletedDates.value.length) {
                                val item = focusCompletedDates.value[i]
                                if (item != null && item.date != null && item.type != null) {
                                    result.push(_uO("date" to item.date, "type" to item.type))
                                }
                                i++
                            }
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    console.error("❗ focusCompletedDatesPlain computed 错误:", e)
                    return result
                }
            }
            )
            val unStartDates: Ref<UTSArray<CalendarDateItem>> = ref(UTSArray<CalendarDateItem>())
            // The same plain-object conversion for the not-started list, passed to the overlay as
            // unStartDates.
            val unStartDatesPlain = computed(fun(): UTSArray<UTSJSONObject> {
                val result = UTSArray<UTSJSONObject>()
                try {
                    if (unStartDates.value != null) {
                        run {
                            var i: Number = 0
                            while (i < unStartDates.value.length) {
                                val item = unStartDates.value[i]
                                if (item != null && item.date != null && item.type != null) {
                                    result.push(_uO("date" to item.date, "type" to item.type))
                                }
                                i++
                            }
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    console.error("❗ unStartDatesPlain computed 错误:", e)
                    return result
                }
            }
            )
            val failureDates: Ref<UTSArray<CalendarDateItem>> = ref(UTSArray<CalendarDateItem>())
            // The same conversion for the failed list, passed as failureDates.
            val failureDatesPlain = computed(fun(): UTSArray<UTSJSONObject> {
                val result = UTSArray<UTSJSONObject>()
                try {
                    if (failureDates.value != null) {
                        run {
                            var i: Number = 0
                            while (i < failureDates.value.length) {
                                val item = failureDates.value[i]
                                if (item != null && item.date != null && item.type != null) {
                                    result.push(_uO("date" to item.date, "type" to item.type))
                                }
                                i++
                            }
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    console.error("❗ failureDatesPlain computed 错误:", e)
                    return result
                }
            }
            )
            // Sorts the time since fetchStamp into four bands: under one minute, under ttl, under
            // thirty minutes, and beyond. For example, a fetch 90 seconds ago gives an elapsed
            // time of 90000, which is not under 60000 but is under 300000, so the result is
            // "normal".
            val dataFreshness = computed(fun(): String {
                // Reading the clock text re-evaluates this every second
                currentTime.value
                val elapsed: Number = Date.now() - fetchStamp.value
                if (elapsed < 60000) {
                    return "fresh"
                }
                if (elapsed < ttl) {
                    return "normal"
                }
                if (elapsed < 1800000) {
                    return "stale"
                }
                return "expired"
            }
            )
            // Maps each freshness band to a display label. A value outside the four bands gives an
            // empty string.
            computed(fun(): String {
                when (dataFreshness.value) {
                    "fresh" -> return "刚刚更新"
                    "normal" -> return "数据正常"
                    "stale" -> return "数据可能过时"
                    "expired" -> return "数据已过期"
                }
                return ""
            }
            )
            // Gives each freshness band the dot colour used by the header indicator. Any other
            // value falls back to the grey default. The dot only renders when the band is not
            // "fresh".
            val dataStatusColor = computed(fun(): String {
                when (dataFreshness.value) {
                    "fresh" -> return "#52c41a"
                    "normal" -> return "#1890ff"
                    "stale" -> return "#faad14"
                    "expired" -> return "#ff4d4f"
                }
                return "#999"
            }
            )
            // Uses a strict greater-than against ttl. At exactly 300000 ms elapsed this returns
            // false, while dataFreshness already reports "stale" at that point.
            val isDataExpired = fun(): Boolean {
                return Date.now() - fetchStamp.value > ttl
            }
            // This callback and isDataExpired are handed to the details closure, together with
            // fetchStamp.
            val showDataExpiredToast = fun() {
                showToast(ShowToastOptions(title = "数据可能已过期，请检查网络连接", icon = "none", duration = 2000, position = "bottom"))
            }
            val underwayDates: Ref<UTSArray<CalendarDateItem>> = ref(UTSArray<CalendarDateItem>())
            // The same plain-object conversion for the underway list, passed as underwayDates.
            val underwayDatesPlain = computed(fun(): UTSArray<UTSJSONObject> {
                val result = UTSArray<UTSJSONObject>()
                try {
                    if (underwayDates.value != null) {
                        run {
                            var i: Number = 0
                            while (i < underwayDates.value.length) {
                                val item = underwayDates.value[i]
                                if (item != null && item.date != null && item.type != null) {
                                    result.push(_uO("date" to item.date, "type" to item.type))
                                }
                                i++
                            }
                        }
                    }
                    return result
                } catch (e: Throwable) {
                    console.error("❗ underwayDatesPlain computed 错误:", e)
                    return result
                }
            }
            )
            // Finds the latest date per plan type: month data first, then plan list, then the state lists
            val computeLatestDateByType = fun() {
                console.log("📅 开始计算每个计划类型的最晚日期...")
                try {
                    // Builds the result in a fresh map and assigns it once at the end, so readers
                    // see a single replacement. If an exception occurs, latestDateByType keeps its
                    // previous value.
                    val latest = Map<String, String>()
                    run {
                        var i: Number = 0
                        while (i < monthList.value.length) {
                            val days = monthList.value[i].days
                            run {
                                var j: Number = 0
                                while (j < days.length) {
                                    val day = days[j]
                                    val dateStr = (day["date"] as String) ?: ""
                                    // Reformatting to zero-padded YYYY-MM-DD lets the plain string
                                    // comparison below order dates correctly, because year, month
                                    // and day then compare field by field in that order.
                                    val dayStr = if (dateStr != "") {
                                        dayuts(dateStr).format("YYYY-MM-DD")
                                    } else {
                                        ""
                                    }
                                    val types = (day["types"] as UTSArray<UTSJSONObject>?) ?: UTSArray<UTSJSONObject>()
                                    run {
                                        var k: Number = 0
                                        while (k < types.length) {
                                            // Type keys are lower-cased here.
                                            // computeAllCalendarState stores latestDateByType
                                            // under the raw type text, so the keys' case depends
                                            // on which function ran last.
                                            val typeKey = (types[k]["type"] as String?)?.toString()?.toLowerCase()
                                            if (typeKey != null && dayStr != "") {
                                                val prev = latest.get(typeKey)
                                                if (prev == null || dayStr > prev) {
                                                    latest.set(typeKey, dayStr)
                                                }
                                            }
                                            k++
                                        }
                                    }
                                    j++
                                }
                            }
                            i++
                        }
                    }
                    // The plan list is consulted only when the month data produced no dated type
                    // at all. Plan dates are compared exactly as stored, without reformatting.
                    if (latest.size == 0 && focusPlanList.value.length > 0) {
                        run {
                            var i: Number = 0
                            while (i < focusPlanList.value.length) {
                                val plan = focusPlanList.value[i] as UTSJSONObject
                                val date = (plan["date"] as String) ?: ""
                                val details = (plan["details"] as UTSArray<Any>) ?: UTSArray<Any>()
                                if (date != "" && details.length > 0) {
                                    run {
                                        var j: Number = 0
                                        while (j < details.length) {
                                            val rawType = (details[j] as UTSJSONObject)["type"]
                                            val typeKey = if (rawType == null) {
                                                ""
                                            } else {
                                                rawType.toString(10).toLowerCase()
                                            }
                                            if (typeKey != "") {
                                                val prev = latest.get(typeKey)
                                                if (prev == null || date > prev) {
                                                    latest.set(typeKey, date)
                                                }
                                            }
                                            j++
                                        }
                                    }
                                }
                                i++
                            }
                        }
                    }
                    // This is the last fallback. It merges the four state lists, each unwrapped
                    // with toRaw before spreading, and keeps the latest date per lower-cased type.
                    // If all of them are empty, the map stays empty.
                    if (latest.size == 0) {
                        val allItems = UTSArray<CalendarDateItem>()
                        if (focusCompletedDates.value != null) {
                            allItems.push(*toRaw(focusCompletedDates.value).toTypedArray())
                        }
                        if (unStartDates.value != null) {
                            allItems.push(*toRaw(unStartDates.value).toTypedArray())
                        }
                        if (failureDates.value != null) {
                            allItems.push(*toRaw(failureDates.value).toTypedArray())
                        }
                        if (underwayDates.value != null) {
                            allItems.push(*toRaw(underwayDates.value).toTypedArray())
                        }
                        run {
                            var i: Number = 0
                            while (i < allItems.length) {
                                val item = allItems[i]
                                val date = item.date ?: ""
                                val type = item.type ?: ""
                                val typeKey = type.toLowerCase()
                                if (date != "" && typeKey != "") {
                                    val prev = latest.get(typeKey)
                                    if (prev == null || date > prev) {
                                        latest.set(typeKey, date)
                                    }
                                }
                                i++
                            }
                        }
                    }
                    latestDateByType.value = latest
                } catch (e: Throwable) {
                    console.error("❌ 计算计划类型最晚日期时出错:", e)
                }
            }
            // Sorts every day entry of the month data into the state lists and records the nearest upcoming plan per type
            val computeAllCalendarState = fun() {
                try {
                    val succeedList = UTSArray<CalendarDateItem>()
                    val notStartList = UTSArray<CalendarDateItem>()
                    val failureList = UTSArray<CalendarDateItem>()
                    val underwayList = UTSArray<CalendarDateItem>()
                    val latest = Map<String, String>()
                    val nextPlans = Map<String, UTSJSONObject>()
                    // Today's date in the same zero-padded form, so the >= and < string
                    // comparisons below work as date comparisons.
                    val today = dayuts().format("YYYY-MM-DD")
                    run {
                        var i: Number = 0
                        while (i < monthList.value.length) {
                            val days = monthList.value[i].days
                            run {
                                var j: Number = 0
                                while (j < days.length) {
                                    val day = days[j]
                                    val dateStr = (day["date"] as String) ?: ""
                                    val dayStr = if (dateStr != "") {
                                        dayuts(dateStr).format("YYYY-MM-DD")
                                    } else {
                                        ""
                                    }
                                    val types = (day["types"] as UTSArray<UTSJSONObject>?) ?: UTSArray<UTSJSONObject>()
                                    var k: Number = 0
                                    while (k < types.length) {
                                        val typeItem = types[k]
                                        val rawType = typeItem["type"]
                                        val type = if (rawType == null) {
                                            ""
                                        } else {
                                            rawType.toString(10)
                                        }
                                        // Entries without a type are skipped before the state is
                                        // read. An entry with a type but an empty date still
                                        // reaches the state switch and is listed with date "".
                                        if (type == "") {
                                            k++
                                            continue
                                        }
                                        val rawState = typeItem["state"]
                                        val stateStr = if (rawState == null) {
                                            ""
                                        } else {
                                            rawState.toString(10)
                                        }
                                        val state = normalizeState(stateStr)
                                        if (dayStr != "") {
                                            val prev = latest.get(type)
                                            // The latest-date map here uses the raw type as its
                                            // key, while nextPlans below uses the lower-cased
                                            // type.
                                            if (prev == null || dayStr > prev) {
                                                latest.set(type, dayStr)
                                            }
                                            // Only dates from today onward can become the next
                                            // plan, and today itself counts. The strict < keeps
                                            // the earliest date. When two entries share that date,
                                            // the one met first stays.
                                            if (dayStr >= today) {
                                                val existing = nextPlans.get(type.toLowerCase())
                                                val existingDate: String? = if (existing != null) {
                                                    existing["date"] as String
                                                } else {
                                                    null
                                                }
                                                if (existingDate == null || dayStr < existingDate) {
                                                    val beginTime = typeItem["begin_time"] as String?
                                                    val finishTime = typeItem["finish_time"] as String?
                                                    val duration = typeItem["duration"] as Number?
                                                    val percent = typeItem["percent"] as Number?
                                                    val typeKey = type.toLowerCase()
                                                    // Begin and finish times are reduced to HH:mm, and a
                                                    // missing time shows "--:--". A missing duration or
                                                    // percent becomes 0. These objects are what
                                                    // nextPlanByType exposes per type.
                                                    nextPlans.set(typeKey, _uO("date" to dayStr, "begin_time" to (if (beginTime != null) {
                                                        dayuts(beginTime).format("HH:mm")
                                                    } else {
                                                        "--:--"
                                                    }), "finish_time" to (if (finishTime != null) {
                                                        dayuts(finishTime).format("HH:mm")
                                                    } else {
                                                        "--:--"
                                                    }), "duration" to (duration ?: 0), "percent" to (percent ?: 0)))
                                                }
                                            }
                                        }
                                        when (state) {
                                            "succeed" -> succeedList.push(CalendarDateItem(dayStr, type))
                                            "failure" -> failureList.push(CalendarDateItem(dayStr, type))
                                            "underway" -> underwayList.push(CalendarDateItem(dayStr, type))
                                            "not_start" -> notStartList.push(CalendarDateItem(dayStr, type))
                                        }
                                        k++
                                    }
                                    j++
                                }
                            }
                            i++
                        }
                    }
                    // All six refs are replaced together only after the whole walk succeeds. An
                    // exception inside the loops leaves every previous value in place.
                    focusCompletedDates.value = succeedList
                    unStartDates.value = notStartList
                    failureDates.value = failureList
                    underwayDates.value = underwayList
                    latestDateByType.value = latest
                    nextPlanByType.value = nextPlans
                } catch (e: Throwable) {
                    console.error("❌ computeAllCalendarState 出错:", e)
                }
            }
            // Falls back to the plan list when the month data yields no states at all
            val refreshCalendarState = fun() {
                computeAllCalendarState()
                // The fallback runs only when all four lists came back empty and the plan list has
                // entries. Its dates come from plan["date"] as they are, and its type strings are
                // kept unlowered, matching the primary pass.
                if (numberEquals(focusCompletedDates.value.length, 0) && numberEquals(unStartDates.value.length, 0) && numberEquals(failureDates.value.length, 0) && numberEquals(underwayDates.value.length, 0) && focusPlanList.value.length > 0) {
                    val succeedList = UTSArray<CalendarDateItem>()
                    val notStartList = UTSArray<CalendarDateItem>()
                    val failureList = UTSArray<CalendarDateItem>()
                    val underwayList = UTSArray<CalendarDateItem>()
                    run {
                        var i: Number = 0
                        while (i < focusPlanList.value.length) {
                            val plan = focusPlanList.value[i] as UTSJSONObject
                            val date = (plan["date"] as String) ?: ""
                            val details = (plan["details"] as UTSArray<Any>) ?: UTSArray<Any>()
                            run {
                                var j: Number = 0
                                while (j < details.length) {
                                    val detail = details[j] as UTSJSONObject
                                    val rawType = detail["type"]
                                    val rawState = detail["state"]
                                    val type = if (rawType == null) {
                                        ""
                                    } else {
                                        rawType.toString(10)
                                    }
                                    val state = normalizeState(if (rawState == null) "" else rawState.toString(10))
                                    if (type != "" && date != "") {
                                        when (state) {
                                            "succeed" -> succeedList.push(CalendarDateItem(date, type))
                                            "failure" -> failureList.push(CalendarDateItem(date, type))
                                            "underway" -> underwayList.push(CalendarDateItem(date, type))
                                            "not_start" -> notStartList.push(CalendarDateItem(date, type))
                                        }
                                    }
                                    j++
                                }
                            }
                            i++
                        }
                    }
                    focusCompletedDates.value = succeedList
                    unStartDates.value = notStartList
                    failureDates.value = failureList
                    underwayDates.value = underwayList
                    // latestDateByType is recomputed after the lists are filled, because the
                    // primary pass found nothing dated. computeLatestDateByType can now draw on
                    // the plan list or on these new lists.
                    computeLatestDateByType()
                }
            }
            val todayPlanList: Ref<UTSArray<UTSJSONObject>> = ref(UTSArray<UTSJSONObject>())
            // Scans the month data for the first day whose date equals today and collects that
            // day's types into todayPlanList, which feeds the clock component. If no day matches,
            // the list becomes empty. On an exception the previous list is kept.
            val computeTodayPlanData = fun() {
                try {
                    val result = UTSArray<UTSJSONObject>()
                    val today = dayuts().format("YYYY-MM-DD")
                    var found = false
                    run {
                        var i: Number = 0
                        while (i < monthList.value.length) {
                            val days = monthList.value[i].days
                            run {
                                var j: Number = 0
                                while (j < days.length) {
                                    val day = days[j]
                                    var dateStr = (day["date"] as String) ?: ""
                                    if (dateStr == null) {
                                        dateStr = ""
                                    } else if (dateStr.indexOf("T") >= 0) {
                                        dateStr = dateStr.split("T")[0]
                                    } else if (dateStr.indexOf(" ") >= 0) {
                                        dateStr = dateStr.split(" ")[0]
                                    }
                                    if (dateStr != today) {
                                        j++
                                        continue
                                    }
                                    val types = (day["types"] as UTSArray<UTSJSONObject>?) ?: UTSArray<UTSJSONObject>()
                                    run {
                                        var k: Number = 0
                                        while (k < types.length) {
                                            val typeItem = types[k]
                                            // These casts expect strings and numbers. A field of
                                            // another runtime type, such as a numeric state, makes
                                            // the cast throw, and the catch then logs it and
                                            // leaves todayPlanList unchanged.
                                            val type = typeItem["type"] as String?
                                            val typeName = typeItem["type_name"] as String?
                                            val duration = typeItem["duration"] as Number?
                                            val percent = typeItem["percent"] as Number?
                                            val state = typeItem["state"] as String?
                                            val beginTime = typeItem["begin_time"] as String?
                                            val finishTime = typeItem["finish_time"] as String?
                                            if (type != null) {
                                                // Entries without a type are dropped. Other missing
                                                // fields become "" or 0, and every entry carries the
                                                // matched date.
                                                result.push(_uO("type" to type, "type_name" to (typeName ?: ""), "duration" to (duration ?: 0), "percent" to (percent ?: 0), "state" to (state ?: ""), "date" to dateStr, "begin_time" to (beginTime ?: ""), "finish_time" to (finishTime ?: "")))
                                            }
                                            k++
                                        }
                                    }
                                    found = true
                                    // Only the first matching day is used. The break ends the day
                                    // loop, and the found flag then ends the month loop too.
                                    break
                                }
                            }
                            if (found) {
                                break
                            }
                            i++
                        }
                    }
                    todayPlanList.value = result
                } catch (e: Throwable) {
                    console.error("❌ 获取当天计划数据时出错:", e)
                }
            }
            // Wraps the month-list closure in a promise that onShow chains on. The closure
            // receives the uid, the year, the month list ref and the two recompute callbacks.
            val getMonolithicList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    GenPagesFocusFocusGetMonolithicListClosure(uidRef, yearRef, monthList, refreshCalendarState, computeTodayPlanData).invoke()
                })
            }
            val getFocusDetails = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The plan-list ref is cast to the element type the closure expects. The
                    // closure also gets the freshness helpers and nextPlanByType.
                    await(GenPagesFocusFocusGetFocusDetailsClosure(uidRef, isDataExpired, showDataExpiredToast, fetchStamp, blockList, focusPlanList as Ref<UTSArray<Any?>>, focusDetailRef, nextPlanByType).invoke())
                })
            }
            // The designated-plan fields are filled by getDesignatedPlan. goFocusDetail passes
            // designatedType and designatedDuration wrapped in AtomicReference, which holds the
            // Ref objects themselves.
            var designatedType = ref("")
            var designatedDuration = ref("")
            val refundAmount: Ref<Number> = ref(0)
            val hasDesignatedPlan: Ref<Boolean> = ref(false)
            ref<Number>(0)
            val designatedBeginTime: Ref<String> = ref("")
            // Without a uid, this clears hasDesignatedPlan and resolves at once. Otherwise it asks
            // the focus service for the plan in effect at the current timestamp. Only the first
            // element of data is used on code 200, and string responses are ignored. Any
            // rejection, or an exception thrown in the success handler, reaches the catch and
            // clears hasDesignatedPlan.
            val getDesignatedPlan = fun(): UTSPromise<Unit> {
                if (uidRef.value != null && uidRef.value != "") {
                    val params = _uO("uid" to uidRef.value, "CurrentDay" to dayuts().format("YYYY-MM-DD HH:mm:ss"))
                    console.log("获取指定日期专注计划的详情", params)
                    return useFocus().getDesignatedPlan(params).then(fun(res: Any?) {
                        console.log("获取指定日期专注计划的详情", res)
                        if (res != null && UTSAndroid.`typeof`(res) !== "string") {
                            val resObj = res as UTSJSONObject
                            if (numberEquals(resObj["code"] as Number, 200)) {
                                val list = resObj["data"] as UTSArray<Any>
                                hasDesignatedPlan.value = list.length > 0
                                if (list.length > 0) {
                                    val plan = list[0] as UTSJSONObject
                                    val type = plan["type"] as String
                                    val beginTime = plan["begin_time"] as String?
                                    designatedBeginTime.value = beginTime?.toString() ?: ""
                                    val refund = plan["refund_amount"]
                                    // The refund value is turned into text and parsed. A numeric
                                    // 12.5 becomes "12.5" and then 12.5, while a missing refund
                                    // gives 0.
                                    refundAmount.value = if (refund != null) {
                                        parseFloat("" + toString_number_nullable(refund, 10))
                                    } else {
                                        0
                                    }
                                    // Both branches store the type and the duration as decimal
                                    // text. A plan without a numeric duration makes that cast
                                    // throw, which sends control to the catch below, so
                                    // hasDesignatedPlan ends up false.
                                    if (type == "once") {
                                        val duration = plan["duration"] as Number
                                        designatedDuration.value = duration.toString(10)
                                        designatedType.value = "once"
                                        console.log("once", designatedType.value)
                                        console.log("once", designatedDuration.value)
                                    } else {
                                        designatedType.value = type
                                        val duration = plan["duration"] as Number
                                        designatedDuration.value = duration.toString(10)
                                    }
                                }
                            }
                            return
                        }
                        return
                    }
                    ).`catch`(fun(err) {
                        hasDesignatedPlan.value = false
                    }
                    )
                }
                console.log("uid 为空，跳过获取指定计划")
                hasDesignatedPlan.value = false
                return UTSPromise.resolve()
            }
            val goFocusDetail = fun(): UTSPromise<Unit> {
                // Unlike the other wrappers, this block is not marked suspend. It passes the
                // countdown pair, the designated-plan refs and today's plans to the closure.
                return wrapUTSPromise<Unit>(w@{
                    GenPagesFocusFocusGoFocusDetailClosure(getDesignatedPlan, countdownTime, AtomicReference(designatedType), AtomicReference(designatedDuration), designatedBeginTime, refundAmount, todayPlanList).invoke()
                })
            }
            // Pads the picked hours and minutes and converts both ends to minutes after midnight,
            // with unparsable values counting as 0. An end before the start is rejected, and so is
            // a span under 15 minutes. For example, 21:50 to 22:00 is 1310 to 1320, only 10
            // minutes, so it is rejected; 21:45 to 22:00 gives 15 and passes. A range crossing
            // midnight fails the first check.
            val onStartEndTimeChange = fun(res: UTSJSONObject) {
                console.log("时间选择器返回数据:", res)
                val startHour = res["startHour"] as String
                val startMinute = res["startMinute"] as String
                val endHour = res["endHour"] as String
                val endMinute = res["endMinute"] as String
                val sh = startHour.padStart(2, "0")
                val eh = endHour.padStart(2, "0")
                val sm = startMinute.padStart(2, "0")
                val em = endMinute.padStart(2, "0")
                var startMinutes: Number = parseInt(sh, 10) * 60 + parseInt(sm, 10)
                var endMinutes: Number = parseInt(eh, 10) * 60 + parseInt(em, 10)
                if (isNaN(startMinutes)) {
                    startMinutes = 0
                }
                if (isNaN(endMinutes)) {
                    endMinutes = 0
                }
                if (endMinutes < startMinutes) {
                    // Each rejection hides both the picker and the overlay, then schedules a
                    // delayed switch reset under a new generation.
                    showModal(ShowModalOptions(content = "结束时间必须晚于开始时间", showCancel = false))
                    showStartEndPicker.value = false
                    isCalendarShowing.value = false
                    switchResetToken.value = switchResetToken.value + 1
                    unblockAfter(switchResetToken.value)
                    return
                }
                if (endMinutes - startMinutes < 15) {
                    showModal(ShowModalOptions(content = "专注计划的时长必须超过或等于15分钟", showCancel = false))
                    showStartEndPicker.value = false
                    isCalendarShowing.value = false
                    switchResetToken.value = switchResetToken.value + 1
                    unblockAfter(switchResetToken.value)
                    return
                }
                // Seconds are fixed at ":00" so stored times share the HH:mm:ss form of the
                // "00:00:00" and "23:59:59" defaults used when building selections. Only the start
                // time is also saved to storage.
                startTimeRef.value = sh + ":" + sm + ":00"
                setStorageSync("startTime", startTimeRef.value)
                endTimeRef.value = eh + ":" + em + ":00"
                val timeData = _uO("begin_time" to sh + ":" + sm, "finish_time" to eh + ":" + em)
                // Records the chosen HH:mm range under the current tab's key, then opens the
                // selection overlay.
                focusDetailRef.value[selectedType.value] = timeData
                isCalendarShowing.value = true
                console.log("时间", startTimeRef.value, endTimeRef.value)
                console.log("本地时间更新存储:", focusDetailRef.value[selectedType.value])
            }
            ref(_uA<Number>(22, 0))
            // Empty year or month strings are ignored, so the header keeps its previous value.
            // Both fields must be strings for the casts to succeed.
            val onMonthChange = fun(res: UTSJSONObject) {
                val year = res["year"] as String
                val month = res["month"] as String
                if (year != "") {
                    yearRef.value = year
                }
                if (month != "") {
                    monthRef.value = month
                }
            }
            ref<Number>(1)
            // Each SelecteItem holds a full "date time" begin and end. The payment-switch and
            // paid-plan closures receive this list.
            val selectedDateList: Ref<UTSArray<SelecteItem>> = ref(UTSArray<SelecteItem>())
            ref<Number>(0)
            var selectStartTime = ""
            var selectEndTime = ""
            // Toggles one day in selectedDateList. A "remove" action deletes the entry whose begin
            // time starts with that date. Any other action adds the date only if no such entry
            // exists, so repeated taps never duplicate it. The literal strings "null" and
            // "undefined" count as invalid dates.
            val onSelectCalendarChange = fun(res: UTSJSONObject?) {
                if (res == null) {
                    console.log("val 为 null，忽略")
                    return
                }
                var formattedDate = res["formattedDate"] as String?
                val action = res["action"] as String?
                if (formattedDate != null && formattedDate != "" && formattedDate != "null" && formattedDate != "undefined") {
                    val index = selectedDateList.value.findIndex(fun(item: SelecteItem): Boolean {
                        if (item != null && item.beginTime != null && formattedDate != null) {
                            return item.beginTime.startsWith(formattedDate)
                        }
                        return false
                    }
                    )
                    if (action != null && action === "remove") {
                        if (index != -1) {
                            selectedDateList.value.splice(index, 1)
                            console.log("❌ 从 selectedDate 移除:", formattedDate, "当前总数:", selectedDateList.value.length)
                        }
                    } else if (index == -1) {
                        // The chosen start and end times are used when present. Otherwise the
                        // whole day is used. For a day D with start 21:00:00 and end 22:00:00, the
                        // entry is "D 21:00:00" to "D 22:00:00".
                        val startPart = if (startTimeRef.value != null && startTimeRef.value !== "" && !startTimeRef.value.includes("null")) {
                            startTimeRef.value
                        } else {
                            "00:00:00"
                        }
                        val endPart = if (endTimeRef.value != null && endTimeRef.value !== "" && !endTimeRef.value.includes("null")) {
                            endTimeRef.value
                        } else {
                            "23:59:59"
                        }
                        selectStartTime = formattedDate + " " + startPart
                        selectEndTime = formattedDate + " " + endPart
                        selectedDateList.value.push(SelecteItem(selectStartTime, selectEndTime))
                        console.log("✅ 添加到 selectedDate:", formattedDate, "当前总数:", selectedDateList.value.length)
                    }
                    console.log("selectedDate.value:", selectedDateList.value)
                    return
                }
                console.log("日期格式错误，忽略")
            }
            val handleFocusPlanItem = fun(type: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Passes everything the tab-switch closure needs: the loaders, the plan and
                    // block lists, the designated-plan state, and the picker and detail refs it
                    // may update.
                    GenPagesFocusFocusHandleFocusPlanItemClosure(selectedType, type, planItemLoading, getDesignatedPlan, getMonolithicList, getFocusDetails, blockList, todayPlanList, computeLatestDateByType, latestDateByType, hasDesignatedPlan, AtomicReference(designatedType), startTimeRef, showStartEndPicker, focusDetailRef).invoke()
                })
            }
            // Incrementing the token cancels any pending delayed reset, while the switch is turned
            // off at once. Emptying the list and incrementing the clear signal keep the page and
            // the calendar component in step.
            val closeSelectCalendar = fun() {
                isCalendarShowing.value = false
                switchResetToken.value = switchResetToken.value + 1
                paymentSwitchRef.value = false
                selectedDateList.value = UTSArray<SelecteItem>()
                selectionClearSignal.value = selectionClearSignal.value + 1
            }
            // Bound to the inner panel so taps inside it do not reach the backdrop, whose click
            // handler closes the overlay.
            val stopPropagation = fun(event: UniPointerEvent) {
                event.stopPropagation()
            }
            val handlePaymentSwitchChange = fun(event: UniSwitchChangeEvent): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // The closure receives the switch state, the current selection, the chosen
                    // times and unblockAfter, so it can schedule its own generation-checked reset.
                    GenPagesFocusFocusHandlePaymentSwitchChangeClosure(switchResetToken, paymentSwitchRef, event, selectedDateList, unblockAfter, uidRef as Ref<String?>, selectedType, startTimeRef, endTimeRef, selectionClearSignal).invoke()
                })
            }
            val processPaidFocusPlanIfAny = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // paidPlanProcessing is handed over with the selection and all three loaders.
                    // onShow waits for this promise before reloading anything.
                    GenPagesFocusFocusProcessPaidFocusPlanIfAnyClosure(paidPlanProcessing, uidRef, selectedDateList, selectionClearSignal, isCalendarShowing, paymentSwitchRef, startTimeRef, focusDetailRef, getMonolithicList, getFocusDetails, getDesignatedPlan).invoke()
                })
            }
            // Creates a one-off countdown plan from the picked hours and minutes
            val onTimePickerChange = fun(res: UTSJSONObject) {
                console.log("www", res)
                val hourRaw = res["hour"]
                val minuteRaw = res["minute"]
                // A missing hour or minute is treated as "00". A total under 15 minutes is
                // rejected: 0 h 10 min gives 10 and fails, while 0 h 15 min passes.
                val hourStr = (if (hourRaw != null) toString_number_nullable(hourRaw, 10) else null) ?: "00"
                val hour = parseInt(hourStr)
                val minuteStr = (if (minuteRaw != null) toString_number_nullable(minuteRaw, 10) else null) ?: "00"
                val minute = parseInt(minuteStr)
                if (hour * 60 + minute < 15) {
                    showModal(ShowModalOptions(content = "专注计划的时长必须超过或等于15分钟", showCancel = false))
                    return
                }
                countdownTime.value = _uA<Number>(hour, minute)
                val today = dayuts().format("YYYY-MM-DD")
                val nowTime = dayuts().format("HH:mm:ss")
                // The plan starts ten minutes from now and lasts the picked span. For example, at
                // 20:00:00 with 1 h 30 min picked, the begin time is 20:10:00 and the finish time
                // is 21:40:00.
                val endClock = dayuts(today + " " + nowTime).add(10, "minute").add(hour, "hour").add(minute, "minute").format("YYYY-MM-DD HH:mm:ss")
                val beginTime = dayuts(today + " " + nowTime).add(10, "minute").format("YYYY-MM-DD HH:mm:ss")
                val finishTime = endClock
                val params = _uO("uid" to uidRef.value, "focus_type" to "once", "begin_time" to beginTime, "finish_time" to finishTime)
                // A code of 200 counts as success. Any other code shows the overlap message. A
                // response that is not a JSON object makes the cast throw inside the handler.
                useFocus().createPlan(params).then(fun(result: Any?) {
                    console.log("res", result)
                    if (numberEquals((result as UTSJSONObject).getNumber("code"), 200)) {
                        showToast(ShowToastOptions(title = "专注倒计时设置成功", icon = "none"))
                        console.log("🔄 once类型计划创建成功，开始刷新数据...")
                        // Both loaders are started after 50 ms without waiting on each other.
                        setTimeout(fun(){
                            getMonolithicList()
                            getFocusDetails()
                            console.log("✅ once类型计划数据刷新完成")
                        }
                        , 50)
                    } else {
                        showToast(ShowToastOptions(title = "该专注计划时间段与已有的其他类型计划重叠,请修改开始或结束时间。", icon = "none"))
                    }
                }
                )
                // The countdown refs are set right after the request is sent, before its result is
                // known.
                countdownHour.value = hour
                countdownMinute.value = minute
            }
            val openFocusCalendar = fun() {
                // The chosen tab is passed to the calendar dialog page as the selectedType query
                // parameter.
                openDialogPage(OpenDialogPageOptions(url = "/pages/focusCalendar/focusCalendar?selectedType=" + selectedType.value))
            }
            val checkBatteryOptimize = fun() {
                if (batteryOptimizeIgnored.value) {
                    return
                }
                if (batteryGuideShowing.value) {
                    return
                }
                if (batteryChecking.value) {
                    return
                }
                batteryChecking.value = true
                // The promise resolves with whether the app already ignores battery optimisation.
                // Only a true result is remembered, so a false result lets a later check run
                // again. The finally step always clears the in-progress flag.
                checkBatteryOptimizeStatus().then(fun(ignored: Boolean) {
                    if (ignored) {
                        console.log("应用当前忽略电池优化")
                        batteryOptimizeIgnored.value = true
                    } else {
                        console.log("电池优化检测跳过，已通过前台服务保活")
                    }
                }
                ).`finally`(fun() {
                    batteryChecking.value = false
                }
                )
            }
            val updateCurrentTime = fun() {
                val now = Date()
                val hours = now.getHours()
                val minutes = now.getMinutes()
                val seconds = now.getSeconds()
                // Each part below 10 gets a leading zero. For example, 9:05:07 becomes "09:05:07",
                // while 10 stays "10".
                currentTime.value = "${if (hours > 9) hours else "0" + hours.toString(10)}:${if (minutes > 9) minutes else "0" + minutes.toString(10)}:${if (seconds > 9) seconds else "0" + seconds.toString(10)}"
            }
            // The stored uid is converted to a string. The clock is set immediately and then every
            // second, so it is never blank for the first second.
            onLoad(fun(_options: OnLoadOptions) {
                val storedUid = getStorageSync("uid")
                if (storedUid != null) {
                    uidRef.value = toString_number_nullable(storedUid, 10)
                }
                checkBatteryOptimize()
                updateCurrentTime()
                timer.value = setInterval(fun(){
                    updateCurrentTime()
                }
                , 1000)
            }
            )
            onShow(fun() {
                // The paid-plan step must settle before anything reloads. If it rejects, none of
                // the reloads run. The details load waits for the month list, while the
                // designated-plan query and battery check start alongside the month load.
                processPaidFocusPlanIfAny().then(fun() {
                    getMonolithicList().then(fun(res: Unit) {
                        getFocusDetails()
                    }
                    )
                    getDesignatedPlan()
                    checkBatteryOptimize()
                }
                )
            }
            )
            // Closes the overlay and the start/end picker when the page is hidden. The generation
            // is incremented so no pending reset fires later, and the switch is turned off now.
            onHide(fun() {
                isCalendarShowing.value = false
                showStartEndPicker.value = false
                switchResetToken.value = switchResetToken.value + 1
                paymentSwitchRef.value = false
            }
            )
            // Stops the clock interval and marks it as gone, so a repeated unload does not clear
            // it twice.
            onUnload(fun() {
                if (!numberEquals(timer.value, 0)) {
                    clearInterval(timer.value)
                    timer.value = 0
                }
            }
            )
            // Each back press closes only the topmost open layer, in the order overlay, start/end
            // picker, countdown picker. Returning true consumes the press; false lets the page
            // navigate back.
            onBackPress(fun(options: OnBackPressOptions): Boolean? {
                if (isCalendarShowing.value) {
                    isCalendarShowing.value = false
                    return true
                }
                if (showStartEndPicker.value) {
                    showStartEndPicker.value = false
                    return true
                }
                if (showPicker.value) {
                    showPicker.value = false
                    return true
                }
                return false
            }
            )
            // The render function rebuilds the element tree on each reactive change. The trailing
            // number and name list after a node are the runtime's hints about which props or
            // classes of that node can change.
            return fun(): Any? {
                val _component_switch = resolveComponent("switch")
                return _cE("scroll-view", _uM("class" to "home"), _uA(
                    _cE("view", _uM("class" to "header"), _uA(
                        _cE("view", _uM("class" to "clock-scale"), _uA(
                            _cV(unref(GenComponentClockClockNewClass), _uM("onClick" to goFocusDetail, "todayPlanData" to unref(todayPlanList)), null, 8, _uA(
                                "todayPlanData"
                            ))
                        )),
                        if (unref(dataFreshness) !== "fresh") {
                            _cE("view", _uM("key" to 0, "class" to "data-status-indicator"), _uA(
                                _cE("view", _uM("class" to "status-dot", "style" to _nS(_uM("backgroundColor" to unref(dataStatusColor)))), null, 4)
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "sleep"), _uA(
                        _cE("text", _uM("class" to "sleep-title"), _tD(unref(currentTime)), 1)
                    )),
                    _cE("view", _uM("class" to "calendar-focus-plan"), _uA(
                        _cE("view", _uM("class" to _nC(_uM("calendar" to true, "calendar-active-top" to ("statistics" == unref(selectedType)), "calendar-active-bottom" to ("lozenge" == unref(selectedType)))), "onClick" to openFocusCalendar), _uA(
                            _cV(unref(GenComponentFocusCalendarFocusCalendarClass), _uM("focusPlanList" to unref(focusPlanList), "selectedType" to unref(selectedType), "onClick" to openFocusCalendar), null, 8, _uA(
                                "focusPlanList",
                                "selectedType"
                            ))
                        ), 2),
                        _cE("view", _uM("class" to "focus-plan"), _uA(
                            _cE("view", _uM("class" to "focus-plan-item-wrapper"), _uA(
                                _cE("view", _uM("class" to _nC(_uM("split-item" to true, "split-item-active" to ("statistics" == unref(selectedType))))), null, 2),
                                _cE("view", _uM("class" to _nC(_uM("focus-plan-item" to true, "focus-plan-item-active" to ("statistics" == unref(selectedType)))), "onClick" to fun(){
                                    handleFocusPlanItem("statistics")
                                }
                                ), _uA(
                                    _cE("image", _uM("class" to "focus-plan-item-image", "src" to focusStatisticsImage, "mode" to "widthFix")),
                                    _cE("text", _uM("class" to "focus-plan-item-text"), "统计")
                                ), 10, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(blockList), fun(item, _, _, _cached): Any {
                                return _cE("view", _uM("class" to "focus-plan-item-wrapper", "onClick" to fun(){
                                    handleFocusPlanItem(item.type)
                                }
                                , "key" to item.id), _uA(
                                    _cE("view", _uM("class" to _nC(_uM("split-item" to true, "split-item-active" to (item.type == unref(selectedType))))), null, 2),
                                    _cE("view", _uM("class" to _nC(_uM("focus-plan-item" to true, "focus-plan-item-active" to (item.type == unref(selectedType))))), _uA(
                                        if (item.type == "circle") {
                                            _cE("image", _uM("key" to 0, "class" to "focus-plan-item-image", "src" to focusCircleImage, "mode" to "widthFix"))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (item.type == "triangle") {
                                            _cE("image", _uM("key" to 1, "class" to "focus-plan-item-image", "src" to focusTriangleImage, "mode" to "widthFix"))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (item.type == "square") {
                                            _cE("image", _uM("key" to 2, "class" to "focus-plan-item-image", "src" to focusSquareImage, "mode" to "widthFix"))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (item.type == "lozenge") {
                                            _cE("image", _uM("key" to 3, "class" to "focus-plan-item-image", "src" to focusLozengeImage, "mode" to "widthFix"))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "focus-plan-item-text"), _uA(
                                            _cE("view", _uM("class" to "focus-plan-item-text-time line"), _uA(
                                                _cE("text", _uM("class" to "focus--text"), _tD(item.begin_time), 1)
                                            )),
                                            _cE("view", _uM("class" to "focus-plan-item-text-time"), _uA(
                                                _cE("text", _uM("class" to "focus--text"), _tD(item.finish_time), 1)
                                            ))
                                        ))
                                    ), 2)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128)
                        ))
                    )),
                    _cV(unref(GenComponentTimePickerTimePickerClass), _uM("show" to unref(showPicker), "onUpdate:show" to fun(`$event`: Boolean){
                        trySetRefValue(showPicker, `$event`)
                    }
                    , "onChange" to onTimePickerChange, "text" to "修改专注倒计时"), null, 8, _uA(
                        "show"
                    )),
                    if (isTrue(unref(isCalendarShowing))) {
                        // Rendered only while isCalendarShowing is true. A tap on the dimmed
                        // backdrop runs closeSelectCalendar.
                        _cE("view", _uM("key" to 0, "class" to "select-calendar-container", "onClick" to closeSelectCalendar), _uA(
                            _cE("view", _uM("class" to "select-calendar-container-item", "onClick" to stopPropagation), _uA(
                                _cE("view", _uM("class" to "calendar-container-header"), _uA(
                                    _cE("text", _uM("class" to "title"), "专注日期选择· "),
                                    _cE("text", _uM("class" to "text"), _tD(unref(yearRef)) + "/" + _tD(unref(monthRef)), 1)
                                )),
                                _cE("view", _uM("class" to "payment-switch-container"), _uA(
                                    _cV(_component_switch, _uM("checked" to unref(paymentSwitchRef), "onChange" to handlePaymentSwitchChange), null, 8, _uA(
                                        "checked"
                                    ))
                                )),
                                _cE("view", _uM("class" to "week-list"), _uA(
                                    _cE("text", _uM("class" to "week-item"), "一"),
                                    _cE("text", _uM("class" to "week-item"), "二"),
                                    _cE("text", _uM("class" to "week-item"), "三"),
                                    _cE("text", _uM("class" to "week-item"), "四"),
                                    _cE("text", _uM("class" to "week-item"), "五"),
                                    _cE("text", _uM("class" to "week-item"), "六"),
                                    _cE("text", _uM("class" to "week-item"), "日")
                                )),
                                _cV(unref(GenComponentSelectCalendarSelectCalendarClass), _uM("onChange" to onSelectCalendarChange, "onMonthChange" to onMonthChange, "selectedType" to unref(selectedType), "focusCompletedDates" to unref(focusCompletedDatesPlain), "paymentSwitchEnabled" to unref(paymentSwitchRef), "selectionClearSignal" to unref(selectionClearSignal), "unStartDates" to unref(unStartDatesPlain), "failureDates" to unref(failureDatesPlain), "underwayDates" to unref(underwayDatesPlain), "startTime" to unref(startTimeRef), "endTime" to unref(endTimeRef)), null, 8, _uA(
                                    "selectedType",
                                    "focusCompletedDates",
                                    "paymentSwitchEnabled",
                                    "selectionClearSignal",
                                    "unStartDates",
                                    "failureDates",
                                    "underwayDates",
                                    "startTime",
                                    "endTime"
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cV(unref(GenComponentStartAndEndPickerStartAndEndPickerClass), _uM("show" to unref(showStartEndPicker), "onUpdate:show" to fun(`$event`: Boolean){
                        trySetRefValue(showStartEndPicker, `$event`)
                    }
                    , "onChange" to onStartEndTimeChange), null, 8, _uA(
                        "show"
                    ))
                ))
            }
        }
        /**
         * The style table is normalised once, on first use, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
         }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Keys such as ".sleep " under a class name limit that rule to elements inside the
                // given ancestor chain. The "@TRANSITION" entry repeats the clock-scale transition
                // settings.
                return _uM("home" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundImage" to "linear-gradient(to bottom, #ffffff, #f3f3f3)", "paddingTop" to "50rpx", "paddingRight" to "30rpx", "paddingBottom" to "0rpx", "paddingLeft" to "30rpx")), "header" to _pS(_uM("width" to "100%", "height" to "auto", "minHeight" to "550rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "overflow" to "visible", "position" to "relative")), "data-status-indicator" to _pS(_uM("position" to "absolute", "top" to "20rpx", "right" to "30rpx", "display" to "flex", "alignItems" to "center", "zIndex" to 10)), "status-dot" to _pS(_uM("width" to "16rpx", "height" to "16rpx", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "marginRight" to "8rpx", "animation" to "pulse 2s infinite")), "clock-scale" to _pS(_uM("transform" to "scale(1.15)", "transformOrigin" to "center", "transitionProperty" to "transform", "transitionDuration" to "220ms", "transitionTimingFunction" to "ease-out")), "sleep" to _pS(_uM("width" to "100%", "height" to "160rpx", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "boxShadow" to "0rpx 8rpx 24rpx rgba(0, 0, 0, 0.05)", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "flexShrink" to 0)), "sleep-title" to _uM(".sleep " to _uM("fontWeight" to "bold", "fontSize" to "46rpx", "color" to "#333333", "lineHeight" to "65rpx", "letterSpacing" to "2rpx")), "calendar-focus-plan" to _pS(_uM("marginBottom" to "20rpx", "width" to "100%", "marginTop" to "20rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")), "calendar" to _uM(".calendar-focus-plan " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "calendar-active-top" to _uM(".calendar-focus-plan " to _uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to 0, "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "calendar-active-bottom" to _uM(".calendar-focus-plan " to _uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to "20rpx")), "focus-plan" to _uM(".calendar-focus-plan " to _uM("width" to "194rpx", "height" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "space-between")), "focus-plan-item-wrapper" to _uM(".calendar-focus-plan .focus-plan " to _uM("width" to "194rpx", "height" to "90rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "split-item" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper " to _uM("width" to "20rpx", "height" to "100%")), "split-item-active" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper " to _uM("backgroundImage" to "none", "backgroundColor" to "#ffffff")), "focus-plan-item" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper " to _uM("width" to "174rpx", "height" to "90rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-around", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to "10rpx", "paddingBottom" to 0, "paddingLeft" to "10rpx")), "focus-plan-item-image" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper .focus-plan-item " to _uM("width" to "60rpx", "height" to "60rpx")), "focus-plan-item-text" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper .focus-plan-item " to _uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "focus-plan-item-text-time" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper .focus-plan-item .focus-plan-item-text " to _uM("paddingTop" to "4rpx", "paddingRight" to "6rpx", "paddingBottom" to "4rpx", "paddingLeft" to "6rpx")), "focus--text" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper .focus-plan-item .focus-plan-item-text .focus-plan-item-text-time " to _uM("fontWeight" to "bold", "fontSize" to "24rpx", "color" to "#333333")), "line" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper .focus-plan-item .focus-plan-item-text " to _uM("borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#333333")), "focus-plan-item-active" to _uM(".calendar-focus-plan .focus-plan .focus-plan-item-wrapper " to _uM("borderTopLeftRadius" to 0, "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to 0)), "select-calendar-container" to _pS(_uM("position" to "fixed", "left" to 0, "width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 1000)), "calendar-container-header" to _uM(".select-calendar-container " to _uM("position" to "relative", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "height" to "80rpx", "paddingTop" to "50rpx", "paddingRight" to "0rpx", "paddingBottom" to "4rpx", "paddingLeft" to "0rpx", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7")), "text" to _uM(".select-calendar-container .calendar-container-header " to _uM("color" to "#888F98", "fontWeight" to "normal")), "title" to _uM(".select-calendar-container .calendar-container-header " to _uM("fontSize" to "32rpx", "color" to "#787980", "fontWeight" to "bold")), "payment-switch-container" to _uM(".select-calendar-container " to _uM("position" to "absolute", "top" to "18rpx", "right" to "30rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0, "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "height" to "80rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "flex-end", "transform" to "scale(0.95)")), "payment-switch-label" to _uM(".select-calendar-container " to _uM("fontSize" to "32rpx", "color" to "#333333")), "select-calendar-container-item" to _uM(".select-calendar-container " to _uM("borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "position" to "absolute", "top" to "10%", "width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "week-list" to _pS(_uM("marginTop" to "20rpx", "marginLeft" to "10rpx", "display" to "flex", "flexDirection" to "row", "width" to "100%", "height" to "40rpx", "backgroundImage" to "none", "backgroundColor" to "#F4F5F7")), "week-item" to _uM(".week-list " to _uM("textAlign" to "center", "flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "14%", "boxSizing" to "border-box", "paddingTop" to "10rpx", "paddingRight" to "0rpx", "paddingBottom" to "10rpx", "paddingLeft" to "0rpx", "marginTop" to "0rpx", "marginRight" to "0rpx", "marginBottom" to "0rpx", "marginLeft" to "0rpx", "fontSize" to "25rpx", "color" to "#999999", "fontWeight" to "bold")), "@TRANSITION" to _uM("clock-scale" to _uM("property" to "transform", "duration" to "220ms", "timingFunction" to "ease-out")))
            }
        /**
         * Component options: the page declares no props, emits, injections or locally registered
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
