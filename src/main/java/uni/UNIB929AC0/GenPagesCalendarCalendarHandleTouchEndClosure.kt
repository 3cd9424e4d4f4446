/*
 * Wraps the calendar page's touch-end logic as a no-argument function. Each instance keeps the
 * eleven values the handler needs: the AtomicReference touch holders, the year and mode refs, the
 * loading flag and the next-month and next-year functions. It hands them to
 * GenPagesCalendarCalendar.gen_handleTouchEnd_fn in constructor order on every call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

// Bound reference to the calendar page's touch-end handler together with its captured state.
internal class GenPagesCalendarCalendarHandleTouchEndClosure(private val touchMoved: AtomicReference<Boolean?>, private val touchStartTime: AtomicReference<Number?>, private val initYear: Ref<String>, private val listYear: Ref<String>, private val currentYear: Ref<String>, private val viewMode: Ref<String>, private val loading: Ref<Boolean>, private val monthAtBottom: AtomicReference<Boolean?>, private val goToNextMonth: KFunction<Unit>, private val yearAtBottom: AtomicReference<Boolean?>, private val goToNextYear: KFunction<Unit>): () -> Unit {
    override operator fun invoke() {
        // The holders are passed as objects, so anything the handler stores in them is still there
        // on the next touch.
        return GenPagesCalendarCalendar.gen_handleTouchEnd_fn(touchMoved, touchStartTime, initYear, listYear, currentYear, viewMode, loading, monthAtBottom, goToNextMonth, yearAtBottom, goToNextYear)
    }
}
