/*
 * Captures the setup time, day index, long period days and period text refs, and on each call
 * passes all four unchanged to GenPagesIndexIndex.gen_updatePeriodText_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

internal class GenPagesIndexIndexUpdatePeriodTextClosure(
    val setupTime: Ref<String>,
    val daysIndex: Ref<Number>,
    val longPeriodDays: Number,
    val periodText: Ref<String>
) : () -> Unit {
    override fun invoke() {
        GenPagesIndexIndex.gen_updatePeriodText_fn(setupTime, daysIndex, longPeriodDays, periodText);
    }
}
