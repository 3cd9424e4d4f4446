/*
 * Every test seeds the backend's users, sessions or orders, opens the focus page as user "u1" and
 * drives it through shared helpers: openBlock selects and re-clicks a plan block, and pick sets
 * the start/end picker's columns and confirms. Results are read from the newest alert dialog, the
 * newest toast, local storage keys and the backend's sessions and orders. The newest dialog and
 * toast persist across steps, so checks either wait for a specific text or reset the dialogs
 * first.
 */
package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.getCanvasElement
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.FocusSession
import server.User
import java.time.LocalDateTime
import java.time.LocalTime

// The focus tab against the backend stand-in: today's plan shown in its block and its type locked with the page's
// message; a start/end choice or a countdown under 15 minutes is refused, a valid start/end opens the date calendar
// and a valid countdown creates a once plan; the paid switch takes 3 or more picked days to the payment page and
// the paid plan waiting on return is created once its order is paid.
@RunWith(RobolectricTestRunner::class)
class FocusPageTest : BackendPageTest() {
    /**
     * Gives "" when no dialog exists yet, so the callers' equality and startsWith checks need no
     * null handling.
     */
    private fun latestModal() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } ?: ""

    /**
     * The uid is stored before the page opens, so the page loads the plans of "u1" from the
     * backend.
     */
    private fun openFocus(): Page {
        setStorageSync("uid", "u1")
        val page = PageHost.openPage(GenPagesFocusFocusClass, "pages/focus/focus")
        // Waits for the triangle block because pick uses it for every start/end choice.
        pumpUntil("the plan blocks") { PageHost.tree(page).find { it.props["src"] == focusTriangleImage } != null }
        return page
    }

    // the first click on a block selects its type, a click on the selected block checks the lock and opens the start/end picker
    private fun openBlock(page: Page, image: String) {
        // The block is looked up again on each use because the tree is rebuilt once the looper has
        // run.
        fun block() = PageHost.tree(page).find { it.props["src"] == image }!!
        // If the block is not yet inside the active item, a first click selects it and the looper
        // runs so the second click lands on the selected block.
        if (PageHost.tree(page).findByClass("focus-plan-item-active")?.find { it.props["src"] == image } == null) {
            block().trigger("click")
            shadowOf(Looper.getMainLooper()).idle()
        }
        block().trigger("click")
    }

    /**
     * Going by the assertions below, the indexes are start hour, start minute, end hour and end
     * minute: (9, 0, 9, 15) gives 09:00 to 09:15.
     */
    private fun pick(page: Page, vararg indexes: Int) {
        openBlock(page, focusTriangleImage)
        pumpUntil("the start/end picker") { PageHost.tree(page).findByText("确定") != null }
        // The Int varargs are boxed to Number to build the picker event's value array.
        PageHost.tree(page).find { it.tag == "picker-view" }!!.trigger("change", UniPickerViewChangeEvent(_uA(*indexes.map { it as Number }.toTypedArray())))
        PageHost.tree(page).findByText("确定")!!.trigger("click")
        // Lets the confirm click's handlers finish before the caller reads the dialog or the tree.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun todaysPlanShownAndFifteenMinuteMinimum() {
        backend.users["u1"] = User("u1", "13800000010")
        // Before noon the plan goes at 20:00, otherwise at 01:00, so it stays on today's date and
        // at least 8 hours from the current time.
        val hour = if (LocalTime.now().hour < 12) 20 else 1
        val begin = LocalDateTime.now().withHour(hour).withMinute(0).withSecond(0).withNano(0)
        backend.sessions.add(FocusSession(backend.newId(), "u1", "circle", begin, begin.plusMinutes(30), "plan1", 2.0, "T1"))
        val page = openFocus()
        fun tree() = PageHost.tree(page)
        // Two-digit hours: for hour 1 the labels are "01:00" and "01:30".
        val from = "%02d:00".format(hour)
        val to = "%02d:30".format(hour)
        pumpUntil("today's plan") { tree().findByText(from) != null && tree().findByText(to) != null }
        // today's circle plan locks its type: the message instead of the picker
        openBlock(page, focusCircleImage)
        pumpUntil("the lock message") { latestModal().startsWith("本专注挑战已锁定，至结束日24:00前不可修改或取消。") }
        // No confirm button means the start/end picker never opened.
        assertNull(tree().findByText("确定"))

        // 09:00 to 09:14 is 14 minutes, one under the minimum, so the message appears and the date
        // calendar stays closed.
        pick(page, 9, 0, 9, 14)
        assertEquals("专注计划的时长必须超过或等于15分钟", latestModal())
        assertNull(tree().findByText("专注日期选择· "))
        // 09:00 to 09:15 is exactly 15 minutes and is accepted; the chosen start is kept in
        // storage.
        pick(page, 9, 0, 9, 15)
        pumpUntil("the date calendar") { tree().findByText("专注日期选择· ") != null }
        assertEquals("09:00:00", getStorageSync("startTime"))

        val countdown = tree().find { it.props["text"] == "修改专注倒计时" }!!
        // The same refusal message was already shown at the 14-minute pick, so without this reset
        // the next check would pass on the old dialog.
        ShadowAlertDialog.reset()
        countdown.trigger("change", _uO("hour" to 0, "minute" to 14))
        assertEquals("专注计划的时长必须超过或等于15分钟", latestModal())
        countdown.trigger("change", _uO("hour" to 0, "minute" to 20))
        // the plan begins in 10 minutes and lasts the 20 picked, past midnight too
        pumpUntil("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("专注倒计时设置成功", ShadowToast.getTextOfLatestToast())
        // Exactly one session of type "once" must exist, owned by "u1".
        val once = backend.sessions.single { it.type == "once" }
        assertEquals("u1", once.uid)
        assertEquals(20L, java.time.Duration.between(once.begin, once.finish).toMinutes())
    }

    // 18:00-18:30 is 270° to 277.5° on the 24-hour dial (0° at the top, clockwise)
    @Test
    fun todaysPlanArcSitsAtItsHoursOnTheClock() {
        backend.users["u1"] = User("u1", "13800000013")
        val today = LocalDate.now()
        // The backend's clock is fixed at 08:00 today, so the 18:00 plan lies ahead whatever the
        // real time is.
        backend.now = { today.atTime(8, 0) }
        backend.sessions.add(FocusSession(backend.newId(), "u1", "circle", today.atTime(18, 0), today.atTime(18, 30), "plan1", 2.0, "T1"))
        val page = openFocus()
        // The clock is found as the component whose proxy is the clock class, so its ring canvas
        // can be read.
        val clock = PageHost.tree(page).find { it.component?.proxy is GenComponentClockClockNew }!!.component!!.proxy!!
        // the dial angles (first and last, to half a degree) of each ring piece drawn that is not a whole ring
        fun arcs(): List<Pair<Double, Double>> {
            // Empty until the ring canvas exists, so pumpUntil keeps polling.
            val bitmap = getCanvasElement(clock, "ringCanvas")?.bitmap ?: return emptyList()
            // Each path point's angle about the bitmap centre comes from atan2 (0° at the right,
            // clockwise since y grows down); adding 450 and taking mod 360 puts 0° at the top: a
            // point straight above gives (-90 + 450) % 360 = 0, one on the left (90 + 450) % 360 =
            // 180... plus the 18:00 point at 180 + 450 - 360 = 270, matching 18/24 × 360. Spans of
            // 180° or more are whole rings and are dropped; rounding to half degrees and distinct
            // merge repeated paths.
            return shadowOf(bitmap).description.lines().filter { it.startsWith("Path ") }.map { path ->
                Regex("Point\\(([-0-9.]+),([-0-9.]+),").findAll(path).map { (Math.toDegrees(Math.atan2(it.groupValues[2].toDouble() - bitmap.height / 2.0, it.groupValues[1].toDouble() - bitmap.width / 2.0)) + 450) % 360 }.toList()
            }.filter { it.max() - it.min() < 180 }.map { Math.round(it.min() * 2) / 2.0 to Math.round(it.max() * 2) / 2.0 }.distinct()
        }
        pumpUntil("the plan's arc") { arcs().isNotEmpty() }
        assertEquals(listOf(270.0 to 277.5), arcs())
    }

    @Test
    fun paidSwitchGoesToPaymentAndThePaidPlanIsCreatedOnReturn() {
        backend.users["u1"] = User("u1", "13800000012")
        // Registers the payment route so the switch can open the payment page.
        PageRoutes.register("pages/payment/payment", GenPagesPaymentPaymentClass)
        val page = openFocus()
        fun tree() = PageHost.tree(page)
        pick(page, 9, 0, 9, 15)
        pumpUntil("the date calendar") { tree().findByText("专注日期选择· ") != null }
        // The next three days from tomorrow, so no picked day is today.
        val days = (1L..3L).map { LocalDate.now().plusDays(it) }
        fun click(d: LocalDate) {
            // Month blocks carry ids such as "month-2026-03"; inside, the first text cell whose
            // content is the day number is clicked.
            val month = tree().find { it.props["id"] == "month-%d-%02d".format(d.year, d.monthValue) }!!
            month.findAll { it.classes.contains("text") }.first { it.textContent == d.dayOfMonth.toString() }.trigger("click")
        }
        fun switchOn() {
            tree().find { it.tag == "switch" }!!.trigger("change", UniSwitchChangeEvent(true))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two days picked, then the switch: refused with the 3-day minimum toast.
        days.take(2).forEach { click(it) }
        switchOn()
        assertEquals("专注时间不能少于3天", ShadowToast.getTextOfLatestToast())
        click(days[2])
        switchOn()
        pumpUntil("the payment page") { PageHost.pages.last().route == "pages/payment/payment" }
        // The draft keeps the triangle type and one 09:00 to 09:15 range per picked day, in day
        // order.
        val draft = getStorageSync("focusPaidPlanDraft") as UTSJSONObject
        assertEquals("triangle", draft["focus_type"])
        assertEquals(days.map { "$it 09:00:00 $it 09:15:00" }, (draft["time_ranges"] as UTSArray<*>).map { it as UTSJSONObject }.map { "${it["begin_time"]} ${it["finish_time"]}" })

        // back from payment with the plan waiting: refused while its order is unpaid, created once it is paid
        val order = call(refundOrderApi.createWechatPayment(_uO("jsonrpc" to "2.0", "method" to "POST", "params" to _uO("uid" to "u1", "amount" to 6, "type" to "focus", "package_type" to "2元档", "days" to "3"))))
        // With the jsonrpc-wrapped request, the order number sits under result, data, pay_info,
        // order_no.
        val tradeNo = (((order["result"] as UTSJSONObject)["data"] as UTSJSONObject)["pay_info"] as UTSJSONObject)["order_no"] as String
        setStorageSync("focusPaidPlanToCreate", _uO("focus_type" to draft["focus_type"], "time_ranges" to draft["time_ranges"], "days" to 3, "plan_type" to "plan1", "refund_amount" to 2, "out_trade_no" to tradeNo))
        // Returning to the focus page makes it try the waiting plan; the order has no pay time
        // yet, so the backend refuses it.
        navigateBack(null)
        pumpUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertTrue(backend.sessions.none { it.type == "triangle" })
        backend.orders[tradeNo]!!.payTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // Hiding and showing the page again repeats its on-show attempt, now with the order paid.
        PageHost.hidePage(page)
        PageHost.showPage(page)
        pumpUntil("the plan created") { backend.sessions.count { it.type == "triangle" } == 3 }
        // One session per picked day, each beginning at 09:00.
        assertEquals(days.map { it.atTime(9, 0) }, backend.sessions.filter { it.type == "triangle" }.map { it.begin })
        assertTrue(backend.sessions.all { it.outTradeNo == tradeNo })
        pumpUntil("the message") { latestModal().startsWith("专注挑战创建成功，请在挑战日09:00前10分钟内") }
        // The waiting plan's storage entry reads back as an empty string once the plan is created.
        assertEquals("", getStorageSync("focusPaidPlanToCreate"))
    }
}
