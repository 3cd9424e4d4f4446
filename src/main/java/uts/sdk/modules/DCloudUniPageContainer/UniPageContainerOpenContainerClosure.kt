/*
 * A no-argument callable that passes to UniPageContainer.genOpenContainerFn the show, entered and
 * animating refs, the instance id ref, the component instance, and the drag-reset and
 * transition-end functions it captured.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class UniPageContainerOpenContainerClosure (val showPageContainer: Ref<Boolean>, val isEntered: Ref<Boolean>, val instanceId: Ref<Number>, val resetDragState: KFunction<Unit>, val instance: ComponentInternalInstance, val isAnimating: Ref<Boolean>, val listenTransitionEnd: KFunction<Unit>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genOpenContainerFn(showPageContainer, isEntered, instanceId, resetDragState, instance, isAnimating, listenTransitionEnd)
	}
}
