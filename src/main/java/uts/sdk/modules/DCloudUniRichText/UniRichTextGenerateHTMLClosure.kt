/*
 * Holds the void element list, so setup can build HTML with only the nodes array, each call
 * delegating to gen_generateHTML_fn.
 */
package uts.sdk.modules.DCloudUniRichText

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/** Callable reference to the setup-local gen_generateHTML_fn. */
internal class UniRichTextGenerateHTMLClosure(private val voidElements: UTSArray<String>) : (UTSArray<UTSJSONObject>) -> String {
    override fun invoke(_arg0: UTSArray<UTSJSONObject>): String {
        return UniRichText.gen_generateHTML_fn(voidElements, _arg0)
    }
}
