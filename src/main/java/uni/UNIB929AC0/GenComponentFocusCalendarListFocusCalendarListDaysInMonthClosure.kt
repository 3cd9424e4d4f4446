/*
 * Binds gen_daysInMonth_fn of one GenComponentFocusCalendarListFocusCalendarList as a
 * zero-argument function value; unlike the calendar's version, it yields a Number rather than an
 * array.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListDaysInMonthClosure(p: Any) : FunctionReferenceImpl(0, p, GenComponentFocusCalendarListFocusCalendarList::class.java, "gen_daysInMonth_fn", "gen_daysInMonth_fn()Ljava/lang/Number;", 0), () -> Any? {
    override fun invoke(): Number {
        return (this.receiver as GenComponentFocusCalendarListFocusCalendarList).gen_daysInMonth_fn();
    }
    
}
