/*
 * Creates a paid sleep plan left in storage under "sleepPaidPlanToCreate" and then locks the page
 * onto it. The stored value may be an object or JSON text. Its days, early_time, plan_type and
 * refund_amount must all yield usable values, or the call returns and leaves storage alone.
 * paidPlanProcessing stops re-entry into this closure, and isSubmitting stops a run while another
 * submission is marked in progress; each flag this call sets is cleared on every exit after it.
 * Only a 200 reply removes the stored plan, sets checked and the bedtime, reloads the plan and
 * raises the lock pop-up.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal class GenPagesIndexIndexProcessPaidSleepPlanIfAnyClosure(
    val paidPlanProcessing: Ref<Boolean>,
    val uid: Ref<String>,
    val isSubmitting: Ref<Boolean>,
    val checked: Ref<Boolean>,
    val setupTime: Ref<String>,
    val setupTimeText: Ref<String>,
    val getSleepTime: () -> UTSPromise<Unit>,
    val lockShow: Ref<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (paidPlanProcessing.value) {
            return;
        }
        // A paid plan waiting to be created is kept in storage until the server accepts it.
        val stored = getStorageSync("sleepPaidPlanToCreate") ?: run {
            return;
        }
        // Parsed objects pass through, and non-empty text is parsed and must yield an object.
        // Other "object" values are cast, and everything else, including an empty string, ends the
        // call.
        val paidPlan = when {
            stored is UTSJSONObject -> stored;
            UTSAndroid.`typeof`(stored) == "string" && (stored as String).length > 0 -> run {
                try {
                    JSON.parse(stored as String) as? UTSJSONObject;
                }
                catch (e: Throwable) {
                    null
                }
            }
            ;
            UTSAndroid.`typeof`(stored) == "object" -> stored as UTSJSONObject;
            else -> null;
        } ?: run {
            return;
        }
        val days = paidPlan.get("days");
        val earlyTime = paidPlan.get("early_time");
        val planType = paidPlan.get("plan_type");
        val refundAmount = paidPlan.get("refund_amount");
        // days may be a number or text; "14" parses to 14, and unparseable text gives NaN, which
        // is rejected below.
        val numDays = if (UTSAndroid.`typeof`(days) == "number") {
            days as Number;
        } else {
            parseInt("" + days.toString(10), 10);
        }
        val timeStr = (if (earlyTime != null) {
            earlyTime.toString(10);
        } else {
            "";
        });
        val type = (if (planType != null) {
            planType.toString(10);
        } else {
            "";
        });
        val numAmount = if (UTSAndroid.`typeof`(refundAmount) == "number") {
            refundAmount as Number;
        } else {
            parseFloat("" + refundAmount.toString(10));
        }
        // These guards return before either flag is set, so an invalid stored plan never blocks
        // later calls.
        if (uid.value.length <= 0) {
            return;
        }
        if (isNaN(numDays) || numDays <= 0) {
            return;
        }
        if (timeStr.length <= 0) {
            return;
        }
        if (type.length <= 0) {
            return;
        }
        if (isNaN(numAmount) || numAmount <= 0) {
            return;
        }
        paidPlanProcessing.value = true;
        // A submission already marked in progress wins; this run backs out and clears only the
        // flag it set.
        if (isSubmitting.value) {
            paidPlanProcessing.value = false;
            return;
        }
        isSubmitting.value = true;
        showLoading(ShowLoadingOptions(title = "创建计划中", mask = true));
        // The first try covers building and sending the request; the second covers reading the
        // reply.
        val data = try {
            val create_data = _uO("uid" to uid.value, "early_time" to timeStr, "days" to numDays, "plan_type" to type, "refund_amount" to numAmount);
            val outTradeNoRaw = paidPlan.get("out_trade_no");
            val outTradeNo = if (outTradeNoRaw != null) {
                outTradeNoRaw.toString(10);
            } else {
                "";
            }
            if (outTradeNo.length > 0) {
                create_data.set("out_trade_no", outTradeNo);
            }
            val res = await(sleepApi.addSleepPlan(create_data));
            res;
        }
        catch (e: Throwable) {
            hideLoading(null);
            showToast(ShowToastOptions(title = "创建失败", icon = "none"));
            isSubmitting.value = false;
            paidPlanProcessing.value = false;
            return;
        }
        try {
            val result = data as UTSJSONObject;
            val code = result.get("code");
            // A missing code counts as 0 and fails; the server's message is shown when it has one.
            if (!numberEquals(if (code != null) code as Number else 0, 200)) {
                val message = result.get("message") as String?;
                hideLoading(null);
                showToast(ShowToastOptions(title = message ?: "创建失败", icon = "none"));
                isSubmitting.value = false;
                paidPlanProcessing.value = false;
                return;
            }
            // Storage is cleared only on success, so a failed attempt is retried on the next page
            // show.
            removeStorageSync("sleepPaidPlanToCreate");
            checked.value = true;
            // The bedtime is taken from the stored plan at once; getSleepTime then reloads the
            // period from the server without being awaited.
            setupTime.value = timeStr;
            setupTimeText.value = setupTime.value;
            getSleepTime();
            lockShow.value = true;
            hideLoading(null);
            isSubmitting.value = false;
            paidPlanProcessing.value = false;
        }
        catch (e: Throwable) {
            hideLoading(null);
            showToast(ShowToastOptions(title = "创建失败", icon = "none"));
            isSubmitting.value = false;
            paidPlanProcessing.value = false;
            return;
        }
    }
}
