/*
 * Loads one year of focus records from the server and turns them into the month list the focus
 * calendar shows. The suspend invoke asks useFocus().getMonolithic for uid and targetYear. It maps
 * each entry of data.monolithic.months to a FocusCalendarMonthItem carrying year, month, record
 * count, succeeded-duration total and per-day focus flags, and stores the array in list. On
 * success onMonthLoaded runs after the next tick to scroll the month view and clear the loading
 * and refresher flags. A non-200 reply clears those flags at once, and a thrown error clears them
 * and then falls back to initMockData.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * targetYear is a plain String fixed when the closure is built, while every other field is a ref
 * read or written when invoke runs.
 */
internal class GenPagesFocusCalendarFocusCalendarGetMonolithicListClosure(
    private val uid: Ref<String>,
    private val targetYear: String,
    private val list: Ref<UTSArray<FocusCalendarMonthItem>>,
    private val changingYear: Ref<Boolean>,
    private val monthRefresherTriggered: Ref<Boolean>,
    private val yearRefresherTriggered: Ref<Boolean>,
    private val initMockData: () -> Unit,
    private val activeTab: Ref<String>,
    private val now: Ref<String>,
    private val scrollIntoView: Ref<String>,
    private val year: Ref<String>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // uid is read at call time, so the request always carries the current value.
        val params = _uO("uid" to uid.value, "year" to targetYear);
        try {
            val response = await(useFocus().getMonolithic(params)) as UTSJSONObject;
            // Only code 200 replaces list; any other code leaves the old list and goes to the flag
            // reset below without mock data.
            if (numberEquals(response.get("code") as Number, 200)) {
                // A missing or mistyped data, monolithic or months field makes a cast throw, which
                // the catch turns into the mock-data fallback.
                val monolithicData = (response.get("data") as UTSJSONObject).get("monolithic") as UTSJSONObject;
                val months = monolithicData.get("months") as UTSArray<Any>;
                list.value = months.map(fun(item: Any): FocusCalendarMonthItem {
                    val month = item as UTSJSONObject;
                    val days = month.get("days") as UTSArray<Any>;
                    // sums the durations of the succeeded sessions of the month
                    var totalDuration: Number = 0;
                    run {
                        var i: Number = 0;
                        while (i < days.length) {
                            // A day with no types array counts as empty instead of throwing.
                            val types = (days[i] as UTSJSONObject).get("types") as UTSArray<Any>? ?: UTSArray<Any>();
                            var j: Number = 0;
                            while (j < types.length) {
                                val type = types[j] as UTSJSONObject;
                                // Only types whose state is exactly "succeed" add their duration;
                                // e.g. 25 (succeed), 30 (failure) and 45 (succeed) over two days
                                // give totalDuration 70, and a null duration adds nothing.
                                if ((type.get("state") as String?) == "succeed") {
                                    val duration = type.get("duration") as Number?;
                                    if (duration != null) {
                                        totalDuration = totalDuration + duration;
                                    }
                                }
                                j++;
                            }
                            i++;
                        }
                    }
                    // Copies the month's own fields into a new object first, then the last
                    // argument overwrites year, month, recordCount, totalDuration and days.
                    return UTSJSONObject.assign<FocusCalendarMonthItem>(
                        _uO(),
                        month,
                        _uO(
                            "year" to dayuts(month.get("month")).format("YYYY"),
                            "month" to dayuts(month.get("month")).format("MM"),
                            "recordCount" to (month.get("record_count") as Number),
                            "totalDuration" to totalDuration,
                            "days" to days.map(fun(dayItem: Any): UTSJSONObject {
                                val day = dayItem as UTSJSONObject;
                                val types = day.get("types") as UTSArray<Any>? ?: UTSArray<Any>();
                                return _uO(
                                    "day" to dayuts(day.get("date")).format("DD"),
                                    "types" to types,
                                    "isFocus" to (types.length > 0)
                                );
                            }
                            )
                        )
                    ) as FocusCalendarMonthItem;
                }
                );
                console.log("数据加载完成，月份数量:", list.value.length);
                // Waits for the next tick so the new list is applied before scrollIntoView names a
                // month element.
                return nextTick(fun() {
                    onMonthLoaded(activeTab, changingYear, now, scrollIntoView, year, monthRefresherTriggered, yearRefresherTriggered);
                }
                );
            }
            // Non-200 reply: only the loading indicator and the three flags are reset; the mock
            // data is not loaded.
            hideLoading(null);
            changingYear.value = false;
            monthRefresherTriggered.value = false;
            yearRefresherTriggered.value = false;
            return Unit;
        }
         catch (error: Throwable) {
            console.log("获取日历数据失败:", error);
        }
        // Reached only after an exception, since both branches of the try return.
        hideLoading(null);
        changingYear.value = false;
        monthRefresherTriggered.value = false;
        yearRefresherTriggered.value = false;
        initMockData();
        return Unit;
    }
}
/**
 * Scrolls the month tab to the element id month-<year>-<MM>. After a year change it targets "01"
 * and sets now to "01"; otherwise it keeps now, e.g. now "07" targets month-<year>-07.
 */
private fun onMonthLoaded(activeTab: Ref<String>, changingYear: Ref<Boolean>, now: Ref<String>, scrollIntoView: Ref<String>, year: Ref<String>, monthRefresherTriggered: Ref<Boolean>, yearRefresherTriggered: Ref<Boolean>) {
    if (activeTab.value === "month") {
        val targetMonthId = "month-" + year.value + "-" + ((if (changingYear.value) "01" else now.value));
        scrollIntoView.value = targetMonthId;
        if (changingYear.value) {
            now.value = "01";
        }
    }
    // The reset runs on every tab, so the year tab's loading and refresher states also end here.
    hideLoading(null);
    changingYear.value = false;
    monthRefresherTriggered.value = false;
    yearRefresherTriggered.value = false;
}
