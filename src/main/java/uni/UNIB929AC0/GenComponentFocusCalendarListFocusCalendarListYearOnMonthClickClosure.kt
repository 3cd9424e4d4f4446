/*
 * Binds gen_onMonthClick_fn of one GenComponentFocusCalendarListFocusCalendarListYear as a
 * zero-argument function value that returns Unit; each call runs the method on that same instance.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListYearOnMonthClickClosure(p: Any) : FunctionReferenceImpl(0, p, GenComponentFocusCalendarListFocusCalendarListYear::class.java, "gen_onMonthClick_fn", "gen_onMonthClick_fn()V", 0), () -> Any? {
    override fun invoke() {
        (this.receiver as GenComponentFocusCalendarListFocusCalendarListYear).gen_onMonthClick_fn();
    }
    
}
