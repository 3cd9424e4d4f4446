/*
 * Singleton function reference over setupGetMonthId: it takes a year and a month number and
 * returns the String computed there. The arity, name and signature given to FunctionReferenceImpl
 * describe the reference.
 */
package uni.UNIB929AC0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal object GenComponentSelectCalendarSelectCalendarGetMonthIdClosure : FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_getMonthId_fn", "setup\$lambda\$31\$gen_getMonthId_fn(Ljava/lang/Number;Ljava/lang/Number;)Ljava/lang/String;", 0), (Number, Number) -> Any? {
    override fun invoke(year: Number, month: Number): String {
        return GenComponentSelectCalendarSelectCalendar.setupGetMonthId(year, month);
    }
    
}
