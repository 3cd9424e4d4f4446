/*
 * Creates a native Android web view for a UniNativeViewElement and forwards every control call to
 * it. The constructor binds the view to the element and registers this wrapper on the parent
 * UniWebViewElement. It also sets the Android view of the BODY ancestor as the render container
 * and installs an event callback. Every later call goes through webViewImpl with a safe call, so
 * it does nothing while that field is null.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

open class NativeWebView {

    // 对应的安卓View
    open var webViewImpl: NativeWebViewImpl? = null

    constructor(element: UniNativeViewElement) {
        // Throws if the element has no Android activity.
        this.webViewImpl = NativeWebViewImpl(element.getAndroidActivity()!!)
        element.bindAndroidView(this.webViewImpl!!)
        val parent = element.parentElement
        // The parent must be a UniWebViewElement or the cast throws; with no parent, nothing is
        // registered.
        if (parent != null) {
            (parent as UniWebViewElement).setNativeWebView(this)
        }
        // Walks up until BODY or the root, e.g. element → div → BODY stops at BODY; without a BODY
        // it ends at the topmost ancestor.
        var renderElement: UniElement = element
        while (renderElement.parentElement != null && renderElement.tagName != "BODY") {
            renderElement = renderElement.parentElement!!
        }
        this.webViewImpl!!.mRenderContainer = renderElement.getAndroidView()
        this.webViewImpl?.setEventCallback(NativeWebViewClosure(element))
    }

    open fun setSrc(url: String?) {
        // A null url is ignored and the current page stays loaded.
        if (url != null) {
            webViewImpl?.loadUrl(url)
        }
    }

    /**
     * Accepts a typed WebViewStyles or a plain UTSJSONObject: an object under progress turns the
     * bar on with its color, a boolean only switches it, and any other value changes nothing.
     */
    open fun setWebViewStyles(progress: Any) {
        if (progress is WebViewStyles) {
            val progressStyle = progress.progress
            if (progressStyle is WebViewProgressStyles) {
                webViewImpl?.setProgressStyle(true, progressStyle.color)
            } else if (UTSAndroid.`typeof`(progressStyle) == "boolean") {
                webViewImpl?.setProgressStyle(progressStyle as Boolean)
            }
        } else if (progress is UTSJSONObject) {
            val progressStyle = progress.get("progress")
            if (progressStyle is UTSJSONObject) {
                webViewImpl?.setProgressStyle(true, progressStyle.getString("color"))
            } else if (UTSAndroid.`typeof`(progressStyle) == "boolean") {
                webViewImpl?.setProgressStyle(progressStyle as Boolean)
            }
        }
    }

    open fun setHorizontalScrollBarAccess(show: Boolean) {
        webViewImpl?.setHorizontalScrollBarAccess(show)
    }

    open fun setVerticalScrollBarAccess(show: Boolean) {
        webViewImpl?.setVerticalScrollBarAccess(show)
    }

    open fun setBounces(bounces: Boolean) {
        webViewImpl?.enableBounces(bounces)
    }

    open fun setNestedScroll(nestedScroll: String) {
        webViewImpl?.setNestedScroll(nestedScroll)
    }

    open fun setDarkMode(enable: Boolean) {
        webViewImpl?.enableDarkMode(enable)
    }

    open fun setDisableUserSelectMenu(disableUserSelectMenu: Boolean) {
        webViewImpl?.disableUserSelectMenu(disableUserSelectMenu)
    }

    open fun back() {
        webViewImpl?.back()
    }

    open fun forward() {
        webViewImpl?.forward()
    }

    open fun reload() {
        webViewImpl?.reload()
    }

    open fun stop() {
        webViewImpl?.stop()
    }

    open fun evalJS(js: String) {
        webViewImpl?.evalJS(js)
    }

    open fun loadData(options: UniWebViewElementLoadDataOptions) {
        webViewImpl?.loadData(options)
    }

    open fun getContentHeight(): Number {
        // Reports 0 when no native view exists.
        return webViewImpl?.getContentHeight() ?: 0
    }

    open fun destroy() {
        webViewImpl?.destroy()
    }
}
