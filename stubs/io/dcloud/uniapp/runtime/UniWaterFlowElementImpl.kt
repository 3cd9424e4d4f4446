// Stand-in for the framework's waterflow element (io.dcloud.uniapp.runtime.UniWaterFlowElementImpl).
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode

open class UniWaterFlowElementImpl(pageNode: PageNode, id: String) : UniScrollViewElementImpl(pageNode, "waterflow", id) {
    var crossAxisCount = 1
    var mainAxisGapPx = 0f
    var crossAxisGapPx = 0f
    var padding = floatArrayOf(0f, 0f, 0f, 0f)
    var waterFlowVerticalScrollRange = 0
}
