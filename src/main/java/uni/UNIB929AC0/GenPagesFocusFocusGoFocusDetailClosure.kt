/*
 * Prepares and opens the focus detail page. It awaits getDesignatedPlan before reading any shared
 * values. It then removes today's completion marker for the current focus type and the stored
 * countdown and supervision timestamps. Finally it saves todayPlanData to storage and navigates
 * with hour, minute, focus type, duration, beginStr and refund amount as query parameters. The
 * caller receives navigateTo's promise.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.toString
import java.util.concurrent.atomic.AtomicReference

internal class GenPagesFocusFocusGoFocusDetailClosure(
    private val getDesignatedPlan: () -> UTSPromise<Unit>,
    private val timers: Ref<UTSArray<Number>>,
    private val focusTypestr: AtomicReference<Ref<String>?>,
    private val durationstr: AtomicReference<Ref<String>?>,
    private val beginStr: Ref<String>,
    private val designatedRefundAmount: Ref<Number>,
    private val todayPlanData: Ref<UTSArray<UTSJSONObject>>
) : suspend () -> UTSPromise<AsyncApiSuccessResult> {
    override suspend fun invoke(): UTSPromise<AsyncApiSuccessResult> {
        console.log("goFocusDetail")
        await(getDesignatedPlan())
        console.log("跳转前的参数:",  _uO(
            "hour" to timers.value[0],
            "minute" to timers.value[1],
            "focusType" to focusTypestr.get()!!.value,
            "duration" to durationstr.get()!!.value,
            "beginStr" to beginStr.value,
            "refundAmount" to designatedRefundAmount.value
        ))
        val todayStr = dayuts().format("YYYY-MM-DD")
        // The key is built from the focus type and today's YYYY-MM-DD, so only today's marker for
        // this type is removed.
        removeStorageSync("focusPlanCompleted_" + focusTypestr.get()!!.value + "_" + todayStr)
        removeStorageSync("focusCountdownEndTs")
        removeStorageSync("focusSupervisionStartTs")

        // 保存数据
        setStorageSync("todayPlanData", todayPlanData.value)
        // timers must hold at least two values, and both atomic holders must contain a Ref, or !!
        // throws. Only refund_amount is URL-encoded.
        return navigateTo(NavigateToOptions(
            url = "/pages/focusDetail/focusDetail?hour=" + timers.value[0].toString(10) + "&minute=" + timers.value[1].toString(10) + "&focusType=" + focusTypestr.get()!!.value + "&duration=" + durationstr.get()!!.value + "&beginStr=" + beginStr.value + "&refund_amount=" + encodeURIComponent("" + designatedRefundAmount.value.toString(10))
        ))
    }
}
