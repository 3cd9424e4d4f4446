/*
 * Builds UniElementImpl instances of the given class by reflection: the public constructor taking
 * INodeData and PageNode is looked up on the first create call and reused afterwards.
 */
package io.dcloud.animation

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl
import java.lang.reflect.Constructor

internal class ElementFactory(
    private val clz: Class<*>,
) {
    private var elementConstructor: Constructor<*>? = null

    internal fun create(data: INodeData, pageNode: PageNode): UniElementImpl? {
        if (elementConstructor == null) {
            elementConstructor = clz.getConstructor(INodeData::class.java, PageNode::class.java)
        }
        return elementConstructor?.newInstance(data, pageNode) as UniElementImpl?
    }
}
