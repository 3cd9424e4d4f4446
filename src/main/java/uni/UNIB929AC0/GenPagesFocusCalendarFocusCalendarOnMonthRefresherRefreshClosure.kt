/*
 * Wraps the month list's pull-to-refresh handler as a function of the refresher event. It forwards
 * loading, monthRefresherTriggered and goToPrevMonth, with the event last, to
 * gen_onMonthRefresherRefresh_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarOnMonthRefresherRefreshClosure(private val loading: Ref<Boolean>, private val monthRefresherTriggered: Ref<Boolean>, private val goToPrevMonth: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override fun invoke(event: UniRefresherEvent) {
        return GenPagesFocusCalendarFocusCalendar.gen_onMonthRefresherRefresh_fn(loading, monthRefresherTriggered, goToPrevMonth, event)
    }
}
