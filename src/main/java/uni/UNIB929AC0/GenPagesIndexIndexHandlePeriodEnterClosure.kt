/*
 * Handles the step after a bedtime and a period are chosen. If a plan is already locked and a time
 * has been set, it only shows a modal restating the lock and the daily entry rules. Otherwise it
 * turns the period option into a day count and splits setupTime into zero-padded hour and minute.
 * It then closes the period pop-up and opens the payment page with days, hour, minute and the full
 * encoded time as query parameters.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.split
import io.dcloud.uts.slice
import io.dcloud.uts.toString
import io.dcloud.uts.compareTo
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

internal class GenPagesIndexIndexHandlePeriodEnterClosure(
    val checked: Ref<Boolean>,
    val setupTimeText: Ref<String>,
    val setupTime: Ref<String>,
    val daysPickerShow: Ref<Boolean>,
    val daysIndex: Ref<Number>,
    val longPeriodDays: Number
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An already locked plan cannot be changed; only show its rules.
        if (checked.value && setupTimeText.value != "设置早睡时间") {
            showModal(ShowModalOptions(title = "提示", content = "本早睡挑战已锁定，至结束日24:00前不可修改或取消。\n\n请在监督周期内每天${setupTime.value}前2小时内，点击表盘进入监督界面。\n\n未按时进入将判定当日挑战失败，保证金不予退还。\n\nAPP需全程联网，请自行设置监督开始提醒闹钟和结束提醒闹钟。", showCancel = false));
            daysPickerShow.value = false;
            return;
        }
        val days = if (numberEquals(daysIndex.value, 1)) {
            7;
        } else if (numberEquals(daysIndex.value, 2)) {
            14;
        } else {
            longPeriodDays;
        }
        val timeStr = setupTime.value;
        // Only the HH:mm part is split, so "22:00:00" gives "22" and "00". A shorter value such as
        // "7:5" is split whole and padded to "07" and "05".
        val timeParts = (if (timeStr.length >= 5) {
            timeStr.slice(0, 5);
        } else {
            timeStr;
        }).split(":");
        val hour = if (timeParts.length > 0) {
            timeParts[0].padStart(2, "0");
        } else {
            "00";
        }
        val minute = if (timeParts.length > 1) {
            timeParts[1].padStart(2, "0");
        } else {
            "00";
        }
        daysPickerShow.value = false;
        // early_time carries setupTime unchanged, URI-encoded because it contains colons.
        navigateTo(NavigateToOptions(url = "/pages/payment/payment?days=" + days.toString(10) + "&hour=" + hour + "&minute=" + minute + "&early_time=" + encodeURIComponent(timeStr)));
    }
}
