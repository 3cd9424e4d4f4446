/*
 * Binds the touchStartTime holder to gen_handleTouchStart_fn, giving a no-argument touch-start
 * callback that writes into that same holder.
 */
package uni.UNIB929AC0

import java.util.concurrent.atomic.AtomicReference

internal class GenPagesFocusCalendarFocusCalendarHandleTouchStartClosure(private val touchStartTime: AtomicReference<kotlin.Number?>): () -> Unit {
    override fun invoke() {
        return GenPagesFocusCalendarFocusCalendar.gen_handleTouchStart_fn(touchStartTime)
    }
}
