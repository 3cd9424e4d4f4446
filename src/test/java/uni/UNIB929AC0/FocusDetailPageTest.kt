package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The focus detail page against the backend stand-in: today's plan progress, then the refund once it is complete. */
@RunWith(RobolectricTestRunner::class)
class FocusDetailPageTest : BackendPageTest() {
    private fun Page.shows(text: String) = PageHost.tree(this).find { it.text == text } != null

    private fun modalTitle(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

    @Test
    fun showsTodaysPlanProgressAndAsksForTheRefundOnceItIsComplete() {
        val uid = signIn("13800000021")["uid"] as String
        setStorageSync("uid", uid)
        val order = call(refundOrderApi.createWechatPayment(_uO("uid" to uid, "amount" to 2, "type" to "focus", "days" to 3)))
        val tradeNo = (order["data"] as UTSJSONObject)["out_trade_no"] as String
        backend.orders[tradeNo]!!.payTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val begin = java.time.LocalDate.now().atTime(10, 0)
        val plan = _uO("uid" to uid, "focus_type" to "circle", "plan_type" to "plan1", "refund_amount" to 2, "out_trade_no" to tradeNo,
            "time_ranges" to UTSArray(_uO("begin_time" to begin.format(fmt), "finish_time" to begin.plusMinutes(30).format(fmt))))
        assertEquals(200, (call(useFocus().createPlan(plan))["code"] as Number).toInt())

        // opened as the focus tab opens it, halfway through the plan
        backend.now = { begin.plusMinutes(15) }
        val query = { _uO("hour" to "0", "minute" to "30", "focusType" to "circle", "duration" to "30", "beginStr" to begin.format(fmt), "refund_amount" to "2") }
        var page = PageHost.openPage(GenPagesFocusDetailFocusDetailClass, "pages/focusDetail/focusDetail", query())
        pumpUntil("the plan's progress") { page.shows("已完成50%") }
        assertTrue(page.shows("专注中"))

        // complete, but the order's payment is gone: the refund fails on the server's side
        backend.orders[tradeNo]!!.payTime = null
        backend.now = { begin.plusMinutes(31) }
        pumpUntil("the refund failure") { modalTitle() == "抱歉退款失败了" }
        assertTrue(page.shows("挑战完成，保证金退还已提交"))
        assertTrue(backend.refunds.isEmpty())

        // opened again with the payment in place: the deposit is refunded
        backend.orders[tradeNo]!!.payTime = begin.format(fmt)
        PageHost.closePage(page)
        page = PageHost.openPage(GenPagesFocusDetailFocusDetailClass, "pages/focusDetail/focusDetail", query())
        pumpUntil("the refund") { modalTitle() == "挑战成功" }
        assertEquals(2.0, (backend.refunds.single()["refund_amount"] as Number).toDouble(), 0.0)

        // the focus tab clears the day's completion mark when it opens the page; the server refuses a second refund
        removeStorageSync("focusPlanCompleted_circle_" + begin.toLocalDate())
        PageHost.closePage(page)
        page = PageHost.openPage(GenPagesFocusDetailFocusDetailClass, "pages/focusDetail/focusDetail", query())
        pumpUntil("the refusal") { modalTitle() == "很遗憾" }
        assertEquals(1, backend.refunds.size)
    }
}
