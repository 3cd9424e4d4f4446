package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToPrevMonthClosure(
	val changingYear: Ref<Boolean>,
	val year: Ref<String>,
	val baseYear: Ref<String>,
	val changeyear: Ref<String>,
	val list: Ref<UTSArray<SleepCalendarMonthItem>>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToPrevMonth_fn(changingYear, year, baseYear, changeyear, list, getMonolithicList)
	}
}
