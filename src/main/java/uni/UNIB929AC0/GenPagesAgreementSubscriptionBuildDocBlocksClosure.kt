/*
 * Stores the push, subtitle and chapter-title references and passes them to
 * GenPagesAgreementSubscription.gen_buildDocBlocks_fn on each invoke, so the block list is rebuilt
 * on every call.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function0
import kotlin.reflect.KFunction

internal class GenPagesAgreementSubscriptionBuildDocBlocksClosure (private val pushBlock: KFunction<Unit>, private val isSubTitle: KFunction<Boolean>, private val isChapterTitle: KFunction<Boolean>): Function0<UTSArray<SubscriptionDocBlock>> {
  override fun invoke(): UTSArray<SubscriptionDocBlock> {
    return GenPagesAgreementSubscription.gen_buildDocBlocks_fn(pushBlock, isSubTitle, isChapterTitle);
  }
}
