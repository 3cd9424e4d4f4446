package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.Ref

internal class UniPageContainerCompanionSetupClearTransitionTimerClosure1x1 (val transitionTimer: Ref<Number?>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.setupLambda15GenClearTransitionTimerFn(transitionTimer)
	}
}
