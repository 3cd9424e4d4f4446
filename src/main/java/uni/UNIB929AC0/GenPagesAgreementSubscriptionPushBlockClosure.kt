/*
 * Stateless singleton that passes the block list and an optional block to
 * GenPagesAgreementSubscription.gen_pushBlock_fn, forwarding a null block unchanged.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function2

internal object GenPagesAgreementSubscriptionPushBlockClosure : Function2<UTSArray<SubscriptionDocBlock>, SubscriptionDocBlock?, Unit> {
  override fun invoke(blocks: UTSArray<SubscriptionDocBlock>, block: SubscriptionDocBlock?) {
    GenPagesAgreementSubscription.gen_pushBlock_fn(blocks, block);
  }
}
