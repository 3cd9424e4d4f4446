/*
 * Turns the scroll handler into a function of the scroll event. mode, monthFocus, monthYear,
 * setNowMonth and the fixed thresholds array are set at construction and passed with each event to
 * gen_handleScroll_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarHandleScrollClosure(private val mode: Ref<String>, private val monthFocus: Ref<UTSArray<FocusCalendarMonthItem>>, private val monthYear: Ref<String>, private val setNowMonth: KFunction<Unit>, private val thresholds: UTSArray<kotlin.Number>): (UniScrollEvent) -> Unit {
    override fun invoke(event: UniScrollEvent) {
        return GenPagesFocusCalendarFocusCalendar.gen_handleScroll_fn(mode, monthFocus, monthYear, setNowMonth, thresholds, event)
    }
}
