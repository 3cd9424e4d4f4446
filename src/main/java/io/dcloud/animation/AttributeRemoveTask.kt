/*
 * A deferred DOM task whose exec passes the element, its attribute map and the removeTargets flag
 * to the renderer's layoutApplier.removeAttributes.
 */
package io.dcloud.animation

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

class AttributeRemoveTask(
    private val renderer: DomRenderer,
    private val element: UniElementImpl,
    private val map: Map<*, *>,
    private val removeTargets: Boolean
) : IDomTask {
    override fun exec() {
        renderer.layoutApplier.removeAttributes(element, map, removeTargets)
    }
}
