package uts.sdk.modules.DCloudUniWebView

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIB929AC0.GenPagesAboutAbout
import uni.UNIB929AC0.GenPagesWebviewWebview

// The web-view component: the web page loads its address in an Android WebView and shows the page's load and error
// through its overlays; a context made for a web-view runs script in it.
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun webViewOf(tree: VNode): WebView =
        (tree.find { it.tag == "uni-web-view-element" }!!.element as UniWebViewElement).getAndroidView<WebView>()!!

    private fun <T : Any> page(cls: Class<T>, setup: (Any) -> Any?, create: (ComponentInternalInstance, String?) -> T) =
        CreateVueComponent(cls, { VueComponentOptions(type = "page", setup = { setup(it) }) }, { i, r -> create(i, r) as VueComponent })

    @Test
    fun theWebPageLoadsItsAddressAndShowsLoadAndError() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRoutes.register("pages/about/about", page(GenPagesAboutAbout::class.java, { GenPagesAboutAbout.setup(it as GenPagesAboutAbout) }) { i, r -> GenPagesAboutAbout(i, r) })
        PageRoutes.register("pages/webview/webview", page(GenPagesWebviewWebview::class.java, { GenPagesWebviewWebview.setup(it as GenPagesWebviewWebview) }) { i, r -> GenPagesWebviewWebview(i, r) })
        PageHost.openPage(PageRoutes.pages["pages/about/about"]!!, "pages/about/about")
        navigateTo(NavigateToOptions(url = "/pages/webview/webview?url=http%3A%2F%2Fwebapp.example%2Frules.html%23top"))
        idle()
        val tree = { PageHost.tree(getCurrentPages().last()) }

        val web = webViewOf(tree())
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, Regex("https://webapp\\.example/rules\\.html\\?__ts=\\d+#top").matches(url))
        assertNotNull(tree().findByClass("loading-mask"))

        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        idle()
        assertNull(tree().findByClass("loading-mask"))
        assertNull(tree().findByClass("error-mask"))

        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        idle()
        assertNotNull(tree().findByClass("error-mask"))

        // retry: the loading overlay is up again
        tree().findByText("重试")!!.trigger("click")
        idle()
        assertNull(tree().findByClass("error-mask"))
        assertNotNull(tree().findByClass("loading-mask"))
    }

    class Host(ins: ComponentInternalInstance) : VueComponent(ins) {
        override fun `$render`(): Any? = _cV(UniWebViewClass, _uM("id" to "chart", "src" to "https://webapp.example/chart.html"))
    }

    @Test
    fun aContextRunsScriptInItsWebView() {
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ins = PageHost.mount(CreateVueComponent(Host::class.java, { VueComponentOptions() }, { i, _ -> Host(i) }))
        idle()
        val ctx = createWebviewContext("chart", ins.proxy)!!
        ctx.evalJS("setOption({\"a\":1}, false, false)")
        assertEquals("setOption({\"a\":1}, false, false)", shadowOf(webViewOf(ins.subTree!!)).lastEvaluatedJavascript)
        assertNull(createWebviewContext("other", ins.proxy))
        PageHost.unmount(ins)
    }
}
