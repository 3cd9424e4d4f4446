/*
 * Wraps the owner's gen_startDay_fn as a two-String callable that passes both arguments in order
 * and returns its Number.
 */
package uni.UNIB929AC0

class GenComponentCalendarListCalendarListYearStartDayClosure(private val owner: GenComponentCalendarListCalendarListYear) : Function2<String, String, Number> {
    override fun invoke(p0: String, p1: String): Number {
        return owner.gen_startDay_fn(p0, p1)
    }
}
