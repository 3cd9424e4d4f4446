/*
 * Exposes the page's gen_goToAgreement_fn as a no-argument function value, forwarding each
 * invocation to the page.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginGoToAgreementClosure(private val page: GenPagesLoginLogin) : Function0<Unit> {
    override fun invoke() {
        return page.gen_goToAgreement_fn()
    }
}
