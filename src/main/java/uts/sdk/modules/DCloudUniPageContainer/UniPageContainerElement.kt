/*
 * An open element subclass that takes all its behavior from UniViewElementImpl and adds no
 * members.
 */
package uts.sdk.modules.DCloudUniPageContainer

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniViewElementImpl

open class UniPageContainerElement: UniViewElementImpl {
	/**
	 * Hands the node data and page node unchanged to the superclass constructor.
	 */
	constructor (data: INodeData, pageNode: PageNode) : super(data, pageNode)
}
