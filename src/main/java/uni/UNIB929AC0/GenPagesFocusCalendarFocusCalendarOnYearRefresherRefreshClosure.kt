/*
 * Wraps the year list's pull-to-refresh handler as a function of the refresher event. It forwards
 * loading, yearRefresherTriggered and goToPrevYear, with the event last, to
 * gen_onYearRefresherRefresh_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarOnYearRefresherRefreshClosure(private val loading: Ref<Boolean>, private val yearRefresherTriggered: Ref<Boolean>, private val goToPrevYear: KFunction<Unit>): (UniRefresherEvent) -> Unit {
    override fun invoke(event: UniRefresherEvent) {
        return GenPagesFocusCalendarFocusCalendar.gen_onYearRefresherRefresh_fn(loading, yearRefresherTriggered, goToPrevYear, event)
    }
}
