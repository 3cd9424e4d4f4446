/*
 * Holds the props, the selectable ref and the web-view element holder, and hands all three to
 * UniRichText's selectable update on each call, so that update can be kept as a plain () -> Unit.
 */
package uts.sdk.modules.DCloudUniRichText

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement

/** Callable reference to the setup-local gen_updateSelectable_fn. */
internal class UniRichTextUpdateSelectableClosure(private val props: UniRichText, private val _selectable: Ref<Boolean>, private val webviewElement: AtomicReference<UniWebViewElement?>) : () -> Unit {
    override fun invoke() {
        return UniRichText.gen_updateSelectable_fn(props, _selectable, webviewElement)
    }
}
