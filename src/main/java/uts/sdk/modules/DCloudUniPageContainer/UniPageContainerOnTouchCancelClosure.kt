/*
 * A no-argument handler that gives UniPageContainer.genOnTouchCancelFn the props component, the
 * dragging-flag holder and the drag-reset function.
 */
package uts.sdk.modules.DCloudUniPageContainer

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

internal class UniPageContainerOnTouchCancelClosure (val props: UniPageContainer, val isDragging: AtomicReference<Boolean?>, val resetDragState: KFunction<Unit>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genOnTouchCancelFn(props, isDragging, resetDragState)
	}
}
