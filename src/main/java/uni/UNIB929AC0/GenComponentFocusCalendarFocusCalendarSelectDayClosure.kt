/*
 * Binds gen_selectDay_fn of one GenComponentFocusCalendarFocusCalendar as a one-argument function
 * value whose argument is untyped and whose call returns Unit.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarFocusCalendarSelectDayClosure(p: Any) : FunctionReferenceImpl(1, p, GenComponentFocusCalendarFocusCalendar::class.java, "gen_selectDay_fn", "gen_selectDay_fn(Ljava/lang/Object;)V", 0), (Any) -> Any? {
    override fun invoke(p0: Any) {
        (this.receiver as GenComponentFocusCalendarFocusCalendar).gen_selectDay_fn(p0);
    }
    
}
