/*
 * Holds the table-of-contents entries and reports, through
 * GenPagesAgreementPrivacy.gen_isIndexOnlyLine_fn, whether a line equals one of them exactly.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function1

internal class GenPagesAgreementPrivacyIsIndexOnlyLineClosure (private val indexLines: UTSArray<String>): Function1<String, Boolean> {
  override fun invoke(line: String): Boolean {
    return GenPagesAgreementPrivacy.gen_isIndexOnlyLine_fn(indexLines, line);
  }
}
