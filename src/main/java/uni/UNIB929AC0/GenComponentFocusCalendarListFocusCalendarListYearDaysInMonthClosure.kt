/*
 * Binds gen_daysInMonth_fn of one GenComponentFocusCalendarListFocusCalendarListYear as a
 * zero-argument function value that returns a Number.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListYearDaysInMonthClosure(p: Any) : FunctionReferenceImpl(0, p, GenComponentFocusCalendarListFocusCalendarListYear::class.java, "gen_daysInMonth_fn", "gen_daysInMonth_fn()Ljava/lang/Number;", 0), () -> Any? {
    override fun invoke(): Number {
        // The cast throws ClassCastException if the constructor was given an object of another
        // type.
        return (this.receiver as GenComponentFocusCalendarListFocusCalendarListYear).gen_daysInMonth_fn();
    }
    
}
