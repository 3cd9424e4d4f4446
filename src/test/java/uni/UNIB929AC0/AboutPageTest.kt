/*
 * Opens the about page with the application as host. It checks that every image src the page names
 * resolves to a full path through UniAppResource. It then clicks the licence-record image and
 * expects an ACTION_VIEW intent for the record site.
 */
package uni.UNIB929AC0

import android.content.Intent
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {
    @Test
    fun licenceRecordImageOpensTheRecordSiteInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        val page = PageHost.openPage(GenPagesAboutAboutClass, "pages/about/about")
        // every image the page names is found in the app's assets
        val resource = UniAppResource(app, "__UNI__B929AC0", 1, UniAppConfig())
        PageHost.tree(page).findAll { it.tag == "image" }.map { it.props["src"] as String }
            .forEach { assertNotNull(it, resource.convertFullPath(it, true)) }
        PageHost.tree(page).findByClass("beian-image")!!.trigger("click")
        // The click must have asked the application to start an activity; this reads that intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://beian.miit.gov.cn/", intent.dataString)
        PageHost.closePage(page)
    }
}
