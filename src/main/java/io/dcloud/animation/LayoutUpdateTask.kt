/*
 * Applies a computed flex layout to one live element. It adds any offset from a virtual parent to
 * the position, detects a size change against the last recorded size, and pushes the position and
 * size to the component data. It then lets the layoutApplier apply the layout and fires resize
 * observers.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.flexbox.FlexDisplay
import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniListItemElementImpl

class LayoutUpdateTask(
    private val element: UniElementImpl,
    private val renderer: DomRenderer
) : IDomTask {
    override fun exec() {
        if (!element.isDestroy) {
            val parent = element.parent
            var posX = element.layoutX
            var posY = element.layoutY
            // Example: with layoutX 10 and a virtual parent whose accumulated offset x is 5, posX
            // becomes 15.
            if (parent != null && parent.isVirtualNode) {
                val offset = DomRenderer.LayoutOffset()
                renderer.addVirtualOffset(parent, offset)
                posX += offset.x
                posY += offset.y
            }
            // The new size is stored as the last size as soon as a change is seen, so the next run
            // with the same size reports no change.
            val sizeChanged = if (element.layoutWidth != element.lastLayoutWidth || element.layoutHeight != element.lastLayoutHeight) {
                element.lastLayoutWidth = element.layoutWidth;
                element.lastLayoutHeight = element.layoutHeight;
                true
            } else {
                false
            }
            if (element.component != null) {
                val component = element.component
                component?.let {
                    val componentData = it.componentData;
                    // Elements with display none keep their previous component data size.
                    if (componentData != null && element.layoutDisplay !== FlexDisplay.NONE) {
                        componentData!!.setLayoutSize(posX, posY, element.layoutWidth, element.layoutHeight);
                    }
                }
            }
            // A list item whose component append failed is always applied; any other element is
            // applied only when it is not lazy.
            val measureCondition = when {
                element is UniListItemElementImpl && element.appendComponentError -> {
                    true
                }
                !element.lazy -> true
                else -> false
            }
            if (measureCondition) {
                renderer.layoutApplier.applyLayout(element, posX, posY, element.layoutWidth, element.layoutHeight);
                // Resize observers fire only when the layout was applied and the size changed.
                if (sizeChanged) {
                    element.executeResizeObserver()
                }
            }
        }
    }
}
