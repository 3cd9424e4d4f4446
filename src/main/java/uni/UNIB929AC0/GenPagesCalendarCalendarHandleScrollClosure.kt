package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCalendarCalendarHandleScrollClosure(
	val activeTab: Ref<String>,
	val list: Ref<UTSArray<SleepCalendarMonthItem>>,
	val year: Ref<String>,
	val setNowMonth: KFunction<Unit>,
	val monthscrollTop: UTSArray<Number>
) : (UniScrollEvent) -> Unit {
	override fun invoke(e: UniScrollEvent) {
		GenPagesCalendarCalendar.gen_handleScroll_fn(activeTab, list, year, setNowMonth, monthscrollTop, e)
	}
}
