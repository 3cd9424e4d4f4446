/*
 * Forwards each touch event to UniPageContainer.genOnTouchStartFn with the props component and the
 * AtomicReference holders for start X, start Y, start time and dragging. The callee can therefore
 * write those holders as well as read them.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.runtime.UniTouchEvent
import java.util.concurrent.atomic.AtomicReference

internal class UniPageContainerOnTouchStartClosure (val props: UniPageContainer, val touchStartX: AtomicReference<Number?>, val touchStartY: AtomicReference<Number?>, val touchStartTime: AtomicReference<Number?>, val isDragging: AtomicReference<Boolean?>) : (UniTouchEvent) -> Unit {
	override operator fun invoke(event: UniTouchEvent) {
		UniPageContainer.genOnTouchStartFn(props, touchStartX, touchStartY, touchStartTime, isDragging, event)
	}
}
