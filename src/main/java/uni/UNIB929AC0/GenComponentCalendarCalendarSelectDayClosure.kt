/*
 * Exposes gen_selectDay_fn of a stored calendar receiver as a one-argument function that takes the
 * day object.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

@Suppress("USELESS_CAST", "SENSELESS_COMPARISON", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class GenComponentCalendarCalendarSelectDayClosure(
    private val receiver: Any
) : Function1<UTSJSONObject, Unit> {
    /**
     * The day is handed to the calendar as received, and nothing is returned.
     */
    override fun invoke(day: UTSJSONObject) {
        (receiver as GenComponentCalendarCalendar).gen_selectDay_fn(day)
    }
}
