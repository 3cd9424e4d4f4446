/*
 * Called with an animating type string, it forwards that string to
 * UniPageContainer.genOnAnimationEndFn with the captured animating flag, timer-clearing function,
 * show flag and component instance. The refs are passed as holders, not as copied values.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class UniPageContainerOnAnimationEndClosure (val isAnimating: Ref<Boolean>, val clearTransitionTimer: KFunction<Unit>, val showPageContainer: Ref<Boolean>, val instance: ComponentInternalInstance) : (String) -> Unit {
	override operator fun invoke(animatingType: String) {
		UniPageContainer.genOnAnimationEndFn(isAnimating, clearTransitionTimer, showPageContainer, instance, animatingType)
	}
}
