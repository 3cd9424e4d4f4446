/*
 * Exposes gen_daysInMonth_fn of a stored calendar receiver as a zero-argument function.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

@Suppress("USELESS_CAST", "SENSELESS_COMPARISON", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class GenComponentCalendarCalendarDaysInMonthClosure(
    private val receiver: Any
) : Function0<UTSArray<UTSJSONObject>> {
    override fun invoke(): UTSArray<UTSJSONObject> {
        // The cast runs on every call and throws ClassCastException if receiver is any other type.
        return (receiver as GenComponentCalendarCalendar).gen_daysInMonth_fn()
    }
}
