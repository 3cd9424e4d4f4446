/*
 * A pointer-event handler that forwards each event to UniPageContainer.genOnClickOverlayFn, along
 * with the animating flag, component instance and close function it was built with.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class UniPageContainerOnClickOverlayClosure (val isAnimating: Ref<Boolean>, val instance: ComponentInternalInstance, val closeContainer: KFunction<Unit>) : (UniPointerEvent) -> Unit {
	override operator fun invoke(event: UniPointerEvent) {
		UniPageContainer.genOnClickOverlayFn(isAnimating, instance, closeContainer, event)
	}
}
