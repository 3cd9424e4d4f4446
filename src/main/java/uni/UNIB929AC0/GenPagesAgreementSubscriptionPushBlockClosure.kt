package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function2

internal object GenPagesAgreementSubscriptionPushBlockClosure : Function2<UTSArray<DocBlock__2>, DocBlock__2?, Unit> {
  override fun invoke(blocks: UTSArray<DocBlock__2>, block: DocBlock__2?) {
    GenPagesAgreementSubscription.gen_pushBlock_fn(blocks, block);
  }
}
