/*
 * Wraps the year list's refresher handler as a function of the refresher event. It passes loading,
 * yearRefreshing and goToPrevYear, with the event last, to gen_onYearRefresherRefresh_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

// Bound reference to the year list's pull-to-refresh handler.
internal class GenPagesCalendarCalendarOnYearRefresherRefreshClosure(private val loading: Ref<Boolean>, private val yearRefreshing: Ref<Boolean>, private val goToPrevYear: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override operator fun invoke(p0: UniRefresherEvent) {
        return GenPagesCalendarCalendar.gen_onYearRefresherRefresh_fn(loading, yearRefreshing, goToPrevYear, p0)
    }
}
