/*
 * Lets the page's gen_handleLoginCode_fn be passed around as a no-argument function value that
 * forwards each call.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginHandleLoginCodeClosure(private val page: GenPagesLoginLogin) : Function0<Unit> {
    override fun invoke() {
        return page.gen_handleLoginCode_fn()
    }
}
