package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

// Bound reference to the handler that stores the currently shown month.
internal class GenPagesCalendarCalendarSetNowMonthClosure(private val now: Ref<String>): (String) -> Unit {
    override operator fun invoke(p0: String) {
        return GenPagesCalendarCalendar.gen_setNowMonth_fn(now, p0)
    }
}
