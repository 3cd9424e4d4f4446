// Stand-in for the framework's list-item element (io.dcloud.uniapp.runtime.UniListItemElementImpl).
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode

open class UniListItemElementImpl(pageNode: PageNode, id: String) : UniElementImpl(pageNode, "list-item", id) {
    var appendComponentError = false
}
