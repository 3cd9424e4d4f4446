package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarHandleScrollClosure(private val activeTab: Ref<String>, private val list: Ref<UTSArray<FocusCalendarMonthItem>>, private val year: Ref<String>, private val setNowMonth: KFunction<Unit>, private val monthscrollTop: UTSArray<kotlin.Number>): (UniScrollEvent) -> Unit {
    override fun invoke(event: UniScrollEvent) {
        return GenPagesFocusCalendarFocusCalendar.gen_handleScroll_fn(activeTab, list, year, setNowMonth, monthscrollTop, event)
    }
}
