/*
 * Setup joins closures over shared AtomicReference holders. One watch effect turns nodes into
 * htmlString and loads the page, and a second keeps text selection in sync. onMounted finds the
 * web-view element, then loads the page and syncs selection. The content-height event sets the
 * element's height. A load is skipped until the element exists, and also when the HTML and the
 * font values match the last load. The gen_*_fn companion functions hold the logic, and the
 * closure classes bind their captured state so setup can call them with few arguments.
 */
package uts.sdk.modules.DCloudUniRichText

import io.dcloud.animation.RichTextHtmlBuilder
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.UseComputedStyleOptions
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.useComputedStyle
import io.dcloud.uniapp.vue.watchEffect
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniWebView.UniWebViewClass
import uts.sdk.modules.DCloudUniWebView.UniWebViewContentHeightChangeEvent
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement
import uts.sdk.modules.DCloudUniWebView.UniWebViewElementLoadDataOptions

/**
 * The rich-text component: its nodes (an HTML string, or an array of element and text nodes) are made into one HTML
 * page, shown in a web-view with the font family, line height and font size the component is styled with; its height
 * follows the page's content height.
 */
open class UniRichText(__ins: ComponentInternalInstance) : VueComponent(__ins) {
    open var nodes: Any? by `$props`
    open var selectable: Boolean by `$props`
    companion object {
        var setup: (__props: UniRichText) -> Any? = fun(__props: UniRichText): Any? {
            // The three style values are read reactively, so the computed refs below change with
            // the component's style.
            val computedStyles = useComputedStyle(UseComputedStyleOptions(properties = _uA("font-family", "line-height", "font-size"), reactive = true))
            val fontFamily = computed(fun(): String? { return computedStyles["font-family"]?.toString() })
            // Line height falls back to 1.5, and font size falls back to 16, which toCssLength
            // turns into 16px. A missing font family stays null and becomes an empty string at
            // load time.
            val lineHeight = computed(fun(): String { return computedStyles["line-height"]?.toString() ?: "1.5" })
            val fontSize = computed(fun(): String { return toCssLength(computedStyles["font-size"] ?: 16) })
            val webviewRef = ref<Any?>(null)
            // Plain AtomicReference holders, not refs, so writing them starts no effect or
            // rerender; they only carry state between the closures.
            val webviewElement = AtomicReference<UniWebViewElement?>(null)
            val isWebViewReady = AtomicReference<Boolean?>(false)
            val htmlString = AtomicReference<String?>(null)
            // lastHtmlString and the three cached values record what was last loaded, so an
            // unchanged page is not loaded again.
            val lastHtmlString = AtomicReference<String?>(null)
            val cachedFontFamily = AtomicReference<String?>(null)
            val cachedLineHeight = AtomicReference<String?>(null)
            val cachedFontSize = AtomicReference<String?>(null)
            val textHeight = AtomicReference<Number?>(null)
            // A ref because the render function reads it for disableUserSelectMenu.
            val _selectable = ref(false)
            // HTML void elements; generateHTML strips any end tags produced for them.
            val voidElements = _uA("area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr")
            val generateHTML = UniRichTextGenerateHTMLClosure(voidElements)
            val createHTMLString = UniRichTextCreateHTMLStringClosure(__props)
            val loadHtmlContent = UniRichTextLoadHtmlContentClosure(webviewElement, isWebViewReady, htmlString, lastHtmlString, fontFamily, lineHeight, fontSize, cachedFontFamily, cachedLineHeight, cachedFontSize, createHTMLString::invoke)
            val updateSelectable = UniRichTextUpdateSelectableClosure(__props, _selectable, webviewElement)
            val updateStyleHeight = UniRichTextUpdateStyleHeightClosure(webviewElement, textHeight)
            watchEffect(fun() {
                // Reading __props.nodes inside the effect makes it rerun when nodes change. A
                // String is used as HTML unchanged, an array goes through generateHTML, and
                // anything else, null included, gives an empty body.
                val nodes = __props.nodes
                @Suppress("UNCHECKED_CAST")
                htmlString.set(if (nodes is String) nodes else if (nodes is UTSArray<*>) generateHTML(nodes as UTSArray<UTSJSONObject>) else "")
                // Before mount this returns early, leaving htmlString set for onMounted to load.
                loadHtmlContent()
            })
            watchEffect(fun() {
                updateSelectable()
            })
            // The reported height is stored first and then applied; if the element is not set yet,
            // nothing is applied, but the value stays in textHeight.
            val onContentHeightChange = fun(e: UniWebViewContentHeightChangeEvent) {
                textHeight.set(e.detail.height)
                updateStyleHeight()
            }
            onMounted(fun() {
                // the web-view's element: its native web view exists once the web-view has rendered
                webviewElement.set((webviewRef.value as VueComponent?)?.`$el` as? UniWebViewElement)
                // The view counts as ready only when the ref resolved to a UniWebViewElement;
                // until then, loads and selection scripts do nothing.
                isWebViewReady.set(webviewElement.get() != null)
                // Loads the HTML the watch effect computed before mount, which it could not load
                // then.
                loadHtmlContent()
                updateSelectable()
            })
            return fun(): Any? {
                // disableUserSelectMenu is the inverse of _selectable, and the content-height
                // event drives the web-view's height.
                return _cV(UniWebViewClass, _uM("ref" to webviewRef, "class" to "uni-rich-text-webview", "disableUserSelectMenu" to !_selectable.value, "bounces" to false, "webviewStyles" to _uO("progress" to false), "onContentheightchange" to onContentHeightChange))
            }
        }
        var name = "rich-text"
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * selectable is cast to Boolean and defaults to false; nodes takes any value.
         */
        var props = _nP(_uM(
            "nodes" to _uM("required" to false),
            "selectable" to _uM("type" to "Boolean", "required" to false, "default" to false)
        ))
        var propsNeedCastKeys = _uA("selectable")
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(styles0)) }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("uni-rich-text-webview" to _pS(_uM("width" to "100%")))
            }

        // a number is a length in px
        private fun toCssLength(value: Any): String = if (value is Number) "${value}px" else value.toString()

        // The whole page for the HTML content: the font family, line height and font size on its body, text selectable or not.
        fun gen_createHTMLString_fn(props: UniRichText, html: String, fontFamily: String, lineHeight: String, fontSize: String): String {
            // An empty family leaves the font-family declaration out. For example, family "", line
            // height 1.5 and size 14px give the body rule
            // margin:0;padding:0;line-height:1.5;font-size:14px;…
            val font = if (fontFamily != "") "font-family:$fontFamily;" else ""
            // The selection setting is written into the page's CSS, so a reload keeps the current
            // prop value.
            val select = if (props.selectable) "text" else "none"
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
                "<style>body{margin:0;padding:0;${font}line-height:$lineHeight;font-size:$fontSize;-webkit-user-select:$select;user-select:$select;word-wrap:break-word}img{max-width:100%}</style>" +
                "</head><body>$html</body></html>"
        }

        // HTML of the nodes, made by the runtime's RichTextHtmlBuilder, with the end tags it gives void elements taken off.
        fun gen_generateHTML_fn(voidElements: UTSArray<String>, nodes: UTSArray<UTSJSONObject>): String {
            // Each void element's end tag is removed from the builder's output in turn, so <img
            // src="a"></img> becomes <img src="a">. Only exact lower-case end tags match.
            return voidElements.fold(RichTextHtmlBuilder.buildHtml(UTSArray<Any?>(nodes), mutableMapOf()).toString()) { html, name -> html.replace("</$name>", "") }
        }

        // Loads the page into the web view once it is ready, when the content or a font value changed since the last load.
        fun gen_loadHtmlContent_fn(webviewElement: AtomicReference<UniWebViewElement?>, isWebViewReady: AtomicReference<Boolean?>, htmlString: AtomicReference<String?>, lastHtmlString: AtomicReference<String?>, fontFamily: ComputedRef<String?>, lineHeight: ComputedRef<String>, fontSize: ComputedRef<String>, cachedFontFamily: AtomicReference<String?>, cachedLineHeight: AtomicReference<String?>, cachedFontSize: AtomicReference<String?>, createHTMLString: KFunction<String>) {
            // The computed font values are read before the early returns, so an effect calling
            // this depends on them even when nothing is loaded yet, and it reruns when a style
            // changes.
            val ff = fontFamily.value ?: ""
            val lh = lineHeight.value
            val fs = fontSize.value
            val element = webviewElement.get()
            if (element == null || isWebViewReady.get() != true) return
            // A null htmlString means no nodes effect has run yet; an empty string still loads an
            // empty page.
            val html = htmlString.get() ?: return
            // The page reloads only when the HTML or a font value differs from the last load. For
            // example, a change of font size from 16px to 18px with the same HTML reloads it.
            if (html == lastHtmlString.get() && ff == cachedFontFamily.get() && lh == cachedLineHeight.get() && fs == cachedFontSize.get()) return
            // The cache is set before loadData runs.
            lastHtmlString.set(html)
            cachedFontFamily.set(ff)
            cachedLineHeight.set(lh)
            cachedFontSize.set(fs)
            // call passes the strings in the order html, family, line height, size, to match
            // UniRichTextCreateHTMLStringClosure.invoke.
            element.loadData(UniWebViewElementLoadDataOptions(createHTMLString.call(html, ff, lh, fs), "text/html", "utf-8"))
        }

        // Text selection in the page follows the selectable prop.
        fun gen_updateSelectable_fn(props: UniRichText, _selectable: Ref<Boolean>, webviewElement: AtomicReference<UniWebViewElement?>) {
            // The ref drives disableUserSelectMenu on the next render.
            _selectable.value = props.selectable
            val select = if (props.selectable) "text" else "none"
            // Switches user-select inside the page already loaded, without a reload;
            // document.body&& skips the change when the page has no body yet.
            webviewElement.get()?.evalJS("document.body&&(document.body.style.userSelect=document.body.style.webkitUserSelect='$select')")
        }

        // The web-view's height is the height of its page's content.
        fun gen_updateStyleHeight_fn(webviewElement: AtomicReference<UniWebViewElement?>, textHeight: AtomicReference<Number?>) {
            // If no height has been reported yet, the style is left as it is.
            val height = textHeight.get() ?: return
            webviewElement.get()?.updateStyle(_uM("height" to height))
        }
    }
}
