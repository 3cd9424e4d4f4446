/*
 * Exposes the page's gen_goToPrivacy_fn as a no-argument function value, forwarding each
 * invocation to the page.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginGoToPrivacyClosure(private val page: GenPagesLoginLogin) : Function0<Unit> {
    override fun invoke() {
        return page.gen_goToPrivacy_fn()
    }
}
