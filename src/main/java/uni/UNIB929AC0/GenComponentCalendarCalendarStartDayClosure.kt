/*
 * Exposes gen_startDay_fn of a stored calendar receiver as a zero-argument function returning a
 * Number.
 */
package uni.UNIB929AC0

@Suppress("USELESS_CAST", "SENSELESS_COMPARISON", "VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class GenComponentCalendarCalendarStartDayClosure(
    private val receiver: Any
) : Function0<Number> {
    override fun invoke(): Number {
        return (receiver as GenComponentCalendarCalendar).gen_startDay_fn()
    }
}
