/*
 * Stateless singleton that returns GenPagesAgreementPrivacy.gen_getBoldPrefix_fn for each line; an
 * empty result means there is no bold part.
 */
package uni.UNIB929AC0

import kotlin.jvm.functions.Function1

internal object GenPagesAgreementPrivacyGetBoldPrefixClosure : Function1<String, String> {
  override fun invoke(line: String): String {
    return GenPagesAgreementPrivacy.gen_getBoldPrefix_fn(line);
  }
}
