/*
 * Takes a focus plan left in local storage under "focusPaidPlanToCreate", checks it, sends it to
 * the focus service's createPlan, then resets the page's selection state and reloads its data. The
 * stored value may be a parsed object or JSON text. A missing uid, type, positive refund amount or
 * usable time range ends the call silently and leaves storage untouched. The
 * focusPaidPlanProcessing ref guards against overlapping runs: it is set just before the request
 * and cleared on every path after it. Only a 200 reply removes the stored plan and its draft, so a
 * rejected or failed attempt stays stored for another try.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.substring
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Creates the focus plan that was stored before payment, then refreshes the page data.
 */
internal class GenPagesFocusFocusProcessPaidFocusPlanIfAnyClosure(
    val focusPaidPlanProcessing: Ref<Boolean>,
    val uid: Ref<String>,
    val selectedDate: Ref<UTSArray<SelecteItem>>,
    val selectionClearSignal: Ref<Number>,
    val selectCalendarShow: Ref<Boolean>,
    val paymentSwitchEnabled: Ref<Boolean>,
    val startTime: Ref<String>,
    val localTimeUpdates: Ref<UTSJSONObject>,
    val getMonolithicList: () -> UTSPromise<Unit>,
    val getFocusDetails: () -> UTSPromise<Unit>,
    val getDesignatedPlan: () -> UTSPromise<Unit>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Returns at once while an earlier call is still waiting on createPlan, so the same stored
        // plan is not submitted twice.
        if (focusPaidPlanProcessing.value) {
            return
        }
        // A null read means no paid plan is waiting.
        val paidPlanData = uni_getStorageSync("focusPaidPlanToCreate")
        if (paidPlanData == null) {
            return
        }
        var pendingPlan: UTSJSONObject? = null
        // Storage can hand back an already-parsed object or the raw JSON text, so both forms are
        // brought into pendingPlan here.
        if (paidPlanData is UTSJSONObject) {
            pendingPlan = paidPlanData
        } else {
            if (UTSAndroid.`typeof`(paidPlanData) === "string") {
                // An empty string, text that fails to parse, or text that parses to something
                // other than an object leaves pendingPlan null, and the call ends just below.
                if ((paidPlanData as String).length > 0) {
                    try {
                        pendingPlan = (JSON.parse(paidPlanData as String) as UTSJSONObject)
                    }
                    catch (e: Throwable) {
                        pendingPlan = null
                    }
                }
                if (pendingPlan == null) {
                    return
                }
            } else {
                // Other values reporting as "object" are cast directly; numbers, booleans and the
                // like end the call.
                if (UTSAndroid.`typeof`(paidPlanData) === "object") {
                    pendingPlan = (paidPlanData as UTSJSONObject)
                } else {
                    return
                }
            }
        }
        val focusType = pendingPlan.get("focus_type")
        val timeRanges = pendingPlan.get("time_ranges")
        val planType = pendingPlan.get("plan_type")
        val refundAmount = pendingPlan.get("refund_amount")
        // Numeric or string fields become strings, so a stored focus_type of 2 becomes "2"; a
        // missing field becomes the empty string, which the checks below reject.
        val focusTypeStr: String = if (focusType != null) toString_number_nullable(focusType, 10) else ""
        val planTypeStr: String = if (planType != null) toString_number_nullable(planType, 10) else ""
        // refund_amount may be stored as a number or as text; text goes through parseFloat, so
        // "9.9" gives 9.9 and non-numeric text gives NaN.
        val refundAmountNum: Number = if (UTSAndroid.`typeof`(refundAmount) === "number") refundAmount as Number else parseFloat("" + toString_number_nullable(refundAmount, 10));
        if (uid.value == null || uid.value == "") {
            return
        }
        if (focusTypeStr.length <= 0) {
            return
        }
        if (planTypeStr.length <= 0) {
            return
        }
        // NaN, zero and negative refunds all end the call, so only a positive amount is ever sent.
        if (isNaN(refundAmountNum) || refundAmountNum <= 0) {
            return
        }
        if (timeRanges == null) {
            return
        }
        // A time_ranges value that is not an array makes this cast throw out of the call, before
        // any loading indicator or request.
        val timeRangesArray = timeRanges as UTSArray<Any?>
        if (timeRangesArray.length <= 0) {
            return
        }
        // Each range is rebuilt with string times and the plan-level plan_type and refund_amount
        // copied in. A range missing either time is skipped, so two stored ranges where one lacks
        // finish_time yield one formatted range.
        val formattedTimeRanges: UTSArray<UTSJSONObject> = UTSArray()
        val companion = GenPagesFocusFocus.Companion;
        var i: Number = 0
        while(i < timeRangesArray.length){
            val range = timeRangesArray.get(i) as UTSJSONObject
            val beginTime = range.get("begin_time")
            val finishTime = range.get("finish_time")
            val beginTimeStr: String = if (beginTime != null) toString_number_nullable(beginTime, 10) else ""
            val finishTimeStr: String = if (finishTime != null) toString_number_nullable(finishTime, 10) else ""
            if (beginTimeStr.length <= 0 || finishTimeStr.length <= 0) {
                i++
                continue
            }
            val timeRange = UTSJSONObject()
            timeRange.set("begin_time", beginTimeStr)
            timeRange.set("finish_time", finishTimeStr)
            timeRange.set("plan_type", planTypeStr)
            timeRange.set("refund_amount", refundAmountNum)
            formattedTimeRanges.push(timeRange)
            i++
        }
        // If every range was skipped there is nothing to create, and the stored plan is left as
        // is.
        if (formattedTimeRanges.length <= 0) {
            return
        }
        // The flag is set only after all validation passes, so a rejected plan never blocks later
        // calls.
        focusPaidPlanProcessing.value = true
        uni_showLoading(ShowLoadingOptions(title = "创建计划中", mask = true))
        try {
            val requestData = UTSJSONObject()
            requestData.set("uid", uid.value)
            requestData.set("focus_type", focusTypeStr)
            requestData.set("plan_type", planTypeStr)
            requestData.set("refund_amount", refundAmountNum)
            requestData.set("time_ranges", formattedTimeRanges)
            // out_trade_no is sent only when the stored plan carries a non-empty one.
            val outTradeNo = pendingPlan.get("out_trade_no")
            val outTradeNoStr: String = if (outTradeNo != null) toString_number_nullable(outTradeNo, 10) else ""
            if (outTradeNoStr.length > 0) {
                requestData.set("out_trade_no", outTradeNoStr)
            }
            val res = (useFocus()).createPlan(requestData).await() as UTSJSONObject
            val resDataRaw = res.get("code")
            // A missing code counts as 0, which falls into the failure branch.
            val resData: Number = (resDataRaw as Number?) ?: 0
            if (numberEquals(resData, 200)) {
                // Both stored entries are removed only after a 200 reply, so a failed attempt can
                // be retried from storage.
                uni_removeStorageSync("focusPaidPlanToCreate")
                uni_removeStorageSync("focusPaidPlanDraft")
                // Clears the calendar selection and bumps selectionClearSignal, so it has a new
                // value on every success.
                selectedDate.value = UTSArray()
                selectionClearSignal.value += 1
                selectCalendarShow.value = false
                paymentSwitchEnabled.value = false
                uni_hideLoading(null)
                var mindfulText = "专注挑战创建成功，请在挑战日"
                // The modal names the start time as HH:mm taken from startTime when it holds a
                // real value, so "07:30:00" becomes "07:30". Otherwise it falls back to the
                // begin_time stored for this focus type in localTimeUpdates, or to nothing.
                if (!(startTime.value == null || startTime.value === "" || startTime.value.includes("null"))) {
                    mindfulText += if (startTime.value.length >= 5) startTime.value.substring(0, 5) else startTime.value;
                } else {
                    val focusUpdate = (localTimeUpdates.value.get(focusTypeStr) as UTSJSONObject?)
                    val focusBeginRaw: String? = focusUpdate?.get("begin_time") as String?
                    val focusBegin: String = if (focusBeginRaw == null || focusBeginRaw === "") "" else focusBeginRaw
                    mindfulText += focusBegin;
                }
                mindfulText += "前10分钟内，点击上方表盘进入监督界面。\n\n未按时进入将判定当日挑战失败，保证金不予退还。\n\nAPP需全程联网，请自行设置监督开始提醒闹钟和结束提醒闹钟。"
                uni_showModal(ShowModalOptions(content = mindfulText, showCancel = false))
                // The three reloads run one after another after the modal opens; the loading
                // indicator is already hidden by then.
                try {
                    getMonolithicList().await()
                    getFocusDetails().await()
                    getDesignatedPlan().await()
                } catch (refreshError: Throwable) {
                    // The plan is already created; a failed data refresh leaves it in place.
                }
            } else {
                // The server's message is shown when present, otherwise a default failure text;
                // the stored plan is kept for a retry.
                val resMsgRaw = res.get("message") as String?
                val resMsg: String = resMsgRaw ?: "专注计划创建失败"
                uni_hideLoading(null)
                uni_showToast(ShowToastOptions(title = resMsg, icon = "none"))
            }
            focusPaidPlanProcessing.value = false
        } catch (error: Throwable) {
            // Any exception from building or sending the request lands here, and the stored plan
            // stays for another attempt.
            uni_hideLoading(null)
            uni_showToast(ShowToastOptions(title = "创建失败", icon = "none"))
            focusPaidPlanProcessing.value = false
        }
    }
}
