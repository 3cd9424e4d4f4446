/*
 * Loads one year of sleep-calendar data for a user into the page's reactive refs. invoke calls
 * useFocus().getEarlyBedtimeMonolithic with uid and targetYear, and a resolved reply goes to
 * handleMonolithicResponse. That function maps the months into SleepCalendarMonthItem values and,
 * after the next tick, lets finishMonthNavigation pick a scroll target. A success, a non-200 code
 * and a rejected request each end by hiding the loading indicator and clearing changingYear and
 * both refresher flags, so the page never stays stuck in a loading state.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts._uO

internal class GenPagesCalendarCalendarGetMonolithicListClosure(
	val uid: Ref<String>,
	val targetYear: String,
	val list: Ref<UTSArray<SleepCalendarMonthItem>>,
	val changingYear: Ref<Boolean>,
	val monthRefresherTriggered: Ref<Boolean>,
	val yearRefresherTriggered: Ref<Boolean>,
	val activeTab: Ref<String>,
	val now: Ref<String>,
	val scrollIntoView: Ref<String>,
	val year: Ref<String>
) : suspend () -> UTSPromise<Unit> {
	override suspend fun invoke(): UTSPromise<Unit> {
		val focus = useFocus()
		return focus.getEarlyBedtimeMonolithic(_uO("uid" to uid.value, "year" to targetYear)).then(fun(res: Any?) {
			handleMonolithicResponse(list, changingYear, monthRefresherTriggered, yearRefresherTriggered, activeTab, now, scrollIntoView, year, res)
		}).`catch`(fun(err: Any?) {
			console.error("加载数据失败:", err)
			hideLoading(null)
			changingYear.value = false
			monthRefresherTriggered.value = false
			yearRefresherTriggered.value = false
		})
	}
}
private fun handleMonolithicResponse(list: Ref<UTSArray<SleepCalendarMonthItem>>, changingYear: Ref<Boolean>, monthRefresherTriggered: Ref<Boolean>, yearRefresherTriggered: Ref<Boolean>, activeTab: Ref<String>, now: Ref<String>, scrollIntoView: Ref<String>, year: Ref<String>, res: Any?): Unit {
	val resObj = res as UTSJSONObject
	// Only code 200 counts as success. The casts expect data.monolithic.months to be an array of
	// month objects, each with month, record_count and days fields.
	if (numberEquals(resObj["code"] as Number, 200)) {
		list.value = (((resObj["data"] as UTSJSONObject)["monolithic"] as UTSJSONObject)["months"] as UTSArray<Any>).map(fun(item: Any?): SleepCalendarMonthItem {
			val monthObj = item as UTSJSONObject
			val days = monthObj["days"] as UTSArray<Any>
			// raw month fields merged with the derived year, month, count and day entries
			return UTSJSONObject.assign<SleepCalendarMonthItem>(_uO(), monthObj, _uO(
				"year" to dayuts(monthObj["month"]).format("YYYY"),
				"month" to dayuts(monthObj["month"]).format("MM"),
				"recordCount" to (monthObj["record_count"] as Number),
				"days" to days.map(fun(day: Any?): UTSJSONObject {
					val dayObj = day as UTSJSONObject
					// isFocus is true whenever early_status is present, whatever its value.
					return _uO(
						"day" to dayuts(dayObj["date"]).format("DD"),
						"status" to dayObj["early_status"],
						"isFocus" to (dayObj["early_status"] != null)
					)
				})
			)) as SleepCalendarMonthItem
		})
		// Deferred to nextTick so the scroll target is set after the updated month list has been
		// rendered.
		nextTick(fun() {
			finishMonthNavigation(activeTab, changingYear, now, scrollIntoView, year, monthRefresherTriggered, yearRefresherTriggered)
		}
		)
	} else {
		hideLoading(null)
		changingYear.value = false
		monthRefresherTriggered.value = false
		yearRefresherTriggered.value = false
	}
}
private fun finishMonthNavigation(activeTab: Ref<String>, changingYear: Ref<Boolean>, now: Ref<String>, scrollIntoView: Ref<String>, year: Ref<String>, monthRefresherTriggered: Ref<Boolean>, yearRefresherTriggered: Ref<Boolean>): Unit {
	// Only the month tab scrolls. After a year change it targets month-<year>-01 and sets now to
	// "01"; otherwise it targets the month held in now. changingYear is read here before it is
	// cleared below, so this order must stay.
	if (activeTab.value === "month") {
		scrollIntoView.value = "month-" + year.value + "-" + (if (changingYear.value) "01" else now.value)
		if (changingYear.value) {
			now.value = "01"
		}
	}
	hideLoading(null)
	changingYear.value = false
	monthRefresherTriggered.value = false
	yearRefresherTriggered.value = false
}
