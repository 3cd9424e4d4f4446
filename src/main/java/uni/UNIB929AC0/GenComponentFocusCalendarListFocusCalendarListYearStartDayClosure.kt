/*
 * Binds gen_startDay_fn of one GenComponentFocusCalendarListFocusCalendarListYear as a
 * two-argument function value from two strings to a Number.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListYearStartDayClosure(p: Any) : FunctionReferenceImpl(2, p, GenComponentFocusCalendarListFocusCalendarListYear::class.java, "gen_startDay_fn", "gen_startDay_fn(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/Number;", 0), (String, String) -> Any? {
    override fun invoke(p0: String, p1: String): Number {
        // The arguments are forwarded in order, and the result is returned unchanged.
        return (this.receiver as GenComponentFocusCalendarListFocusCalendarListYear).gen_startDay_fn(p0, p1);
    }
    
}
