package uni.UNIB929AC0

import io.dcloud.uts.UTSArray

internal object GenPagesAgreementAgreementCompanionSetupPushBlockClosure1x1 : Function2<UTSArray<DocBlock>, DocBlock?, Unit> {
    override operator fun invoke(blocks: UTSArray<DocBlock>, block: DocBlock?) {
        return GenPagesAgreementAgreement.gen_pushBlock_fn(blocks, block)
    }
}
