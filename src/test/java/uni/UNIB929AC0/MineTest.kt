/*
 * Checks two things on the mine page: a profile figure computed from the backend's focus sessions,
 * and the confirmation dialog shown before an external link. The first test needs a signed-in uid
 * in storage. The second opens the page without one and only needs the host context, so it can
 * show dialogs and start activities.
 */
package uni.UNIB929AC0

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.FocusSession
import java.time.LocalDateTime

// The mine tab: the profile from the backend, and information rows that ask before leaving the app (only "allow" opens the browser).
@RunWith(RobolectricTestRunner::class)
class MineTest : BackendPageTest() {
    @Test
    fun profileShowsTheFocusMinutesInHours() {
        val uid = signIn("13800000007")["uid"] as String
        setStorageSync("uid", uid)
        val end = LocalDateTime.now().minusHours(1)
        // One finished session of 110 minutes that ended an hour ago. 110 / 60 = 1.83, which is
        // shown with one decimal as 1.8 hours.
        backend.sessions.add(FocusSession(backend.newId(), uid, "once", end.minusMinutes(110), end, null, 0.0, null))
        val page = PageHost.openPage(GenPagesMineMineClass, "pages/mine/mine")
        pumpUntil("the profile") { PageHost.tree(page).findByText("1.8 小时") != null }
    }

    @Test
    fun infoRowOpensTheBrowserOnlyWhenAllowed() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        val page = PageHost.openPage(GenPagesMineMineClass, "pages/mine/mine")
        // Each answer taps the row again, so the dialog is a fresh one. Its message is checked
        // before the given button is clicked.
        fun answer(button: Int) {
            PageHost.tree(page).findByText("产品介绍及信息公开")!!.trigger("click")
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("即将离开应用，打开浏览器", shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        answer(AlertDialog.BUTTON_NEGATIVE)
        // A declined dialog starts no activity. After the positive answer, the first started
        // activity is a VIEW intent on the link.
        assertNull(shadowOf(app).nextStartedActivity)
        answer(AlertDialog.BUTTON_POSITIVE)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://app.example/page2.html", browser.dataString)
    }
}
