/*
 * Wraps the uid Ref in a no-argument callback that passes it to gen_maybeOpenFocusSupervision_fn
 * when invoked.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

internal class GenPagesIndexIndexCompanionSetupMaybeOpenFocusSupervisionClosure1x1(
    val uid: Ref<String>
) : () -> Unit {
    override fun invoke() {
        GenPagesIndexIndex.gen_maybeOpenFocusSupervision_fn(uid);
    }
}
