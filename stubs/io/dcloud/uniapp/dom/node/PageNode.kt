// Stand-in for the framework's page root node (io.dcloud.uniapp.dom.node.PageNode): custom-var dirty lists and the
// page's activity.
package io.dcloud.uniapp.dom.node

import android.app.Activity
import io.dcloud.uniapp.runtime.UniElementImpl
import java.lang.ref.WeakReference

open class PageNode {
    var activity: Activity? = null
    var page: Any? = null
    var createFinished = false
    var customVarResolvedLastModityTag = 0
    val customVarDefinedNodeDirtyList: MutableList<WeakReference<UniElementImpl>> = mutableListOf()
    val customVarValueNodeDirtyList: MutableList<WeakReference<UniElementImpl>> = mutableListOf()

    fun onCreateFinish() {
        createFinished = true
    }
}
