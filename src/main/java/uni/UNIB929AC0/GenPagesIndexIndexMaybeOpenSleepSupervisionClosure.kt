/*
 * Adapts gen_maybeOpenSleepSupervision_fn to a no-argument click handler over the two refs.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

internal class GenPagesIndexIndexMaybeOpenSleepSupervisionClosure(
    val setupTime: Ref<String>,
    val checked: Ref<Boolean>
) : () -> Unit {
    override fun invoke() {
        GenPagesIndexIndex.gen_maybeOpenSleepSupervision_fn(setupTime, checked);
    }
}
