/*
 * Holds the refs and loader for stepping back a year and hands them to
 * GenPagesCalendarCalendar.gen_goToPrevYear_fn. Unlike the next-year closure, it passes no scroll
 * position.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToPrevYearClosure(
	val loading: Ref<Boolean>,
	val currentYear: Ref<String>,
	val monthList: Ref<UTSArray<SleepCalendarMonthItem>>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToPrevYear_fn(loading, currentYear, monthList, getMonolithicList)
	}
}
