/*
 * Wraps gen_ensureCheckedThen_fn as a one-argument function, handing the given callback straight
 * to the page without calling it here.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginEnsureCheckedThenClosure(private val page: GenPagesLoginLogin) : Function1<() -> Unit, Unit> {
    override fun invoke(p0: () -> Unit) {
        return page.gen_ensureCheckedThen_fn(p0)
    }
}
