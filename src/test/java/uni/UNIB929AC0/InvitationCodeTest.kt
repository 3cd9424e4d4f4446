/*
 * Opens the invitation code page on its own, taps its skip text, then checks storage and the page
 * stack. The index route must first be registered as a tab so the switch has a target. Afterwards
 * the stack holds only the index page, so the invitation page has been removed.
 */
package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Skipping the invitation code marks it done and switches to the index tab.
@RunWith(RobolectricTestRunner::class)
class InvitationCodeTest {
    @Test
    fun skipSwitchesToTheIndexTab() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        PageRoutes.register("pages/index/index", GenPagesIndexIndexClass, isTab = true)
        val page = PageHost.openPage(GenPagesInvitationCodeInvitationCodeClass, "pages/invitationCode/invitationCode")
        PageHost.tree(page).findByText("跳过")!!.trigger("click")
        // The 200 ms of looper time lets posted or delayed main-thread work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("true", getStorageSync("invitationCodeCompleted"))
        assertEquals(listOf("pages/index/index"), getCurrentPages().map { it.route })
    }
}
