package uts.sdk.modules.DCloudUniWebView

// The web-view's webviewStyles prop: whether the loading progress bar shows (a Boolean) or its style.
open class WebViewStyles(open var progress: Any? = null)

open class WebViewProgressStyles(open var color: String? = null)

// What loadData shows: the content, its MIME type and encoding, and the base URL its relative links resolve against.
open class UniWebViewElementLoadDataOptions(
    open var data: String,
    open var mimeType: String? = null,
    open var encoding: String? = null,
    open var baseURL: String? = null
)
