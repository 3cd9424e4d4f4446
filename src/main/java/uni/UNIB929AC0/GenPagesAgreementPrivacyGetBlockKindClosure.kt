/*
 * Stateless singleton that passes each line to GenPagesAgreementPrivacy.gen_getBlockKind_fn and
 * returns the kind string.
 */
package uni.UNIB929AC0

import kotlin.jvm.functions.Function1

internal object GenPagesAgreementPrivacyGetBlockKindClosure : Function1<String, String> {
  override fun invoke(line: String): String {
    return GenPagesAgreementPrivacy.gen_getBlockKind_fn(line);
  }
}
