/*
 * Stateless singleton that hands a block list and an optional block to
 * GenPagesAgreementAgreement.gen_pushBlock_fn, forwarding a null block as it is.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray

internal object GenPagesAgreementAgreementPushBlockClosure : Function2<UTSArray<DocBlock>, DocBlock?, Unit> {
    override operator fun invoke(blocks: UTSArray<DocBlock>, block: DocBlock?) {
        return GenPagesAgreementAgreement.gen_pushBlock_fn(blocks, block)
    }
}
