/*
 * Wraps the page's gen_initPrivacyRelatedServices_fn as a no-argument function value, delegating
 * every invocation to that page method.
 */
package uni.UNIB929AC0

class GenPagesLoginLoginInitPrivacyRelatedServicesClosure(private val page: GenPagesLoginLogin) : Function0<Unit> {
    override fun invoke() {
        return page.gen_initPrivacyRelatedServices_fn()
    }
}
