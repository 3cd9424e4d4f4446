package uts.sdk.modules.DCloudUniWebView

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSAndroid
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
import uni.UNIB929AC0.GenPagesAboutAboutClass
import uni.UNIB929AC0.GenPagesWebviewWebviewClass

// The web-view component: the web page loads its address in an Android WebView and shows the page's load and error
// through its overlays, and hands a file input the files picked in the chooser (its context is tested through the
// statistics page's chart).
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun webViewOf(tree: VNode): WebView =
        (tree.find { it.tag == "uni-web-view-element" }!!.element as UniWebViewElement).getAndroidView<WebView>()!!

    @Test
    fun theWebPageLoadsItsAddressAndShowsLoadAndError() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRoutes.register("pages/webview/webview", GenPagesWebviewWebviewClass)
        PageHost.openPage(GenPagesAboutAboutClass, "pages/about/about")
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

    @Test
    fun aFileInputGetsThePickedFileOrNullOnCancel() {
        val host = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        PageRoutes.register("pages/webview/webview", GenPagesWebviewWebviewClass)
        PageHost.openPage(GenPagesAboutAboutClass, "pages/about/about")
        navigateTo(NavigateToOptions(url = "/pages/webview/webview?url=https%3A%2F%2Fwebapp.example%2Fform.html"))
        idle()
        val web = webViewOf(PageHost.tree(getCurrentPages().last()))
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val received = mutableListOf<List<Uri>?>()
        val picked = Uri.parse("content://media/external/images/media/7")

        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, { received.add(it?.toList()) }, params))
        val chooser = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))

        shadowOf(web).webChromeClient.onShowFileChooser(web, { received.add(it?.toList()) }, params)
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(picked), null), received)
    }
}
