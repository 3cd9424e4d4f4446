/*
 * Wraps three helper function references so the agreement page can build its document blocks with
 * a call that takes no arguments. Each invoke passes the stored references unchanged to
 * GenPagesAgreementAgreement.gen_buildDocBlocks_fn and returns whatever array it produces.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2

// Reference to gen_buildDocBlocks_fn bound to the helper functions it uses
internal class GenPagesAgreementAgreementBuildDocBlocksClosure : Function0<UTSArray<DocBlock>> {
    private val pushBlock: KFunction2<UTSArray<DocBlock>, DocBlock?, Unit>
    private val getBlockKind: KFunction1<String, String>
    private val isChapterTitle: KFunction1<String, Boolean>
    constructor(pushBlock: KFunction2<UTSArray<DocBlock>, DocBlock?, Unit>, getBlockKind: KFunction1<String, String>, isChapterTitle: KFunction1<String, Boolean>){
        this.pushBlock = pushBlock
        this.getBlockKind = getBlockKind
        this.isChapterTitle = isChapterTitle
    }
    /**
     * Nothing is cached here, so every call runs the block build again.
     */
    override operator fun invoke(): UTSArray<DocBlock> {
        return GenPagesAgreementAgreement.gen_buildDocBlocks_fn(pushBlock, getBlockKind, isChapterTitle)
    }
}
