package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function2

internal object GenPagesAgreementPrivacyPushBlockClosure : Function2<UTSArray<DocBlock__1>, DocBlock__1?, Unit> {
  override fun invoke(blocks: UTSArray<DocBlock__1>, block: DocBlock__1?) {
    GenPagesAgreementPrivacy.gen_pushBlock_fn(blocks, block);
  }
}
