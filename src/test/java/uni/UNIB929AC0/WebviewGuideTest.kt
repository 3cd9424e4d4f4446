package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The web page in guide mode (opened with isGuide=1) offers "enter app", which relaunches the app on the index tab.
@RunWith(RobolectricTestRunner::class)
class WebviewGuideTest {
    class IndexStandIn(ins: ComponentInternalInstance, renderer: String?) : Page(ins, renderer)

    private fun type(cls: Class<out Page>, setup: ((Any) -> Any?)?, create: (ComponentInternalInstance, String?) -> Page) =
        CreateVueComponent(cls, { VueComponentOptions(type = "page", setup = setup?.let { s -> { c: Any -> s(c) } }) }, create)

    @Test
    fun enterAppRelaunchesOnTheIndexTab() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        PageRoutes.register("pages/index/index", type(IndexStandIn::class.java, null) { ins, r -> IndexStandIn(ins, r) }, isTab = true)
        PageRoutes.register("pages/webview/webview", type(GenPagesWebviewWebview::class.java, { GenPagesWebviewWebview.setup(it as GenPagesWebviewWebview) }) { ins, r -> GenPagesWebviewWebview(ins, r) })
        PageRoutes.register("pages/about/about", type(GenPagesAboutAbout::class.java, { GenPagesAboutAbout.setup(it as GenPagesAboutAbout) }) { ins, r -> GenPagesAboutAbout(ins, r) })
        PageHost.openPage(PageRoutes.pages["pages/about/about"]!!, "pages/about/about")

        navigateTo(NavigateToOptions(url = "/pages/webview/webview?isGuide=1&url=https%3A%2F%2Fwebapp.example%2Fguide.html"))
        shadowOf(Looper.getMainLooper()).idle()
        val web = getCurrentPages().last()
        assertEquals("pages/webview/webview", web.route)
        PageHost.tree(web).findByText("进入应用")!!.trigger("click")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(false, getStorageSync("isFirstly"))
        assertEquals(listOf("pages/index/index"), getCurrentPages().map { it.route })
    }
}
