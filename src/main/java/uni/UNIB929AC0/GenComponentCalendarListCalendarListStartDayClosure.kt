/*
 * Wraps a GenComponentCalendarListCalendarList as a Function2, so its gen_startDay_fn is usable as
 * a function value.
 */
package uni.UNIB929AC0

// Bound reference to GenComponentCalendarListCalendarList.gen_startDay_fn
internal class GenComponentCalendarListCalendarListStartDayClosure(private val receiver: GenComponentCalendarListCalendarList) : Function2<String, String, Number> {
    /**
     * Passes both strings through in order and returns the receiver's result unchanged.
     */
    override fun invoke(p0: String, p1: String): Number = receiver.gen_startDay_fn(p0, p1)
}
