package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Bound reference to the month list's pull-to-refresh handler.
internal class GenPagesCalendarCalendarOnMonthRefresherRefreshClosure(private val changingYear: Ref<Boolean>, private val monthRefresherTriggered: Ref<Boolean>, private val goToPrevMonth: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override operator fun invoke(p0: UniRefresherEvent) {
        return GenPagesCalendarCalendar.gen_onMonthRefresherRefresh_fn(changingYear, monthRefresherTriggered, goToPrevMonth, p0)
    }
}
