/*
 * Wraps gen_initFocusDetail_fn as a function object that takes one JSON argument. The constructor
 * captures the page's reactive refs, the atomic holders for focus type and duration, the
 * early-start window and the getFocusDetails callback. invoke forwards all of them, plus the JSON
 * object it receives, in one call. No work happens at construction, and every invoke runs against
 * the same captured Ref objects. Any write made through those refs is therefore seen by everything
 * else holding them.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import java.util.concurrent.atomic.AtomicReference
import kotlin.Unit

internal class GenPagesFocusDetailFocusDetailInitFocusDetailClosure : (UTSJSONObject) -> Unit {
    constructor(todayPlanData: Ref<UTSArray<UTSJSONObject>>, hour: Ref<Number>, minute: Ref<Number>, focusTypestr: AtomicReference<Ref<String>?>, duration: AtomicReference<Ref<Number>?>, refundAmount: Ref<Number>, beginStr: Ref<String>, diffMinStr: Ref<String>, diffMinutesParam: Ref<Number>, checked: Ref<Boolean>, monitorEnabled: Ref<Boolean>, setupTime: Ref<String>, isFailed: Ref<Boolean>, earlyStartWindowMin: Number, getFocusDetails: () -> UTSPromise<Unit>) {
        this.todayPlanData = todayPlanData
        this.hour = hour
        this.minute = minute
        this.focusTypestr = focusTypestr
        this.duration = duration
        this.refundAmount = refundAmount
        this.beginStr = beginStr
        this.diffMinStr = diffMinStr
        this.diffMinutesParam = diffMinutesParam
        this.checked = checked
        this.monitorEnabled = monitorEnabled
        this.setupTime = setupTime
        this.isFailed = isFailed
        this.earlyStartWindowMin = earlyStartWindowMin
        this.getFocusDetails = getFocusDetails
    }
    private val todayPlanData: Ref<UTSArray<UTSJSONObject>>
    private val hour: Ref<Number>
    private val minute: Ref<Number>
    private val focusTypestr: AtomicReference<Ref<String>?>
    /**
     * These two are held through AtomicReference, so the Ref they contain can be absent or swapped
     * after this object is built.
     */
    private val duration: AtomicReference<Ref<Number>?>
    private val refundAmount: Ref<Number>
    private val beginStr: Ref<String>
    private val diffMinStr: Ref<String>
    private val diffMinutesParam: Ref<Number>
    private val checked: Ref<Boolean>
    private val monitorEnabled: Ref<Boolean>
    private val setupTime: Ref<String>
    private val isFailed: Ref<Boolean>
    /**
     * Unlike the Ref fields, this plain Number is fixed when the object is constructed.
     */
    private val earlyStartWindowMin: Number
    private val getFocusDetails: () -> UTSPromise<Unit>
    /**
     * The arguments must stay in the order of gen_initFocusDetail_fn's parameters. Several
     * neighbours share the same Ref type, so a swapped pair would still compile.
     */
    override fun invoke(p0: UTSJSONObject) {
        gen_initFocusDetail_fn(todayPlanData, hour, minute, focusTypestr, duration, refundAmount, beginStr, diffMinStr, diffMinutesParam, checked, monitorEnabled, setupTime, isFailed, earlyStartWindowMin, getFocusDetails, p0)
    }
}
