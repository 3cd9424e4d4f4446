/*
 * Wraps an android.webkit.WebView and a thin horizontal progress bar in one FrameLayout, and turns
 * WebView client callbacks into named events with JSON details. The events pass through emit to
 * the single callback that setEventCallback stores. Page scripts reach the app through the
 * webviewBridge interface, and file inputs go through the host activity's result flow, with
 * NativeWebViewImplActivityCallback feeding handleOnActivityResult. Navigation, styling and scroll
 * settings are thin setters on the inner WebView. destroy unhooks the callback and the activity
 * listener before the WebView is torn down.
 */
package uts.sdk.modules.DCloudUniWebView

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO

// The Android side of the web-view: an android.webkit.WebView with a progress bar over its top. It reports its page's
// loading, load, error, download, content height and the messages the page posts (through the JavaScript object
// webviewBridge: webviewBridge.postMessage(JSON.stringify(message))) to the event callback. A file input opens the
// chooser from the host activity; its result comes back through mActivityCallback.
open class NativeWebViewImpl(private val activity: Activity) : FrameLayout(activity) {
    // the view the page renders into (the body element's view)
    open var mRenderContainer: View? = null
    private val webView = WebView(activity)
    /**
     * The horizontal style gives a determinate bar whose progress follows the page's load
     * percentage.
     */
    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
    /**
     * Read at each page start, so a change made through setProgressStyle applies from the next
     * page load.
     */
    private var showProgress = true
    private var eventCallback: ((String, UTSJSONObject) -> Unit)? = null
    // the address last asked for
    private var src = ""
    // the page's file input waiting for the chooser's result
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * A single instance is kept so that offActivityCallback can remove exactly the listener that
     * was registered earlier.
     */
    private val mActivityCallback = NativeWebViewImplActivityCallback(this)

