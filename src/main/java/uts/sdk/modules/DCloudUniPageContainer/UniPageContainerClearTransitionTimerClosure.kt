/*
 * Wraps the transition timer ref in a no-argument callable that passes it to
 * UniPageContainer.genClearTransitionTimerFn.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.Ref

internal class UniPageContainerClearTransitionTimerClosure (val transitionTimer: Ref<Number?>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genClearTransitionTimerFn(transitionTimer)
	}
}
