/*
 * Binds gen_startDay_fn of one GenComponentFocusCalendarFocusCalendar as a zero-argument function
 * value that returns a Number, taken from the instance given to the constructor.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarFocusCalendarStartDayClosure(p: Any) : FunctionReferenceImpl(0, p, GenComponentFocusCalendarFocusCalendar::class.java, "gen_startDay_fn", "gen_startDay_fn()Ljava/lang/Number;", 0), () -> Any? {
    override fun invoke(): Number {
        return (this.receiver as GenComponentFocusCalendarFocusCalendar).gen_startDay_fn();
    }
    
}
