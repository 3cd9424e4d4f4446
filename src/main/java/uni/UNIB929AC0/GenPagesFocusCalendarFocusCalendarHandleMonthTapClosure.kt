/*
 * Binds mode and setNowMonth to gen_handleMonthTap_fn, so the view can call it with only the
 * tapped month string.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarHandleMonthTapClosure(private val mode: Ref<String>, private val setNowMonth: KFunction<Unit>): (String) -> Unit {
    override fun invoke(month: String) {
        return GenPagesFocusCalendarFocusCalendar.gen_handleMonthTap_fn(mode, setNowMonth, month)
    }
}
