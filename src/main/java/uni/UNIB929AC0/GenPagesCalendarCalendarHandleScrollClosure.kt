/*
 * Turns GenPagesCalendarCalendar.gen_handleScroll_fn into a one-argument scroll listener. It
 * stores the view mode, month list, initial year, setNowMonth reference and month position array,
 * then adds the event on each call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesCalendarCalendarHandleScrollClosure(
	val viewMode: Ref<String>,
	val monthList: Ref<UTSArray<SleepCalendarMonthItem>>,
	val initYear: Ref<String>,
	val setNowMonth: KFunction<Unit>,
	val monthPositions: UTSArray<Number>
) : (UniScrollEvent) -> Unit {
	override fun invoke(e: UniScrollEvent) {
		GenPagesCalendarCalendar.gen_handleScroll_fn(viewMode, monthList, initYear, setNowMonth, monthPositions, e)
	}
}
