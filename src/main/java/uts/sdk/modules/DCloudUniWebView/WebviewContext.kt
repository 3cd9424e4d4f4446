package uts.sdk.modules.DCloudUniWebView

// The context createWebviewContext returns for a web-view: runs script in its page.
interface WebviewContext {
    fun evalJS(js: String)
}

open class WebViewContextImpl(private val element: UniWebViewElement) : WebviewContext {
    override fun evalJS(js: String) {
        element.evalJS(js)
    }
}
