package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarHandleTouchEndClosure(private val isAtBottom: AtomicReference<Boolean?>, private val touchStartTime: AtomicReference<kotlin.Number?>, private val monthYear: Ref<String>, private val nowyear: Ref<String>, private val changeyear: Ref<String>, private val mode: Ref<String>, private val loading: Ref<Boolean>, private val ismonth: AtomicReference<Boolean?>, private val goToNextMonth: KFunction<Unit>, private val isyear: AtomicReference<Boolean?>, private val goToNextYear: KFunction<Unit>): () -> Unit {
    override fun invoke() {
        return GenPagesFocusCalendarFocusCalendar.gen_handleTouchEnd_fn(isAtBottom, touchStartTime, monthYear, nowyear, changeyear, mode, loading, ismonth, goToNextMonth, isyear, goToNextYear)
    }
}