    init {
        // JavaScript must be on for the webviewBridge interface and evalJS to work.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar.max = 100
        progressBar.visibility = View.GONE
        // The bar is 2 dp tall (2 px at density 1.0, 6 px at 3.0). It is added after the WebView,
        // so it draws on top of the page.
        addView(progressBar, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (2 * resources.displayMetrics.density).toInt()))
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The bar appears only if showProgress is true when the page starts; it is hidden
                // again in onPageFinished.
                progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
                emit("loading", _uO("url" to url, "src" to src))
            }

            override fun onPageFinished(view: WebView, url: String) {
                progressBar.visibility = View.GONE
                emit("load", _uO("url" to url, "src" to src))
                // The load and loaded events carry the same detail and fire one after the other.
                emit("loaded", _uO("url" to url, "src" to src))
                // The height is taken once the page finishes; later growth of the content is not
                // reported here.
                emit("contentheightchange", _uO("height" to view.contentHeight))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other subresources are ignored; only a
                // main-frame failure becomes an error event.
                if (!request.isForMainFrame) return
                val url = request.url.toString()
                // url and fullUrl both receive the same request URL, while src keeps the address
                // last passed to loadUrl.
                emit("error", _uO("errCode" to error.errorCode, "errMsg" to error.description.toString(), "url" to url, "fullUrl" to url, "src" to src))
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100, which matches the bar's max.
                progressBar.progress = newProgress
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                filePathCallback = callback
                UTSAndroid.offActivityCallback(mActivityCallback)
                // Removing the listener before adding it keeps a second chooser from registering
                // it twice.
                UTSAndroid.onActivityCallback(mActivityCallback)
                // Returning true tells the WebView that the callback will be answered; the request
                // code lets handleOnActivityResult ignore other results.
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            emit("download", _uO("url" to url, "userAgent" to userAgent, "contentDisposition" to contentDisposition, "mimetype" to mimetype, "contentLength" to contentLength))
        }
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(message: String) {
                // Bridge methods are called off the UI thread, so parsing and emit are posted to
                // the WebView's thread.
                webView.post { emit("message", _uO("data" to _uA(JSON.parse(message)))) }
            }
        }, "webviewBridge")
    }

    private fun emit(type: String, detail: UTSJSONObject) {
        // Events raised before setEventCallback or after destroy are dropped.
        eventCallback?.invoke(type, detail)
    }

    // the picked files (several come as the result's clip data) go to the page's file input; a cancel gives it null
    open fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST) return
        val clip = data?.clipData
        // A canceled result gives null. Three picked files in clip data give three URIs. A single
        // file with no clip data gives a one-element array, and no data at all gives null.
        val uris = if (resultCode != Activity.RESULT_OK) null else if (clip != null) Array(clip.itemCount) { clip.getItemAt(it).uri } else data?.data?.let { arrayOf(it) }
        filePathCallback?.onReceiveValue(uris)
        // Cleared so that a later result cannot reach a file input that has already been answered.
        filePathCallback = null
    }

    open fun setEventCallback(callback: (String, UTSJSONObject) -> Unit) {
        eventCallback = callback
    }

    open fun getAndroidWebView(): WebView = webView

    // the address already asked for is not loaded again
    open fun loadUrl(url: String) {
        // loadData does not touch src, so loading the same address again after loadData is
        // skipped.
        if (url == src) return
        src = url
        webView.loadUrl(url)
    }

    open fun loadData(options: UniWebViewElementLoadDataOptions) {
        // The MIME type defaults to text/html and the encoding to utf-8; no history URL is given.
        webView.loadDataWithBaseURL(options.baseURL, options.data, options.mimeType ?: "text/html", options.encoding ?: "utf-8", null)
    }

    open fun setProgressStyle(show: Boolean, color: String? = null) {
        showProgress = show
        // Hiding takes effect at once, even in the middle of a load; showing takes effect only at
        // the next page start.
        if (!show) progressBar.visibility = View.GONE
        // Color.parseColor accepts forms such as #RRGGBB or color names and throws
        // IllegalArgumentException for other strings.
        if (color != null) progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    open fun setHorizontalScrollBarAccess(show: Boolean) {
        webView.isHorizontalScrollBarEnabled = show
    }

    open fun setVerticalScrollBarAccess(show: Boolean) {
        webView.isVerticalScrollBarEnabled = show
    }

    open fun enableBounces(bounces: Boolean) {
        webView.overScrollMode = if (bounces) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    // "none" keeps the web view's scrolling to itself
    open fun setNestedScroll(nestedScroll: String) {
        webView.isNestedScrollingEnabled = nestedScroll != "none"
    }

    open fun enableDarkMode(enable: Boolean) {
        // Algorithmic darkening exists only from API 33; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) webView.settings.isAlgorithmicDarkeningAllowed = enable
    }

    // without the long-press menu no text selection starts
    open fun disableUserSelectMenu(disable: Boolean) {
        webView.isLongClickable = !disable
        // A listener that returns true consumes the long press, so the WebView never sees it.
        webView.setOnLongClickListener { disable }
    }

    open fun back() {
        // With no history to go back to, back does nothing; forward works the same way.
        if (webView.canGoBack()) webView.goBack()
    }

    open fun forward() {
        if (webView.canGoForward()) webView.goForward()
    }

    open fun reload() {
        webView.reload()
    }

    open fun stop() {
        webView.stopLoading()
    }

    open fun evalJS(js: String) {
        webView.evaluateJavascript(js, null)
    }

    open fun getContentHeight(): Number = webView.contentHeight

    open fun destroy() {
        // The callback is cleared first, so no events fire while teardown is under way.
        eventCallback = null
        UTSAndroid.offActivityCallback(mActivityCallback)
        webView.stopLoading()
        // The WebView is detached from this layout before destroy is called on it.
        removeAllViews()
        webView.destroy()
    }

    companion object {
        /**
         * Marks the chooser's request, so only its result is routed to filePathCallback.
         */
        const val FILE_CHOOSER_REQUEST = 4101
    }
}
