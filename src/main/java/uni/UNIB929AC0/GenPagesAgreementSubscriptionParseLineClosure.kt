/*
 * Binds a bold-prefix reference to GenPagesAgreementSubscription.gen_parseLine_fn, so each line
 * becomes SubscriptionTextSegment values through a single-argument call.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

internal class GenPagesAgreementSubscriptionParseLineClosure (private val getBoldPrefix: KFunction<String>): Function1<String, UTSArray<SubscriptionTextSegment>> {
  override fun invoke(line: String): UTSArray<SubscriptionTextSegment> {
    return GenPagesAgreementSubscription.gen_parseLine_fn(getBoldPrefix, line);
  }
}
