package uni.UNIB929AC0

import java.util.concurrent.atomic.AtomicReference

// Bound reference to the calendar page's touch-start handler.
internal class GenPagesCalendarCalendarHandleTouchStartClosure(private val touchStartTime: AtomicReference<Number?>): () -> Unit {
    override operator fun invoke() {
        return GenPagesCalendarCalendar.gen_handleTouchStart_fn(touchStartTime)
    }
}
