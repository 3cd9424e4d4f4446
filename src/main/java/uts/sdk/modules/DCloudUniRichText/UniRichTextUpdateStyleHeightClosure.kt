/*
 * Hands the web-view element holder and the text-height holder to UniRichText's style-height
 * update on each call; the update reads whatever the holders contain at that moment.
 */
package uts.sdk.modules.DCloudUniRichText

import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement

/** Callable reference to the setup-local gen_updateStyleHeight_fn. */
internal class UniRichTextUpdateStyleHeightClosure(private val webviewElement: AtomicReference<UniWebViewElement?>, private val textHeight: AtomicReference<Number?>) : () -> Unit {
    override fun invoke() {
        return UniRichText.gen_updateStyleHeight_fn(webviewElement, textHeight)
    }
}
