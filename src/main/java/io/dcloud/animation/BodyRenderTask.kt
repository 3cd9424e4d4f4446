/*
 * A deferred task that, for a body that is not destroyed and has a component, creates the host
 * view, attaches the component, then marks rendering finished.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.interfaces.IDomTask

class BodyRenderTask(
    private val body: BodyNode
) : IDomTask {
    override fun exec() {
        if (!body.isDestroy) {
            body.component?.let {
                it.createComponentHostView();
                it.attachComponent();
                it.isRenderFinish = true;
            }
        }
    }
}
