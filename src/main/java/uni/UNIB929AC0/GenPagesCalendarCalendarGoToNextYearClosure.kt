/*
 * Stores the refs and the year loader needed to move forward a year, and forwards them unchanged
 * to GenPagesCalendarCalendar.gen_goToNextYear_fn on every invocation.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToNextYearClosure(
	val loading: Ref<Boolean>,
	val currentYear: Ref<String>,
	val monthList: Ref<UTSArray<SleepCalendarMonthItem>>,
	val scrollTop: Ref<Number>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToNextYear_fn(loading, currentYear, monthList, scrollTop, getMonolithicList)
	}
}
