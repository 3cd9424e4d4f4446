/*
 * Wraps the month list's refresher handler as a function of the refresher event. It passes
 * loading, monthRefreshing and goToPrevMonth, with the event last, to
 * gen_onMonthRefresherRefresh_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Bound reference to the month list's pull-to-refresh handler.
internal class GenPagesCalendarCalendarOnMonthRefresherRefreshClosure(private val loading: Ref<Boolean>, private val monthRefreshing: Ref<Boolean>, private val goToPrevMonth: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override operator fun invoke(p0: UniRefresherEvent) {
        return GenPagesCalendarCalendar.gen_onMonthRefresherRefresh_fn(loading, monthRefreshing, goToPrevMonth, p0)
    }
}
