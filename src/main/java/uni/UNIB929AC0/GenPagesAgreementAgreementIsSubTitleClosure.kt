/*
 * Stateless singleton that forwards each text to GenPagesAgreementAgreement.gen_isSubTitle_fn and
 * returns its verdict.
 */
package uni.UNIB929AC0

internal object GenPagesAgreementAgreementIsSubTitleClosure : Function1<String, Boolean> {
    override operator fun invoke(text: String): Boolean {
        return GenPagesAgreementAgreement.gen_isSubTitle_fn(text)
    }
}
