/*
 * Stateless singleton that forwards each line to GenPagesAgreementSubscription.gen_isSubTitle_fn
 * for the subtitle check.
 */
package uni.UNIB929AC0

import kotlin.jvm.functions.Function1

internal object GenPagesAgreementSubscriptionIsSubTitleClosure : Function1<String, Boolean> {
  override fun invoke(line: String): Boolean {
    return GenPagesAgreementSubscription.gen_isSubTitle_fn(line);
  }
}
