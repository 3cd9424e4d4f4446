package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class GenPagesCalendarCalendarGoToPrevYearClosure(
	val changingYear: Ref<Boolean>,
	val changeyear: Ref<String>,
	val list: Ref<UTSArray<SleepCalendarMonthItem>>,
	val getMonolithicList: (targetYear: String) -> UTSPromise<Unit>
) : () -> Unit {
	override fun invoke() {
		GenPagesCalendarCalendar.gen_goToPrevYear_fn(changingYear, changeyear, list, getMonolithicList)
	}
}
