/*
 * Binds a bold-prefix reference to GenPagesAgreementPrivacy.gen_parseLine_fn. The reference must
 * take and return a String, because that function casts it to that type.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function1
import kotlin.reflect.KFunction

internal class GenPagesAgreementPrivacyParseLineClosure (private val getBoldPrefix: KFunction<String>): Function1<String, UTSArray<PrivacyTextSegment>> {
  override fun invoke(line: String): UTSArray<PrivacyTextSegment> {
    return GenPagesAgreementPrivacy.gen_parseLine_fn(getBoldPrefix, line);
  }
}
