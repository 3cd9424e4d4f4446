package uni.UNIB929AC0

import java.util.concurrent.atomic.AtomicReference

internal class GenPagesFocusCalendarFocusCalendarCompanionSetupHandleTouchStartClosure1x1(private val touchStartTime: AtomicReference<kotlin.Number?>): () -> Unit {
    override fun invoke() {
        return GenPagesFocusCalendarFocusCalendar.gen_handleTouchStart_fn(touchStartTime)
    }
}
