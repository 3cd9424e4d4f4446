/*
 * Reacts to the payment switch. Each change bumps paymentSwitchActionSeq and mirrors the new
 * switch value into paymentSwitchEnabled. Turning the switch on requires between 3 and 28 selected
 * dates, a logged-in uid, and every range lasting at least 15 minutes. Any failed check shows a
 * message and calls closePaymentSwitchWithAnimation with this change's seq. When every check
 * passes, it stores a plan draft, clears the selection, bumps selectionClearSignal and opens the
 * payment page with the day count and the start and end times.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesFocusFocusHandlePaymentSwitchChangeClosure(
  val paymentSwitchActionSeq: Ref<Number>,
  val paymentSwitchEnabled: Ref<Boolean>,
  val event: UniSwitchChangeEvent,
  val selectedDate: Ref<UTSArray<SelecteItem>>,
  val closePaymentSwitchWithAnimation: (seq: Number) -> Unit,
  val uid: Ref<String?>,
  val blockType: Ref<String>,
  val startTime: Ref<String>,
  val endTime: Ref<String>,
  val selectionClearSignal: Ref<Number>
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        // Each change gets its own number, e.g. two quick changes get n and n+1, and each
        // rejection passes its own number to closePaymentSwitchWithAnimation.
        paymentSwitchActionSeq.value = paymentSwitchActionSeq.value + 1
        val seq = paymentSwitchActionSeq.value
        paymentSwitchEnabled.value = event.detail.value
        if (!event.detail.value) {
            return
        }
        // With 29 dates the too-many toast is shown; with 2 dates the too-few check below fires.
        if (event.detail.value && selectedDate.value.length > 28) {
            showToast(ShowToastOptions(title = "专注时间不能超过28天", icon = "none"))
            closePaymentSwitchWithAnimation(seq)
            return
        }
        if (event.detail.value && selectedDate.value.length < 3) {
            showToast(ShowToastOptions(title = "专注时间不能少于3天", icon = "none"))
            closePaymentSwitchWithAnimation(seq)
            return
        }
        if (event.detail.value && selectedDate.value.length >= 3 && selectedDate.value.length <= 28) {
            val token = uid.value
            if (token == null || token == "") {
                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                closePaymentSwitchWithAnimation(seq)
                return
            }
            // Every selected range must last at least 15 minutes
            var i: Number = 0
            while (i < selectedDate.value.length) {
                val beginTime = dayuts(selectedDate.value[i].beginTime)
                val endTime = dayuts(selectedDate.value[i].endTime)
                // The difference is measured in minutes, so 09:00 to 09:14 gives 14 and fails,
                // while 09:00 to 09:15 passes. The first short range stops the whole check.
                val diff = endTime.diff(beginTime, "minute")
                if (diff < 15) {
                    showModal(ShowModalOptions(
                        content = "专注计划的时长必须超过或等于15分钟",
                        showCancel = false
                    ))
                    closePaymentSwitchWithAnimation(seq)
                    return
                }
                i++
            }
            // Each range is stored as full YYYY-MM-DD HH:mm:ss begin and finish strings.
            val times = UTSArray<UTSJSONObject>()
            for (item in selectedDate.value) {
                times.push(_uO(
                    "begin_time" to dayuts(item.beginTime).format("YYYY-MM-DD HH:mm:ss"),
                    "finish_time" to dayuts(item.endTime).format("YYYY-MM-DD HH:mm:ss")
                ))
            }
            val draftData = UTSJSONObject()
            draftData.set("focus_type", blockType.value)
            draftData.set("time_ranges", times)
            // The day count is taken before the selection is cleared below, so the URL still
            // carries it.
            val days = selectedDate.value.length
            draftData.set("days", days)
            draftData.set("start_time", startTime.value)
            draftData.set("end_time", endTime.value)
            // The draft is written under focusPaidPlanDraft before navigating and keeps startTime
            // and endTime exactly as they are, even when empty.
            setStorageSync("focusPaidPlanDraft", draftData)
            // For the URL only, an empty start becomes 00:00:00 and an empty end becomes 23:59:59.
            val startTimeValue = if (startTime.value.length > 0) startTime.value else "00:00:00"
            val endTimeValue = if (endTime.value.length > 0) endTime.value else "23:59:59"
            selectedDate.value = UTSArray<SelecteItem>()
            // Incrementing selectionClearSignal notifies watchers that the selection was reset,
            // since the array itself was replaced.
            selectionClearSignal.value = selectionClearSignal.value + 1
            navigateTo(NavigateToOptions(url = "/pages/payment/payment?project=focus&days=" + days.toString(10) + "&start_time=" + encodeURIComponent(startTimeValue) + "&end_time=" + encodeURIComponent(endTimeValue)))
        }
    }
}
