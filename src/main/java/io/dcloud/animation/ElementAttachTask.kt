/*
 * A deferred task that places a child element under its parent at the given index, first swapping
 * a virtual anchor for a real node when the renderer finds one.
 */
package io.dcloud.animation

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl

class ElementAttachTask(
    private val anchor: UniElementImpl?,
    private val renderer: DomRenderer,
    private val child: UniElementImpl,
    private val parentNode: UniElementImpl,
    private val index: Int
) : IDomTask {
    override fun exec() {
        var anchorFind = anchor;
        // A virtual anchor is kept as it is when findAnchor returns null.
        if (anchorFind != null && anchorFind.isVirtualNode) {
            val realNode = renderer.findAnchor(child, anchorFind);
            if (realNode != null)
                anchorFind = realNode;
        }
        // A virtual child is only attached when its isRendererAppendParnet flag is set; otherwise
        // nothing is detached or attached.
        if (child.isVirtualNode && !child.isRendererAppendParnet) {
            return;
        }
        renderer.layoutApplier.detachComponent(child.component);
        renderer.layoutApplier.attachChild(parentNode, child, index, anchorFind);
    }
}
