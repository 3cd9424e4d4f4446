/*
 * Turns the focus calendar's touch-end logic into a no-argument function. It holds the touch flags
 * and start time in AtomicReference holders, the year and mode refs, the loading flag and the
 * next-month and next-year functions. It passes all eleven to gen_handleTouchEnd_fn on each call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

internal class GenPagesFocusCalendarFocusCalendarHandleTouchEndClosure(private val touchMoved: AtomicReference<Boolean?>, private val touchStartTime: AtomicReference<kotlin.Number?>, private val monthYear: Ref<String>, private val nowyear: Ref<String>, private val changeyear: Ref<String>, private val mode: Ref<String>, private val loading: Ref<Boolean>, private val monthAtBottom: AtomicReference<Boolean?>, private val goToNextMonth: KFunction<Unit>, private val yearAtBottom: AtomicReference<Boolean?>, private val goToNextYear: KFunction<Unit>): () -> Unit {
    override fun invoke() {
        return GenPagesFocusCalendarFocusCalendar.gen_handleTouchEnd_fn(touchMoved, touchStartTime, monthYear, nowyear, changeyear, mode, loading, monthAtBottom, goToNextMonth, yearAtBottom, goToNextYear)
    }
}
