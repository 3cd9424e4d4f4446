/*
 * Wraps gen_daysInMonth_fn of one GenComponentFocusCalendarFocusCalendar as a bound, zero-argument
 * function value that returns an array of JSON objects.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarFocusCalendarDaysInMonthClosure(p: Any) : FunctionReferenceImpl(0, p, GenComponentFocusCalendarFocusCalendar::class.java, "gen_daysInMonth_fn", "gen_daysInMonth_fn()Lio/dcloud/uts/UTSArray;", 0), () -> Any? {
    override fun invoke(): UTSArray<UTSJSONObject> {
        // The receiver given to the constructor must be that component, or this cast throws
        // ClassCastException.
        return (this.receiver as GenComponentFocusCalendarFocusCalendar).gen_daysInMonth_fn();
    }
    
}
