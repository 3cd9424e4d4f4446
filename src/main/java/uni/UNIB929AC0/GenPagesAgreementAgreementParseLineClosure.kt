/*
 * Binds a bold-prefix lookup to GenPagesAgreementAgreement.gen_parseLine_fn, so a line can be
 * split into TextSegment values through a one-argument call. The stored reference is passed
 * through on every invocation.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction1

// Reference to gen_parseLine_fn bound to the bold prefix helper
internal class GenPagesAgreementAgreementParseLineClosure : Function1<String, UTSArray<TextSegment>> {
    private val getBoldPrefix: KFunction1<String, String>
    constructor(getBoldPrefix: KFunction1<String, String>){
        this.getBoldPrefix = getBoldPrefix
    }
    override operator fun invoke(text: String): UTSArray<TextSegment> {
        return GenPagesAgreementAgreement.gen_parseLine_fn(getBoldPrefix, text)
    }
}
