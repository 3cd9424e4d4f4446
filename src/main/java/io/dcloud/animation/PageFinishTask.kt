/*
 * A finish task that signals page creation is complete, unless the element is destroyed, and then
 * finishes the current render frame either way.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.IFinishTask
import io.dcloud.uniapp.runtime.UniElementImpl
import java.util.concurrent.atomic.AtomicReference

class PageFinishTask(
    private val element: UniElementImpl,
    private val page: PageNode,
    private val frameRef: AtomicReference<DomRenderer.RenderFrame?>
) : IFinishTask {
    override fun exec() {
        if (!element.isDestroy) {
            page.onCreateFinish()
        }
        // The frame is read from the reference at exec time, so a frame set after this task was
        // built is still finished; a null frame is skipped.
        frameRef.get()?.finish()
    }
}
