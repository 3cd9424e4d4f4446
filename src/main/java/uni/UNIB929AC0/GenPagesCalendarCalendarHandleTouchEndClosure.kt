package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

// Bound reference to the calendar page's touch-end handler together with its captured state.
internal class GenPagesCalendarCalendarHandleTouchEndClosure(private val isAtBottom: AtomicReference<Boolean?>, private val touchStartTime: AtomicReference<Number?>, private val year: Ref<String>, private val nowyear: Ref<String>, private val changeyear: Ref<String>, private val activeTab: Ref<String>, private val changingYear: Ref<Boolean>, private val ismonth: AtomicReference<Boolean?>, private val goToNextMonth: KFunction<Unit>, private val isyear: AtomicReference<Boolean?>, private val goToNextYear: KFunction<Unit>): () -> Unit {
    override operator fun invoke() {
        return GenPagesCalendarCalendar.gen_handleTouchEnd_fn(isAtBottom, touchStartTime, year, nowyear, changeyear, activeTab, changingYear, ismonth, goToNextMonth, isyear, goToNextYear)
    }
}
