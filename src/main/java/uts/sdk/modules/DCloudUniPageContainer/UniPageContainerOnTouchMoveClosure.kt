/*
 * Forwards each touch event to UniPageContainer.genOnTouchMoveFn with the props component, the
 * start X and Y holders, the dragging flag and the translate ref. The holders themselves are
 * passed, not their values at construction.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference

internal class UniPageContainerOnTouchMoveClosure (val props: UniPageContainer, val touchStartX: AtomicReference<Number?>, val touchStartY: AtomicReference<Number?>, val isDragging: AtomicReference<Boolean?>, val translateValue: Ref<Number>) : (UniTouchEvent) -> Unit {
	override operator fun invoke(event: UniTouchEvent) {
		UniPageContainer.genOnTouchMoveFn(props, touchStartX, touchStartY, isDragging, translateValue, event)
	}
}
