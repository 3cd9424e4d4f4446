/*
 * Lets the page's gen_handleChecked_fn be passed around as a no-argument function value that
 * forwards each call.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginHandleCheckedClosure(private val page: GenPagesLoginLogin) : Function0<Unit> {
    override fun invoke() {
        return page.gen_handleChecked_fn()
    }
}
