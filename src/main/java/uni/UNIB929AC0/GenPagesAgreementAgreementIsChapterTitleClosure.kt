/*
 * Keeps the chapter prefix list given at construction. For each text, it asks
 * GenPagesAgreementAgreement.gen_isChapterTitle_fn whether that text counts as a chapter title
 * against the list.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray

// Reference to gen_isChapterTitle_fn bound to the chapter prefix list
internal class GenPagesAgreementAgreementIsChapterTitleClosure : Function1<String, Boolean> {
    private val chapterPrefixes: UTSArray<String>
    constructor(chapterPrefixes: UTSArray<String>){
        this.chapterPrefixes = chapterPrefixes
    }
    override operator fun invoke(text: String): Boolean {
        return GenPagesAgreementAgreement.gen_isChapterTitle_fn(chapterPrefixes, text)
    }
}
