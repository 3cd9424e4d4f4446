/*
 * Wraps the owner's gen_selectDay_fn as a one-argument callable that passes each UTSJSONObject
 * straight through.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

class GenComponentCalendarListCalendarListYearSelectDayClosure(private val owner: GenComponentCalendarListCalendarListYear) : Function1<UTSJSONObject, Unit> {
    override fun invoke(p0: UTSJSONObject) {
        return owner.gen_selectDay_fn(p0)
    }
}
