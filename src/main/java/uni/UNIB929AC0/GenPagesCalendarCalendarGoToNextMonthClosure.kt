/*
 * Captures the page's loading flag, year refs, month list, scroll position and loader, and passes
 * all of them to GenPagesCalendarCalendar.gen_goToNextMonth_fn each time the callback runs.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToNextMonthClosure(
	val loading: Ref<Boolean>,
	val initYear: Ref<String>,
	val displayYear: Ref<String>,
	val currentYear: Ref<String>,
	val monthList: Ref<UTSArray<SleepCalendarMonthItem>>,
	val scrollTop: Ref<Number>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToNextMonth_fn(loading, initYear, displayYear, currentYear, monthList, scrollTop, getMonolithicList)
	}
}
