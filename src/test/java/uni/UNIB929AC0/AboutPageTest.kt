package uni.UNIB929AC0

import android.content.Intent
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {
    private val aboutPage = CreateVueComponent(
        GenPagesAboutAbout::class.java,
        fun(): VueComponentOptions = VueComponentOptions(
            type = "page",
            props = GenPagesAboutAbout.props,
            styles = GenPagesAboutAbout.styles,
            setup = fun(c: VueComponent): Any? = GenPagesAboutAbout.setup(c as GenPagesAboutAbout)
        ),
        { ins, renderer -> GenPagesAboutAbout(ins, renderer) }
    )

    @Test
    fun licenceRecordImageOpensTheRecordSiteInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        val page = PageHost.openPage(aboutPage, "pages/about/about")
        PageHost.tree(page).findByClass("beian-image")!!.trigger("click")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://beian.miit.gov.cn/", intent.dataString)
        PageHost.closePage(page)
    }
}
