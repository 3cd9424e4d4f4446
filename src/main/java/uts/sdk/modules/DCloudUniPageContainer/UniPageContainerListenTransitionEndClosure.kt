/*
 * Takes an animating type string and passes it to UniPageContainer.genListenTransitionEndFn,
 * together with the timer-clearing function, timer ref, props component and animation-end callback
 * captured at construction.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class UniPageContainerListenTransitionEndClosure (val clearTransitionTimer: KFunction<Unit>, val transitionTimer: Ref<Number?>, val props: UniPageContainer, val onAnimationEnd: KFunction<Unit>) : (String) -> Unit {
	override operator fun invoke(animatingType: String) {
		UniPageContainer.genListenTransitionEndFn(clearTransitionTimer, transitionTimer, props, onAnimationEnd, animatingType)
	}
}
