package uts.sdk.modules.DCloudUniLoading

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniViewElementImpl

// The element of the loading component's wrapper tag.
open class UniLoadingElement(data: INodeData, pageNode: PageNode) : UniViewElementImpl(data, pageNode)
