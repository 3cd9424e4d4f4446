/*
 * A no-argument callable that holds the animating flag, instance id, component instance, entered
 * flag and transition-end listener, and passes them all to UniPageContainer.genCloseContainerFn on
 * each call.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class UniPageContainerCloseContainerClosure (val isAnimating: Ref<Boolean>, val instanceId: Ref<Number>, val instance: ComponentInternalInstance, val isEntered: Ref<Boolean>, val listenTransitionEnd: KFunction<Unit>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genCloseContainerFn(isAnimating, instanceId, instance, isEntered, listenTransitionEnd)
	}
}
