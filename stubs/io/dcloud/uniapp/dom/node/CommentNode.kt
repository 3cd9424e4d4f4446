// Stand-in for the framework's comment node (io.dcloud.uniapp.dom.node.CommentNode).
package io.dcloud.uniapp.dom.node

import io.dcloud.uniapp.runtime.UniElementImpl

open class CommentNode(pageNode: PageNode, id: String) : UniElementImpl(pageNode, "#comment", id)
