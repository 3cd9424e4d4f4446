/*
 * Fills refundAmount from the designated plan for currentDate, but only while the amount is not
 * yet positive. It reads the uid from storage and requests the plan list with the date plus the
 * current clock time. It picks the row whose type matches the current focus type, or else the
 * first row, and parses that row's refund_amount. Every failed check returns quietly and thrown
 * errors are swallowed, so on failure refundAmount keeps its previous value.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toLowerCase
import io.dcloud.uts.toString
import java.util.concurrent.atomic.AtomicReference

internal class GenPagesFocusDetailFocusDetailCreateRefundOrderResolveRefundInfoClosure(
    internal val refundAmount: Ref<Number>,
    internal val currentDate: String,
    internal val focusTypestr: AtomicReference<Ref<String>?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // An amount already above zero is kept, so once it is resolved, later calls make no
        // request.
        if (refundAmount.value > 0) {
            return;
        }
        val token = getStorageSync("uid");
        if (token == null || token == "") {
            return;
        }
        val time = dayuts().format("HH:mm:ss");
        // CurrentDay joins the passed date and the present time with a space, e.g. currentDate "D"
        // at 14:05:09 gives "D 14:05:09".
        val param = _uO("uid" to token, "CurrentDay" to "" + currentDate + " " + time);
        try {
            val ret = await(useFocus.invoke().getDesignatedPlan(param));
            // A null result or a plain string result is treated as no data.
            if (ret == null || UTSAndroid.`typeof`(ret) == "string") {
                return;
            }
            val retObj = ret as UTSJSONObject;
            if (!numberEquals(retObj.get("code") as Number, 200)) {
                return;
            }
            val data = retObj.get("data") as UTSArray<Any>;
            if (data.length <= 0) {
                return;
            }
            // Pick the plan row whose type matches the current focus type, else fall back to the first row
            var hit: UTSJSONObject? = null;
            var i: Number = 0;
            while (i < data.length) {
                val row = data.get(i) as UTSJSONObject;
                val type = row.get("type");
                // The match ignores case, and a row without a type compares as an empty string. If
                // focusTypestr holds no Ref, the !! throws and the catch below absorbs it.
                if ((if (type != null) type.toString(10) else "").toLowerCase() == focusTypestr.get()!!.value.toLowerCase()) {
                    hit = row;
                    break;
                }
                i++;
            }
            if (hit == null) {
                hit = data.get(0) as UTSJSONObject;
            }
            val amt = hit.get("refund_amount");
            // The amount is checked again after the await, so a value set while the request was
            // pending is not overwritten.
            if (refundAmount.value <= 0 && amt != null) {
                val parsed = parseFloat("" + amt.toString(10));
                // A value parseFloat cannot read, such as "abc", is stored as 0 instead of NaN.
                refundAmount.value = when(true){ isNaN(parsed) -> 0; else -> parsed };
            }
        } catch (e: Throwable) {
        }
    }
}
