/*
 * Wraps the owner's gen_onMonthClick_fn as a no-argument callable that can be passed as a
 * callback.
 */
package uni.UNIB929AC0

class GenComponentCalendarListCalendarListYearOnMonthClickClosure(private val owner: GenComponentCalendarListCalendarListYear) : Function0<Unit> {
    override fun invoke() {
        return owner.gen_onMonthClick_fn()
    }
}
