/*
 * Turns the previous-year step into a no-argument function. It passes loading, changeyear,
 * monthFocus and the year loader to gen_goToPrevYear_fn, without yearbox_top.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesFocusCalendarFocusCalendarGoToPrevYearClosure(
	private val loading: Ref<Boolean>,
	private val changeyear: Ref<String>,
	private val monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>,
	private val getMonolithicList: (year: String) -> UTSPromise<Unit>
) : Function0<Unit> {
	override operator fun invoke() = GenPagesFocusCalendarFocusCalendar.gen_goToPrevYear_fn(loading, changeyear, monthFocus, getMonolithicList)
}
