/*
 * Shared function object that passes a month string to the select-calendar component's
 * setupSetNowMonth and returns that call's String result unchanged.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenComponentSelectCalendarSelectCalendarSetNowMonthClosure : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_setNowMonth_fn", "setup\$lambda\$31\$gen_setNowMonth_fn(Ljava/lang/String;)Ljava/lang/String;", 0), (String) -> Any? {
    /**
     * The String return narrows the Any? result that the (String) -> Any? type declares.
     */
    override fun invoke(p0: String): String {
        return GenComponentSelectCalendarSelectCalendar.setupSetNowMonth(p0);
    }
    
}
