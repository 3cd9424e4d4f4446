package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Skipping the invitation code marks it done and switches to the index tab, whose one instance is shown again.
@RunWith(RobolectricTestRunner::class)
class InvitationCodeTest {
    class IndexStandIn(ins: ComponentInternalInstance, renderer: String?) : Page(ins, renderer)

    private var loads = 0
    private var shows = 0

    private fun skip() {
        val page = getCurrentPages().last()
        assertEquals("pages/invitationCode/invitationCode", page.route)
        PageHost.tree(page).findByText("跳过")!!.trigger("click")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun skipSwitchesToTheIndexTab() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        PageRoutes.register("pages/invitationCode/invitationCode", CreateVueComponent(
            GenPagesInvitationCodeInvitationCode::class.java,
            { VueComponentOptions(type = "page", setup = { GenPagesInvitationCodeInvitationCode.setup(it as GenPagesInvitationCodeInvitationCode) }) },
            { ins, r -> GenPagesInvitationCodeInvitationCode(ins, r) }
        ))
        PageRoutes.register("pages/index/index", CreateVueComponent(IndexStandIn::class.java, {
            VueComponentOptions(type = "page", setup = {
                onLoad({ _: OnLoadOptions -> loads++ })
                onShow({ shows++ })
                null
            })
        }, { ins, r -> IndexStandIn(ins, r) }), isTab = true)

        PageHost.openPage(PageRoutes.pages["pages/invitationCode/invitationCode"]!!, "pages/invitationCode/invitationCode")
        skip()
        assertEquals("true", getStorageSync("invitationCodeCompleted"))
        val index = getCurrentPages().single()
        assertEquals("pages/index/index", index.route)

        navigateTo(NavigateToOptions(url = "/pages/invitationCode/invitationCode"))
        shadowOf(Looper.getMainLooper()).idle()
        skip()
        assertSame(index, getCurrentPages().single())
        assertEquals(1, loads)
        assertEquals(2, shows)
    }
}
