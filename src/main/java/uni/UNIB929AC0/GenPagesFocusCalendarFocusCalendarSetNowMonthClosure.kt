/*
 * Binds the now ref to gen_setNowMonth_fn, so callers pass only the month string.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

internal class GenPagesFocusCalendarFocusCalendarSetNowMonthClosure(private val now: Ref<String>): (String) -> Unit {
    override fun invoke(month: String) {
        return GenPagesFocusCalendarFocusCalendar.gen_setNowMonth_fn(now, month)
    }
}
