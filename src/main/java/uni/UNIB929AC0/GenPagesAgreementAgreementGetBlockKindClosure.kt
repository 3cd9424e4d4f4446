/*
 * Holds a subtitle predicate and passes it, together with each line of text, to
 * GenPagesAgreementAgreement.gen_getBlockKind_fn, so callers can classify lines through a
 * one-argument function.
 */
package uni.UNIB929AC0

import kotlin.reflect.KFunction1

// Reference to gen_getBlockKind_fn bound to the subtitle check
internal class GenPagesAgreementAgreementGetBlockKindClosure : Function1<String, String> {
    private val isSubTitle: KFunction1<String, Boolean>
    constructor(isSubTitle: KFunction1<String, Boolean>){
        this.isSubTitle = isSubTitle
    }
    override operator fun invoke(text: String): String {
        return GenPagesAgreementAgreement.gen_getBlockKind_fn(isSubTitle, text)
    }
}
