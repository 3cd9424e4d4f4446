/*
 * Binds gen_processDetails_fn of one GenComponentFocusCalendarListFocusCalendarListYear as a
 * one-argument function value from an array of JSON objects to another such array.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GenComponentFocusCalendarListFocusCalendarListYearProcessDetailsClosure(p: Any) : FunctionReferenceImpl(1, p, GenComponentFocusCalendarListFocusCalendarListYear::class.java, "gen_processDetails_fn", "gen_processDetails_fn(Lio/dcloud/uts/UTSArray;)Lio/dcloud/uts/UTSArray;", 0), (UTSArray<UTSJSONObject>) -> Any? {
    override fun invoke(p0: UTSArray<UTSJSONObject>): UTSArray<UTSJSONObject> {
        // The base class stores the receiver at construction, and this line reads it back on every
        // call.
        return (this.receiver as GenComponentFocusCalendarListFocusCalendarListYear).gen_processDetails_fn(p0);
    }
    
}
