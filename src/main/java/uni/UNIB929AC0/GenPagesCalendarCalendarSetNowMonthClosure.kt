package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

// Bound reference to the handler that stores the currently shown month.
internal class GenPagesCalendarCalendarSetNowMonthClosure(private val currentMonth: Ref<String>): (String) -> Unit {
    override operator fun invoke(p0: String) {
        return GenPagesCalendarCalendar.gen_setNowMonth_fn(currentMonth, p0)
    }
}
