/*
 * Captures every holder and computed ref that gen_loadHtmlContent_fn needs, so the watch effect
 * and onMounted can start a load with a bare call. These are the same AtomicReference objects
 * setup created. State that one call writes, such as the cache of the last loaded values, is
 * therefore what the next call compares against.
 */
package uts.sdk.modules.DCloudUniRichText

import io.dcloud.uniapp.vue.ComputedRef
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement

/** Callable reference to the setup-local gen_loadHtmlContent_fn. */
internal class UniRichTextLoadHtmlContentClosure(private val webviewElement: AtomicReference<UniWebViewElement?>, private val isWebViewReady: AtomicReference<Boolean?>, private val htmlString: AtomicReference<String?>, private val lastHtmlString: AtomicReference<String?>, private val fontFamily: ComputedRef<String?>, private val lineHeight: ComputedRef<String>, private val fontSize: ComputedRef<String>, private val cachedFontFamily: AtomicReference<String?>, private val cachedLineHeight: AtomicReference<String?>, private val cachedFontSize: AtomicReference<String?>, private val createHTMLString: KFunction<String>) : () -> Unit {
    override fun invoke() {
        return UniRichText.gen_loadHtmlContent_fn(webviewElement, isWebViewReady, htmlString, lastHtmlString, fontFamily, lineHeight, fontSize, cachedFontFamily, cachedLineHeight, cachedFontSize, createHTMLString)
    }
}
