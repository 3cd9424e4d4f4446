package uni.UNIB929AC0

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The mine tab's information rows ask before leaving the app; only "allow" opens the browser.
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @After
    fun dropActivity() {
        UTSAndroid.hostActivity = null
    }

    @Test
    fun infoRowOpensTheBrowserOnlyWhenAllowed() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHost.openPage(GenPagesMineMineClass, "pages/mine/mine")
        fun answer(button: Int) {
            PageHost.tree(page).findByText("产品介绍及信息公开")!!.trigger("click")
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("即将离开应用，打开浏览器", shadowOf(dialog).message.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        answer(AlertDialog.BUTTON_NEGATIVE)
        assertNull(shadowOf(app).nextStartedActivity)
        answer(AlertDialog.BUTTON_POSITIVE)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://app.example/page2.html", browser.dataString)
    }
}
