/*
 * A no-argument handler that forwards to UniPageContainer.genOnTouchEndFn the props component, the
 * dragging and start-time holders, the translate ref, two numeric limits fixed at construction,
 * and the reset and close functions.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

internal class UniPageContainerOnTouchEndClosure (val props: UniPageContainer, val isDragging: AtomicReference<Boolean?>, val touchStartTime: AtomicReference<Number?>, val translateValue: Ref<Number>, val maxSliderDistance: Number, val minSliderVelocity: Number, val resetDragState: KFunction<Unit>, val closeContainer: KFunction<Unit>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genOnTouchEndFn(props, isDragging, touchStartTime, translateValue, maxSliderDistance, minSliderVelocity, resetDragState, closeContainer)
	}
}
