// Stand-in for the framework's scroll-view element (io.dcloud.uniapp.runtime.UniScrollViewElementImpl).
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode

open class UniScrollViewElementImpl(pageNode: PageNode, nodeTypeName: String, id: String) :
    UniElementImpl(pageNode, nodeTypeName, id) {
    var scrollDirection: String? = "vertical"
    var scrollType: String? = null
    var shouldSticky = false
    var hasNestedScrollBody = false
    var nestedHeadersHeight = 0
}
