/*
 * Stateless singleton that forwards each text unchanged to
 * GenPagesAgreementAgreement.gen_getBoldPrefix_fn.
 */
package uni.UNIB929AC0

internal object GenPagesAgreementAgreementGetBoldPrefixClosure : Function1<String, String> {
    override operator fun invoke(text: String): String {
        return GenPagesAgreementAgreement.gen_getBoldPrefix_fn(text)
    }
}
