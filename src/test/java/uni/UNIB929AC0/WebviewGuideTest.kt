/*
 * Opens the about page as a base, then navigates to the web page with isGuide=1 and a
 * percent-encoded guide URL, and taps its enter-app text. Both target routes are registered first,
 * the index as a tab. Afterwards isFirstly is stored as false and the stack holds only the index
 * page, so the relaunch dropped both earlier pages.
 */
package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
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
    @Test
    fun enterAppRelaunchesOnTheIndexTab() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        PageRoutes.register("pages/index/index", GenPagesIndexIndexClass, isTab = true)
        PageRoutes.register("pages/webview/webview", GenPagesWebviewWebviewClass)
        PageHost.openPage(GenPagesAboutAboutClass, "pages/about/about")

        navigateTo(NavigateToOptions(url = "/pages/webview/webview?isGuide=1&url=https%3A%2F%2Fwebapp.example%2Fguide.html"))
        shadowOf(Looper.getMainLooper()).idle()
        val web = getCurrentPages().last()
        assertEquals("pages/webview/webview", web.route)
        PageHost.tree(web).findByText("进入应用")!!.trigger("click")
        // 600 ms of looper time lets the relaunch, and any delay before it, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(false, getStorageSync("isFirstly"))
        assertEquals(listOf("pages/index/index"), getCurrentPages().map { it.route })
    }
}
