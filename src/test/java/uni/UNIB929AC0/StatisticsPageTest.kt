/*
 * Seeds one user with a 25-minute focus session and a one-night sleep plan marked done for today,
 * and fixes the backend's clock at 23:00 today. It then opens the statistics page. Once the totals
 * render, the chart's web view is found and attached to the content view, and a ready message is
 * posted through its webviewBridge interface; only after that does setOption script reach the
 * view. The week and year options are parsed back from the last evaluated script and checked
 * bucket by bucket.
 */
package uni.UNIB929AC0

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonParser
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FocusSession
import server.SleepPlan
import server.User
import java.time.LocalDate
import java.time.LocalTime

// The statistics page loads focus minutes and early nights from the backend stand-in and the e-chart component hands
// them to its web view's chart page as the option of setOption, once the page has posted its ready message.
@RunWith(RobolectricTestRunner::class)
class StatisticsPageTest : BackendPageTest() {
    @Test
    fun theChartGetsTheFocusMinutesAndEarlyNightsOfTheWeekAndOfTheYear() {
        val today = LocalDate.now()
        backend.users["7"] = User("7", "13800000077")
        setStorageSync("uid", "7")
        backend.sessions.add(FocusSession(1, "7", "circle", today.atTime(8, 0), today.atTime(8, 25), null, 0.0, null))
        backend.sleepPlans.add(SleepPlan(2, "7", LocalTime.of(22, 0), today, 1, "plan1", 2.0, "T1").apply { statuses[today] = "done" })
        // backend.now becomes a lambda returning 23:00 today, so the results do not depend on the
        // wall clock when the test runs.
        backend.now = { today.atTime(23, 0) }

        val page = PageHost.openPage(GenPagesStatisticsStatisticsClass, "pages/statistics/statistics")
        val tree = { PageHost.tree(page) }
        // 25 is the session's length in minutes, from 08:00 to 08:25.
        pumpUntil("the totals") { tree().find { it.classes.contains("summary-value") && it.text == "25" } != null }
        val web = (tree().find { it.tag == "uni-web-view-element" }!!.element as uts.sdk.modules.DCloudUniWebView.UniWebViewElement).getAndroidView<WebView>()!!
        assertEquals(GenUniModulesEChartComponentsEChartEChart.chartPage, shadowOf(web).lastLoadedUrl)

        // the chart page is loaded: it posts its ready message through the bridge (the view is on screen, as the host puts it)
        UTSAndroid.hostActivity!!.findViewById<ViewGroup>(android.R.id.content)!!.addView(web.parent as View)
        val bridge = shadowOf(web).getJavascriptInterface("webviewBridge")
        // postMessage is reached by reflection with access forced, then called with the ready
        // message as the chart page's script would.
        val post = bridge.javaClass.getDeclaredMethod("postMessage", String::class.java).apply { isAccessible = true }
        post.invoke(bridge, "{\"type\":\"ready\",\"data\":{}}")

        fun option(): com.google.gson.JsonObject? {
            // Returns null until the last evaluated script is a setOption call. The JSON between
            // "setOption(" and ", false, false)" is the option.
            val js = shadowOf(web).lastEvaluatedJavascript ?: return null
            if (!js.startsWith("setOption(")) return null
            return JsonParser.parseString(js.removePrefix("setOption(").removeSuffix(", false, false)")).asJsonObject
        }
        fun series(o: com.google.gson.JsonObject, i: Int) = o.getAsJsonArray("series")[i].asJsonObject.getAsJsonArray("data").map { it.asDouble }
        fun labels(o: com.google.gson.JsonObject) = o.getAsJsonObject("xAxis").getAsJsonArray("data").map { it.asString }

        pumpUntil("the week's option") { option() != null }
        val week = option()!!
        // dayOfWeek is 1 for Monday, so a Wednesday gives index 2 in the Monday-first week.
        val day = today.dayOfWeek.value - 1
        assertEquals(listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日"), labels(week))
        assertEquals(List(7) { if (it == day) 25.0 else 0.0 }, series(week, 0))
        assertEquals(List(7) { if (it == day) 1.0 else 0.0 }, series(week, 1))

        // Tapping the year tab leads to a new setOption. Waiting for 12 labels tells it apart from
        // the week option, which may still be the last one evaluated.
        tree().find { it.text == "年" }!!.trigger("click")
        pumpUntil("the year's option") { option()?.let { labels(it).size } == 12 }
        val year = option()!!
        // Month buckets count from 0, so the session and the night land at monthValue - 1.
        assertEquals(List(12) { if (it == today.monthValue - 1) 25.0 else 0.0 }, series(year, 0))
        assertEquals(List(12) { if (it == today.monthValue - 1) 1.0 else 0.0 }, series(year, 1))
    }
}
