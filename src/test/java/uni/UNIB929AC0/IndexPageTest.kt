/*
 * Drives the index page through one paid sleep plan's life, using the backend, signIn, call and
 * pumpUntil inherited from BackendPageTest. The test signs a user in, creates a WeChat payment
 * order through refundOrderApi, and stores the plan waiting to be created under
 * sleepPaidPlanToCreate together with the order's number. Each opening of the page is closed
 * before the next one. The three phases therefore see separate page instances that share only
 * storage and the backend's lists.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

// The index tab against the backend stand-in: a paid plan waiting on return is created and locked; the running plan is loaded and shown.
@RunWith(RobolectricTestRunner::class)
class IndexPageTest : BackendPageTest() {
    /**
     * Each call opens a new instance of the index page on its route, so callers close the previous
     * one with PageHost.closePage first.
     */
    private fun openIndex(): Page = PageHost.openPage(GenPagesIndexIndexClass, "pages/index/index")

    /**
     * True when any node in the page's rendered tree has exactly this text; a partial match does
     * not count.
     */
    private fun shows(page: Page, text: String) = PageHost.tree(page).find { it.textContent == text } != null

    @Test
    fun paidPlanIsCreatedOnReturnAndTheRunningPlanIsShownLocked() {
        val uid = signIn("13800000021")["uid"] as String
        setStorageSync("uid", uid)
        val order = call(refundOrderApi.createWechatPayment(_uO("jsonrpc" to "2.0", "method" to "POST", "params" to _uO("uid" to uid, "amount" to 14.7, "type" to "sleep", "package_type" to "2元档", "days" to "7"))))
        // The trade number is read from result.data.pay_info.order_no. The stored plan carries it
        // as out_trade_no, so the page can ask the backend about this very order.
        val tradeNo = (((order["result"] as UTSJSONObject)["data"] as UTSJSONObject)["pay_info"] as UTSJSONObject)["order_no"] as String
        setStorageSync("sleepPaidPlanToCreate", _uO("days" to 7, "early_time" to "22:30:00", "plan_type" to "plan1", "refund_amount" to 2, "out_trade_no" to tradeNo))

        // an unpaid order is refused: no plan, the waiting plan is kept
        var page = openIndex()
        pumpUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertTrue(backend.sleepPlans.isEmpty())
        assertNotNull(getStorageSync("sleepPaidPlanToCreate"))
        assertTrue(shows(page, "设置早睡时间"))
        PageHost.closePage(page)

        // Setting the order's pay time on the backend, in the yyyy-MM-dd HH:mm:ss form, is what
        // turns the next opening from a refusal into a creation.
        backend.orders[tradeNo]!!.payTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        page = openIndex()
        pumpUntil("the plan created and locked") { backend.sleepPlans.isNotEmpty() && shows(page, "早睡挑战已锁定") }
        val plan = backend.sleepPlans.single()
        assertEquals(uid, plan.uid)
        assertEquals(7, plan.days)
        assertEquals(tradeNo, plan.outTradeNo)
        // Once the plan is created, the waiting entry reads back as an empty string rather than
        // null, and the check relies on that.
        assertEquals("", getStorageSync("sleepPaidPlanToCreate"))
        PageHost.closePage(page)

        // opened again, the page loads the running plan from the server
        page = openIndex()
        // The expected period joins plan.start and plan.end with " - ", the text the page must
        // render for the running plan.
        val period = plan.start.toString() + " - " + plan.end.toString()
        pumpUntil("the running plan shown") { shows(page, "22:30:00") && shows(page, period) }
        assertTrue(shows(page, "本早睡挑战已锁定，至结束日24:00前不可修改或取消"))
    }
}
