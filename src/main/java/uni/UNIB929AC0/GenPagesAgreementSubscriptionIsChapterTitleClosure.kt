/*
 * Keeps a chapter prefix array and asks GenPagesAgreementSubscription.gen_isChapterTitle_fn
 * whether a given line is a chapter title against that array.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import kotlin.jvm.functions.Function1

internal class GenPagesAgreementSubscriptionIsChapterTitleClosure (private val chapterPrefixes: UTSArray<String>): Function1<String, Boolean> {
  override fun invoke(line: String): Boolean {
    return GenPagesAgreementSubscription.gen_isChapterTitle_fn(chapterPrefixes, line);
  }
}
