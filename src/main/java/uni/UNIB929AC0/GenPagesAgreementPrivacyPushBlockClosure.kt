/*
 * Stateless singleton that forwards to GenPagesAgreementPrivacy.gen_pushBlock_fn, which appends
 * the block unless it is null or an empty non-chapter block.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function2

internal object GenPagesAgreementPrivacyPushBlockClosure : Function2<UTSArray<PrivacyDocBlock>, PrivacyDocBlock?, Unit> {
  override fun invoke(blocks: UTSArray<PrivacyDocBlock>, block: PrivacyDocBlock?) {
    GenPagesAgreementPrivacy.gen_pushBlock_fn(blocks, block);
  }
}
