/*
 * Drives the app's pages and API wrappers end to end against the backend inherited from
 * BackendPageTest. The tests read and change that backend's collections (smsCodes, users, orders,
 * suggestions, sessions, sleepPlans) and its now clock directly. A typical test signs a phone
 * number in and stores the uid under the storage key "uid", where the pages read it. It opens a
 * page through PageHost and triggers events on nodes found in its VNode tree. It then waits with
 * pumpUntil until the tree or the backend shows the expected state. API replies are UTSJSONObjects
 * read by key.
 */
package uni.UNIB929AC0

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.UniRadioGroupChangeEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

/** The pages and API objects against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiBackendTest : BackendPageTest() {
    /**
     * Searches the page's current tree and returns null when nothing matches; callers use !! where
     * the node must exist.
     */
    private fun Page.find(match: (VNode) -> Boolean): VNode? = PageHost.tree(this).find(match)

    /**
     * The code may arrive as any Number type, so it is converted to Int.
     */
    private fun code(reply: UTSJSONObject) = (reply["code"] as Number).toInt()

    @Test
    fun signInByCode() {
        assertEquals(200, (call(userApi.getCode(_uO("phone" to "13800000001", "type" to 1)))["status"] as Number).toInt())
        // Chooses a code sure to differ from the one stored for this phone: if the stored code is
        // "000000" use "000001", otherwise "000000".
        val wrongCode = if (backend.smsCodes["13800000001"]!!.first == "000000") "000001" else "000000"
        val wrong = call(userApi.login(_uO("jsonrpc" to "2.0", "method" to "call", "params" to _uO("phone" to "13800000001", "code" to wrongCode))))
        // A wrong code gives a result without a uid but with a message.
        assertNull((wrong["result"] as UTSJSONObject)["uid"])
        assertNotNull((wrong["result"] as UTSJSONObject)["message"])

        val first = signIn("13800000001")
        // The first sign-in is flagged as first; a second one must return the same uid and drop
        // the flag.
        assertEquals(true, first["is_firstly"])
        val again = signIn("13800000001")
        assertEquals(first["uid"], again["uid"])
        assertEquals(false, again["is_firstly"])
    }

    @Test
    fun signInPageChecksTheFieldsCountsDownAndOpensTheInvitationPageOnFirstLogin() {
        // Registering the route lets the page navigate to the invitation page after a first login.
        PageRoutes.register("pages/invitationCode/invitationCode", GenPagesInvitationCodeInvitationCodeClass)
        val page = PageHost.openPage(GenPagesLoginCodeLoginCodeClass, "pages/loginCode/loginCode")
        fun tree() = PageHost.tree(page)
        tree().findByText("获取验证码")!!.trigger("click")
        // With no phone entered, asking for a code only shows this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        tree().findAll { it.tag == "input" }[0].trigger("input", UniInputEvent("13800000009"))
        tree().findByText("获取验证码")!!.trigger("click")
        // After a valid number the button turns into a countdown starting at 59s.
        pumpUntil("the countdown") { tree().findByText("59s") != null }
        tree().findByText("下一步")!!.trigger("click")
        // Going on without a code is refused with this toast.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast())

        // Enters the code the backend stored for this number.
        tree().findAll { it.tag == "input" }[1].trigger("input", UniInputEvent(backend.smsCodes["13800000009"]!!.first))
        tree().findByText("下一步")!!.trigger("click")
        pumpUntil("the invitation page") { PageHost.pages.last().route == "pages/invitationCode/invitationCode" }
        // A first login leaves the completion flag stored as the string "false".
        assertEquals("false", getStorageSync("invitationCodeCompleted"))
    }

    @Test
    fun feedbackPageSendsTheFeedbackAndClearsItsFields() {
        // The page takes the uid from storage, so it is stored before the page opens.
        setStorageSync("uid", signIn("13800000002")["uid"])
        val page = PageHost.openPage(GenPagesFeedbackFeedbackClass, "pages/feedback/feedback")
        // The radio group change selects the feedback type "matter".
        page.find { it.classes.contains("feedback-content-item-radio") }!!.trigger("change", UniRadioGroupChangeEvent("matter"))
        page.find { it.tag == "textarea" }!!.trigger("input", UniInputEvent("the clock stops"))
        page.find { it.tag == "input" }!!.trigger("input", UniInputEvent("mail"))
        page.find { it.tag == "button" }!!.trigger("click")

        // Waits for three things together: the suggestion is stored, the textarea is cleared and a
        // toast has appeared.
        pumpUntil("the fields cleared") { backend.suggestions.isNotEmpty() && page.find { it.tag == "textarea" }!!.props["modelValue"] == "" && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("the clock stops", backend.suggestions.single().content)
        assertEquals("matter", backend.suggestions.single().type)
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun userInfoPageSavesTheEditedNameAndShowsItAgain() {
        val uid = signIn("13800000005")["uid"] as String
        setStorageSync("uid", uid)
        val openUserInfo = { PageHost.openPage(GenPagesUserInfoUserInfoClass, "pages/userInfo/userInfo") }
        var page = openUserInfo()
        val nameInput = { p: Page -> p.find { it.tag == "input" && it.classes.contains("value") }!! }
        // Waits for the profile fetch to fill the name input.
        pumpUntil("the profile shown") { nameInput(page).props["modelValue"] == "用户0005" }
        nameInput(page).trigger("input", UniInputEvent("Ann"))
        // Typing alone saves the name; no button is pressed before the backend shows it.
        pumpUntil("the name saved") { backend.users[uid]!!.userName == "Ann" }

        PageHost.closePage(page)
        // A fresh page must fetch the saved name rather than keep the old page's state.
        page = openUserInfo()
        pumpUntil("the saved name shown") { nameInput(page).props["modelValue"] == "Ann" }
    }

    @Test
    fun userInfoPageChangesTheAvatarToTheCompressedPicture() {
        val uid = signIn("13800000006")["uid"] as String
        setStorageSync("uid", uid)
        val activity = UTSAndroid.hostActivity!!
        val picture = File.createTempFile("picked", ".png")
        // A 2000×1000 PNG in a temp file that the finally block deletes.
        ImageIO.write(BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", picture)
        try {
            val page = PageHost.openPage(GenPagesUserInfoUserInfoClass, "pages/userInfo/userInfo")
            pumpUntil("the profile shown") { page.find { it.tag == "input" && it.classes.contains("value") }!!.props["modelValue"] == "用户0006" }
            page.find { it.classes.contains("avatar-container") }!!.trigger("click")
            // The avatar click starts a picker for a result with ACTION_GET_CONTENT.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            // Returns the temp file's URI as the picked content.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            pumpUntil("the avatar saved") { backend.users[uid]!!.headPortrait.isNotEmpty() }
            // the preview shows the data URL of the picture with its longest edge brought down to 1440; the server gets its base64
            val base64 = backend.users[uid]!!.headPortrait.substringAfter("base64,")
            val image = ImageIO.read(ByteArrayInputStream(java.util.Base64.getDecoder().decode(base64)))
            // 2000×1000 scaled so the longest edge is 1440 keeps the 2:1 shape: 1440×720.
            assertEquals(listOf(1440, 720), listOf(image.width, image.height))
            val src = page.find { it.tag == "image" }!!.props["src"] as String
            assertTrue(src.startsWith("data:") && src.endsWith(";base64,$base64"))
        } finally {
            picture.delete()
        }
    }

    @Test
    fun focusPlanIsFoundInItsMonthSummary() {
        val uid = signIn("13800000003")["uid"] as String
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // Today at 10:00, so the month and day lookups below use the begin date.
        val begin = LocalDateTime.now().withHour(10).withMinute(0).withSecond(0)
        val plan = _uO("uid" to uid, "focus_type" to "once", "begin_time" to begin.format(fmt), "finish_time" to begin.plusMinutes(30).format(fmt))
        assertEquals(200, code(call(useFocus().createPlan(plan))))
        // Creating the same plan again is refused with 409.
        assertEquals(409, code(call(useFocus().createPlan(plan))))

        val year = call(useFocus().getMonolithic(_uO("uid" to uid, "year" to begin.year.toString())))
        val months = ((year["data"] as UTSJSONObject)["monolithic"] as UTSJSONObject)["months"] as UTSArray<*>
        // Months and days are zero-based lists, hence monthValue - 1 and dayOfMonth - 1.
        val month = months[begin.monthValue - 1] as UTSJSONObject
        val day = (month["days"] as UTSArray<*>)[begin.dayOfMonth - 1] as UTSJSONObject
        val session = (day["types"] as UTSArray<*>).single() as UTSJSONObject
        assertEquals("once", session["type"])
        // 10:00 to 10:30 gives 30 minutes.
        assertEquals(30, (session["duration"] as Number).toInt())
    }

    @Test
    fun paidPlanNeedsAPaidOrderAndBillPageListsItsRefund() {
        val uid = signIn("13800000004")["uid"] as String
        val order = call(refundOrderApi.createWechatPayment(_uO("jsonrpc" to "2.0", "method" to "POST", "params" to _uO("uid" to uid, "amount" to 6.3, "type" to "focus", "package_type" to "2元档", "days" to "3"))))
        // The order number comes from the payment reply's pay_info and ties the plan and refunds
        // to this order.
        val tradeNo = (((order["result"] as UTSJSONObject)["data"] as UTSJSONObject)["pay_info"] as UTSJSONObject)["order_no"] as String
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val begin = LocalDateTime.now().plusDays(1).withHour(9).withMinute(0).withSecond(0)
        val plan = _uO("uid" to uid, "focus_type" to "circle", "plan_type" to "plan1", "refund_amount" to 2, "out_trade_no" to tradeNo,
            "time_ranges" to UTSArray(_uO("begin_time" to begin.format(fmt), "finish_time" to begin.plusMinutes(20).format(fmt))))
        // While the order has no pay time, the plan is refused with 402 and no consumption order
        // is listed.
        assertEquals(402, code(call(useFocus().createPlan(plan))))
        assertEquals(0, (call(refundOrderApi.getConsumeOrder(_uO("uid" to uid)))["data"] as UTSArray<*>).size)

        // Giving the order a pay time the day before begin lets the same plan be created.
        backend.orders[tradeNo]!!.payTime = begin.minusDays(1).format(fmt)
        assertEquals(200, code(call(useFocus().createPlan(plan))))
        // The clock moves to 21 minutes past begin, one minute after the 20-minute range ends.
        backend.now = { begin.plusMinutes(21) }
        val id = ((call(useFocus().getPlanId(_uO("uid" to uid, "datetime" to begin.toLocalDate().toString(), "focus_type" to "circle"))))["data"] as UTSJSONObject)["focus_plan_id"]
        val refund = _uO("uid" to uid, "project" to "focus", "focus_plan_id" to id, "out_trade_no" to tradeNo, "refund_amount" to 2)
        assertEquals(200, code(call(refundOrderApi.createRefundOrder(refund))))
        // A second refund for the same plan and order is refused with 400.
        assertEquals(400, code(call(refundOrderApi.createRefundOrder(refund))))

        setStorageSync("uid", uid)
        val bill = PageHost.openPage(GenPagesBillBillClass, "pages/bill/bill")
        pumpUntil("the refund listed") { bill.find { it.textContent == "专注挑战保证金退还" } != null }
        // The tab's text includes the surrounding spaces, and the tag check picks the clickable
        // view.
        bill.find { it.textContent == " 服务消费 " && it.tag == "view" }!!.trigger("click")
        pumpUntil("the purchase listed") { bill.find { it.textContent == "专注挑战服务购买(3天)" } != null }
    }

    @Test
    fun closingTheAccountWaitsSevenSecondsThenDeactivatesAndSignsOut() {
        val uid = signIn("13800000006")["uid"] as String
        setStorageSync("uid", uid)
        PageRoutes.register("pages/login/login", GenPagesLoginLoginClass)
        val page = PageHost.openPage(GenPagesSettingSettingClass, "pages/setting/setting")
        // The settings page shows the signed-in uid.
        assertNotNull(page.find { it.text == uid })
        page.find { it.text == "注销账号" }!!.trigger("click")
        // Lets the confirmation dialog render before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm label counts down from 7, and clicking during the countdown does nothing.
        page.find { it.text == "确定注销(7)" }!!.trigger("click")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        page.find { it.text == "确定注销(1)" }!!.trigger("click")
        // Six seconds later the label reads (1) and the account still exists.
        assertTrue(backend.users.containsKey(uid))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the seventh second the label loses its count, and a click closes the account.
        page.find { it.text == "确定注销" }!!.trigger("click")
        pumpUntil("the login page") { PageHost.pages.lastOrNull()?.route == "pages/login/login" }
        assertNull(backend.users[uid])
        // Storage may return null once the uid is removed, so null counts as empty.
        assertEquals("", getStorageSync("uid") ?: "")
    }

    @Test
    fun sleepCalendarCountsTheEarlyNightsOfTheMonthAndOfTheYearAndAMonthCardJumpsToItsMonth() {
        val uid = signIn("13800000007")["uid"] as String
        setStorageSync("uid", uid)
        val first = java.time.LocalDate.now().withDayOfMonth(1)
        // A plan starting on the first of this month with its first two days marked done.
        backend.sleepPlans.add(server.SleepPlan(1, uid, java.time.LocalTime.of(22, 0), first, 3, "plan1", 2.0, "T1").apply {
            statuses[first] = "done"
            statuses[first.plusDays(1)] = "done"
        })
        val page = PageHost.openPage(GenPagesCalendarCalendarClass, "pages/calendar/calendar")
        // The month header reads year, two-digit month and the done-day count (2 here), and ends
        // with a space.
        val header = "${first.year}年${"%02d".format(first.monthValue)}月·累计早睡2天 "
        pumpUntil("the month's count") { page.find { it.text == header } != null }
        page.find { it.text == "年" }!!.trigger("click")
        pumpUntil("the year's total") { page.find { it.text == "${first.year}年 · 累计早睡" } != null }
        // The year view's card for this month shows the same 2.
        assertNotNull(page.find { it.classes.contains("month-header-number") && it.text == "2" })
        // a month card of the year view goes back to the month view, scrolled to that month
        val mm = "%02d".format(first.monthValue)
        page.find { it.text == "${first.year}年${mm}月" }!!.trigger("click")
        // Clicking the month card switches back and scrolls to the id "month-YYYY-MM".
        pumpUntil("the month view at that month") { page.find { it.props["scroll-into-view"] == "month-${first.year}-$mm" } != null }
    }

    @Test
    fun sleepCalendarPullLoadsTheYearBeforeAndBottomDragTheYearAfter() {
        val uid = signIn("13800000011")["uid"] as String
        setStorageSync("uid", uid)
        val y = java.time.LocalDate.now().year
        val march = java.time.LocalDate.of(y - 1, 3, 1)
        // One done day in March of last year.
        backend.sleepPlans.add(server.SleepPlan(1, uid, java.time.LocalTime.of(22, 0), march, 3, "plan1", 2.0, "T1").apply { statuses[march] = "done" })
        val page = PageHost.openPage(GenPagesCalendarCalendarClass, "pages/calendar/calendar")
        fun scroll() = page.find { it.classes.contains("calendar-box-content") }!!
        // The month view opens on this year from January, where no night is counted.
        pumpUntil("this year's months") { page.find { it.text == "${y}年01月·累计早睡0天 " } != null }
        // month view: pulling down loads the year before, from its January
        scroll().trigger("refresherrefresh", UniRefresherEvent())
        pumpUntil("last year's months") { page.find { it.text == "${y - 1}年03月·累计早睡1天 " } != null }
        // The earlier year is loaded from its January, whose label reads "year/01".
        assertNotNull(page.find { it.text == "${y - 1}/01" })
        // The refresher is reset once the load completes.
        assertEquals(false, scroll().props["refresher-triggered"])
        // a drag held at the bottom of the month view loads the year after, a pull the one before again
        scroll().trigger("touchstart")
        scroll().trigger("scrolltolower", UniScrollToLowerEvent())
        // Real time passes between reaching the bottom and lifting the finger, as in a held drag.
        Thread.sleep(50)
        scroll().trigger("touchend")
        // From last year, a drag at the bottom brings this year back, seen here by its April
        // header.
        pumpUntil("this year's April") { page.find { it.text == "${y}年04月·累计早睡0天 " } != null }
        scroll().trigger("refresherrefresh", UniRefresherEvent())
        pumpUntil("last year's months again") { page.find { it.text == "${y - 1}年03月·累计早睡1天 " } != null }
        // year view follows that year; a drag held at the bottom loads the next year, a pull the one before again
        page.find { it.text == "年" }!!.trigger("click")
        // The year view opens on the year the month view was showing, last year.
        pumpUntil("last year's total") { page.find { it.text == "${y - 1}年 · 累计早睡" } != null }
        scroll().trigger("touchstart")
        scroll().trigger("scrolltolower", UniScrollToLowerEvent())
        Thread.sleep(50)
        scroll().trigger("touchend")
        pumpUntil("this year's total") { page.find { it.text == "${y}年 · 累计早睡" } != null }
        // This year's total is 0, since the only done day is last year's.
        assertNotNull(page.find { it.classes.contains("month-header-number") && it.text == "0" })
        scroll().trigger("refresherrefresh", UniRefresherEvent())
        pumpUntil("last year's total again") { page.find { it.text == "${y - 1}年 · 累计早睡" } != null }
        assertNotNull(page.find { it.classes.contains("month-header-number") && it.text == "1" })
    }

    @Test
    fun calendarsShowNextYearsJanuaryToMarch() {
        val uid = signIn("13800000012")["uid"] as String
        setStorageSync("uid", uid)
        val y = java.time.LocalDate.now().year
        // a 21-day early-bedtime plan from 20 December runs to 9 January; the 2nd is kept
        backend.sleepPlans.add(server.SleepPlan(1, uid, java.time.LocalTime.of(22, 0), java.time.LocalDate.of(y, 12, 20), 21, "plan1", 2.0, "T1").apply { statuses[java.time.LocalDate.of(y + 1, 1, 2)] = "done" })
        val sleep = PageHost.openPage(GenPagesCalendarCalendarClass, "pages/calendar/calendar")
        pumpUntil("the months") { sleep.find { it.text == "${y}年01月·累计早睡0天 " } != null }
        sleep.find { it.text == "年" }!!.trigger("click")
        // The year view adds a block for next year's January to March.
        pumpUntil("the next year's block") { sleep.find { it.text == "${y + 1}年1-3月 · 累计早睡" } != null }
        val january = sleep.find { it.classes.contains("month-container") && it.find { n -> n.text == "${y + 1}年01月" } != null }!!
        // January holds the plan's 9 days, 1 to 9 January, and each box's classes other than "box"
        // give its status: only the second is done.
        assertEquals(listOf("todo", "done") + List(7) { "todo" }, january.findAll { it.classes.contains("box") }.flatMap { it.classes - "box" })

        // a focus plan on 7 January is drawn in next January's month
        backend.sessions.add(server.FocusSession(2, uid, "circle", LocalDateTime.of(y + 1, 1, 7, 9, 0), LocalDateTime.of(y + 1, 1, 7, 9, 30), "plan1", 2.0, "T2"))
        val focus = PageHost.openPage(GenPagesFocusCalendarFocusCalendarClass, "pages/focusCalendar/focusCalendar")
        // The focus calendar must also build next year's January, with a canvas drawing the 7
        // January session.
        pumpUntil("next January's plan") { focus.find { it.props["id"] == "month-${y + 1}-01" }?.find { it.tag == "canvas" } != null }
    }

    @Test
    fun focusCalendarSumsTheSucceededMinutesOfTheMonth() {
        val uid = signIn("13800000008")["uid"] as String
        setStorageSync("uid", uid)
        val begin = LocalDateTime.now().withDayOfMonth(1).withHour(8).withMinute(0).withSecond(0).withNano(0)
        backend.sessions.add(server.FocusSession(1, uid, "circle", begin, begin.plusMinutes(25), null, 0.0, null))
        // The 40-minute session failed after 5 minutes, so only the 25-minute one should count.
        backend.sessions.add(server.FocusSession(2, uid, "square", begin.plusHours(1), begin.plusHours(1).plusMinutes(40), null, 0.0, null).apply { failedAt = begin.plusHours(1).plusMinutes(5) })
        // The clock is set to the next day so both sessions are over.
        backend.now = { begin.plusDays(1) }
        val page = PageHost.openPage(GenPagesFocusCalendarFocusCalendarClass, "pages/focusCalendar/focusCalendar")
        // Only succeeded minutes are summed: 25, not 30 or 65.
        pumpUntil("the month's minutes") { page.find { it.text == " 累计专注25分钟 " } != null }
    }
}
