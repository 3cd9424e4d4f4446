package uts.sdk.modules.DCloudUniRichText

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement

// The rich-text tag on a page: its nodes (element and text nodes, or an HTML string) are shown as one HTML page in
// its web view, with the font size the page styles it with.
@RunWith(RobolectricTestRunner::class)
class RichTextTest {
    class Host(ins: ComponentInternalInstance) : VueComponent(ins) {
        val nodes = ref<Any>(_uA(_uO("name" to "p", "attrs" to _uO("style" to "color:red"), "children" to _uA(
            _uO("type" to "text", "text" to "1 < 2"), _uO("name" to "br"), _uO("name" to "b", "children" to _uA(_uO("type" to "text", "text" to "bold")))
        ))))
        override fun `$render`(): Any? = _cV(resolveComponent("rich-text"), _uM("nodes" to nodes.value, "style" to _uM("font-size" to 18)))
    }

    @Test
    fun nodesAndHtmlAreShownInItsWebView() {
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ins = PageHost.mount(CreateVueComponent(Host::class.java, { VueComponentOptions() }, { i, _ -> Host(i) }))
        shadowOf(Looper.getMainLooper()).idle()
        val web = (ins.subTree!!.find { it.tag == "uni-web-view-element" }!!.element as UniWebViewElement).getAndroidView<WebView>()!!
        val page = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<body><p style=\"color:red\"><span>1 &lt; 2</span><br><b><span>bold</span></b></p></body>"))
        assertTrue(page, page.contains("font-size:18px"))

        (ins.proxy as Host).nodes.value = "<h1>Rules</h1>"
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(next, next.contains("<body><h1>Rules</h1></body>"))
        PageHost.unmount(ins)
    }
}
