/*
 * Turns the previous-month step into a no-argument function for gen_goToPrevMonth_fn. It passes
 * the same refs as the next-month step except yearbox_top, together with the year loader.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesFocusCalendarFocusCalendarGoToPrevMonthClosure(
	private val loading: Ref<Boolean>,
	private val monthYear: Ref<String>,
	private val baseYear: Ref<String>,
	private val changeyear: Ref<String>,
	private val monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>,
	private val getMonolithicList: (year: String) -> UTSPromise<Unit>
) : Function0<Unit> {
	override operator fun invoke() = GenPagesFocusCalendarFocusCalendar.gen_goToPrevMonth_fn(loading, monthYear, baseYear, changeyear, monthFocus, getMonolithicList)
}
