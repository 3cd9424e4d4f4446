/*
 * A no-argument callable that gives UniPageContainer.genResetDragStateFn the dragging-flag holder
 * and translate ref it was built with.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.vue.Ref
import java.util.concurrent.atomic.AtomicReference

internal class UniPageContainerResetDragStateClosure (val isDragging: AtomicReference<Boolean?>, val translateValue: Ref<Number>) : () -> Unit {
	override operator fun invoke() {
		UniPageContainer.genResetDragStateFn(isDragging, translateValue)
	}
}
