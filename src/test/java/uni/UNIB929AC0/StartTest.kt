/*
 * Starts the app through AppLaunchActivity under Robolectric and checks which entry page appears
 * and how it behaves. Before each test, the page list and the back-press globals firstBackTime and
 * isExiting are reset, because they live on across tests in one process. After each test, a
 * relaunch to login and the closing of every page leave nothing behind. Storage written before
 * launch decides the entry: a fresh install lands on login, while a user who agreed and is signed
 * in lands on the index tab.
 */
package uni.UNIB929AC0

import android.os.Looper
import android.os.Process
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The program's start through the launcher activity: engine, UniAppConfig, index.kt's main, GenApp and the entry page.
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Advances the main looper's clock by the given time, 500 ms by default, and runs whatever
     * falls due.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup runs the activity's lifecycle. The idle lets the start-up work posted to the looper
     * finish before the test inspects pages.
     */
    private fun launch(): AppLaunchActivity = Robolectric.buildActivity(AppLaunchActivity::class.java).setup().get().also { idle() }

    @Before
    fun freshProcess() {
        PageHost.pages.clear()
        // Back-press state is global, so each test starts with no earlier press and no exit in
        // progress.
        firstBackTime = 0
        isExiting = false
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun closeThePages() {
        // no pages and no tab instances are left for the next test
        reLaunch(ReLaunchOptions(url = "/pages/login/login"))
        shadowOf(Looper.getMainLooper()).idle()
        PageHost.pages.toList().forEach { PageHost.closePage(it) }
    }

    @Test
    fun freshInstallShowsTheLoginPageAndBackTwiceWithinTwoSecondsEndsTheApp() {
        val activity = launch()
        val page = PageHost.pages.single()
        assertEquals("pages/login/login", page.route)
        val tree = PageHost.tree(page)
        for (text in listOf("验证码登录或注册", "用户协议", "隐私政策", "暂不使用", "同意并继续")) assertNotNull(text, tree.findByText(text))

        activity.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        // Waiting 2.1 s puts the second press outside the two-second window, so it only shows the
        // toast again. The third press follows at once and ends the app.
        idle(2100)
        ShadowToast.reset()
        activity.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Ending the app both finishes the activity and kills the process, as ShadowProcess
        // records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }


    @Test
    fun signedInUserWhoAgreedIsSwitchedToTheIndexTab() {
        setStorageSync("hasAgreedPrivacy", true)
        setStorageSync("uid", "u1")
        launch()
        assertEquals(listOf("pages/index/index"), PageHost.pages.map { it.route })
    }

    @Test
    fun consentModalHoldsTheSignInUntilAgreedThenCachesTheDeviceId() {
        launch()
        val page = PageHost.pages.single()
        fun tap(text: String) { PageHost.tree(page).findByText(text)!!.trigger("click"); idle() }
        tap("暂不使用")
        // Declining closes the consent modal. The next tap on the sign-in text opens it again
        // while the app stays on login.
        assertEquals(null, PageHost.tree(page).findByText("同意并继续"))
        tap("验证码登录或注册")
        assertEquals("pages/login/login", PageHost.pages.last().route)
        tap("同意并继续")
        assertEquals("pages/loginCode/loginCode", PageHost.pages.last().route)
        assertEquals(true, getStorageSync("hasAgreedPrivacy"))
        // Agreeing stores the same device id under both cid and cached_device_id, and that id must
        // not be empty.
        assertEquals(getStorageSync("cached_device_id"), getStorageSync("cid"))
        assertTrue((getStorageSync("cid") as String).isNotEmpty())
        tap("隐私政策")
        assertEquals("pages/agreement/privacy", PageHost.pages.last().route)
    }
}
