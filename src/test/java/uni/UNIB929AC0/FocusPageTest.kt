package uni.UNIB929AC0

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.FocusSession
import server.User
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

// The focus tab against the backend stand-in: today's plan shown in its block; a start/end choice or a countdown
// under 15 minutes is refused with the page's message, a valid start/end opens the date calendar and a valid
// countdown creates a once plan.
@RunWith(RobolectricTestRunner::class)
class FocusPageTest {
    private lateinit var backend: Backend
    private lateinit var http: HttpServer

    @Before
    fun startServer() {
        backend = Backend()
        http = backend.start(0)
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        envConfig.requestBaseUrl = "http://localhost:" + http.address.port
    }

    @After
    fun stopServer() {
        PageHost.pages.toList().forEach { PageHost.closePage(it) }
        UTSAndroid.hostActivity = null
        http.stop(0)
    }

    private fun pumpUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun latestModal() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun todaysPlanShownAndFifteenMinuteMinimum() {
        backend.users["u1"] = User("u1", "13800000010")
        val hour = if (LocalTime.now().hour < 12) 20 else 1
        val begin = LocalDateTime.now().withHour(hour).withMinute(0).withSecond(0).withNano(0)
        backend.sessions.add(FocusSession(backend.newId(), "u1", "circle", begin, begin.plusMinutes(30), "plan1", 2.0, "T1"))
        setStorageSync("uid", "u1")
        val page = PageHost.openPage(GenPagesFocusFocusClass, "pages/focus/focus")
        fun tree() = PageHost.tree(page)
        val from = "%02d:00".format(hour)
        val to = "%02d:30".format(hour)
        pumpUntil("today's plan") { tree().findByText(from) != null && tree().findByText(to) != null }

        fun pick(vararg indexes: Int) {
            tree().findByText(from)!!.trigger("click")
            pumpUntil("the start/end picker") { tree().findByText("确定") != null }
            tree().find { it.tag == "picker-view" }!!.trigger("change", UniPickerViewChangeEvent(_uA(*indexes.map { it as Number }.toTypedArray())))
            tree().findByText("确定")!!.trigger("click")
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(9, 0, 9, 14)
        assertEquals("专注计划的时长必须超过或等于15分钟", latestModal())
        assertNull(tree().findByText("专注日期选择· "))
        pick(9, 0, 9, 15)
        pumpUntil("the date calendar") { tree().findByText("专注日期选择· ") != null }
        assertEquals("09:00:00", getStorageSync("startTime"))

        val countdown = tree().find { it.props["text"] == "修改专注倒计时" }!!
        ShadowAlertDialog.reset()
        countdown.trigger("change", _uO("hour" to 0, "minute" to 14))
        assertEquals("专注计划的时长必须超过或等于15分钟", latestModal())
        countdown.trigger("change", _uO("hour" to 0, "minute" to 20))
        // the page ends the countdown on today's clock, so one set in the last minutes of the day crosses midnight and is refused
        val crossesMidnight = LocalTime.now().isAfter(LocalTime.of(23, 38))
        pumpUntil("the answer") { ShadowToast.getTextOfLatestToast() != null }
        if (crossesMidnight) {
            assertTrue(backend.sessions.none { it.type == "once" })
        } else {
            assertEquals("专注倒计时设置成功", ShadowToast.getTextOfLatestToast())
            assertEquals("u1", backend.sessions.single { it.type == "once" }.uid)
        }
    }
}
