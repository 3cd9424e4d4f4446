/*
 * Binds the loading flag, year refs, month list and loader so a callback with no arguments can
 * call GenPagesCalendarCalendar.gen_goToPrevMonth_fn. Unlike the next-month closure, it carries no
 * scroll position.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToPrevMonthClosure(
	val loading: Ref<Boolean>,
	val initYear: Ref<String>,
	val displayYear: Ref<String>,
	val currentYear: Ref<String>,
	val monthList: Ref<UTSArray<SleepCalendarMonthItem>>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToPrevMonth_fn(loading, initYear, displayYear, currentYear, monthList, getMonolithicList)
	}
}
