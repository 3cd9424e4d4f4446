/*
 * Captures the six inputs that GenPagesAgreementPrivacy.gen_buildDocBlocks_fn needs and passes
 * them in the same order on every call, so setup can build the privacy blocks with an invoke that
 * takes no arguments.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesAgreementPrivacyBuildDocBlocksClosure (private val pushBlock: KFunction<Unit>, private val indexIntro: String, private val isIndexOnlyLine: KFunction<Boolean>, private val indexLines: UTSArray<String>, private val getBlockKind: KFunction<String>, private val isChapterTitle: KFunction<Boolean>): Function0<UTSArray<PrivacyDocBlock>> {
  override fun invoke(): UTSArray<PrivacyDocBlock> {
    return GenPagesAgreementPrivacy.gen_buildDocBlocks_fn(pushBlock, indexIntro, isIndexOnlyLine, indexLines, getBlockKind, isChapterTitle);
  }
}
