package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarOnMonthRefresherRefreshClosure(private val changingYear: Ref<Boolean>, private val monthRefresherTriggered: Ref<Boolean>, private val goToPrevMonth: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override fun invoke(event: UniRefresherEvent) {
        return GenPagesFocusCalendarFocusCalendar.gen_onMonthRefresherRefresh_fn(changingYear, monthRefresherTriggered, goToPrevMonth, event)
    }
}
