/*
 * A deferred DOM task whose exec passes the element, its attribute map and the append flag to the
 * renderer's layoutApplier.applyAttributes.
 */
package io.dcloud.animation

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

class AttributeSetTask(
    private val renderer: DomRenderer,
    private val element: UniElementImpl,
    private val map: Map<*, *>,
    private val append: Boolean
) : IDomTask {
    override fun exec() {
        renderer.layoutApplier.applyAttributes(element, map, append)
    }
}
