package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

internal class GenPagesIndexIndexCompanionSetupMaybeOpenSleepSupervisionClosure1x1(
    val setupTime: Ref<String>,
    val checked: Ref<Boolean>
) : () -> Unit {
    override fun invoke() {
        GenPagesIndexIndex.gen_maybeOpenSleepSupervision_fn(setupTime, checked);
    }
}
