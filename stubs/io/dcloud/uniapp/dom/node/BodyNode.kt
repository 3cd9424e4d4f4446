// Stand-in for the framework's body node (io.dcloud.uniapp.dom.node.BodyNode).
package io.dcloud.uniapp.dom.node

import io.dcloud.uniapp.runtime.UniElementImpl

open class BodyNode(pageNode: PageNode, id: String) : UniElementImpl(pageNode, "body", id)
