/*
 * Binds gen_selectDay_fn of one GenComponentFocusCalendarListFocusCalendarListYear as a
 * one-argument function value that takes a UTSJSONObject; the calendar's version, by contrast,
 * takes an untyped argument.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListYearSelectDayClosure(p: Any) : FunctionReferenceImpl(1, p, GenComponentFocusCalendarListFocusCalendarListYear::class.java, "gen_selectDay_fn", "gen_selectDay_fn(Lio/dcloud/uts/UTSJSONObject;)V", 0), (UTSJSONObject) -> Any? {
    override fun invoke(p0: UTSJSONObject) {
        (this.receiver as GenComponentFocusCalendarListFocusCalendarListYear).gen_selectDay_fn(p0);
    }
    
}
