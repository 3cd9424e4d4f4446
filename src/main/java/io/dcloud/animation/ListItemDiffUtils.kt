/*
 * Compares the element trees of two list items and records their differences as patches, then
 * replays those patches on a PageProxy. computePatches walks both trees in step through diffNode
 * and collects PatchItem entries whose int type pairs with one patch class: 0 with DeletePatch, 3
 * with ExtraPatch, 4 with ReplacePatch and 12 with RemovePatch. The apply functions share the same
 * mutable list. The delete/remove and replace passes remove the entries they handle, so those
 * entries are not applied again. applyExtraPatches only reads the list.
 */
package io.dcloud.animation

import android.text.TextUtils
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElement
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.util.LogUtils

object ListItemDiffUtils {

    private const val LOG_TAG = "ListItemDiffUtils"

    /**
     * Sealed, so every patch is one of the classes nested in this object.
     */
    sealed class Patch {
        companion object
    }

    class DeletePatch(val mId: String) : Patch() {
        override fun toString(): String {
            return "DeletePatch  Id $mId"
        }
    }

    class ReplacePatch(val oldId: String, val newId: String) : Patch() {
        override fun toString(): String {
            return "ReplacePatch oldId:$oldId newId:$newId"
        }
    }

    class RemovePatch(
            val parentId: String,
            val childId: String
    ) : Patch() {
        override fun toString(): String {
            return "RemovePatch  parentId : $parentId childId : $childId"
        }
    }

    class ExtraPatch(
            val mID: String,
            val extra: Any?
    ) : Patch() {

        override fun toString(): String {
            return "ExtraPatch"
        }

    }

    /**
     * type decides which apply function handles the item; the casts there assume it matches the
     * patch class, as diffNode pairs them.
     */
    class PatchItem(
            val type: Int,
            val mPatch: Patch,
    )

    fun computePatches(
            from: IUniNativeElement,
            toNoe: IUniNativeElement
    ): ArrayList<PatchItem> {
        val patches = ArrayList<PatchItem>()
        /**
         * Identical node ids return an empty list without walking either tree.
         */
        if (from.nodeId == toNoe.nodeId) {
            return patches
        }
        /**
         * Any throwable during the walk is logged at debug level, and the patches collected up to
         * that point are returned, so the result can be partial.
         */
        try {
            diffNode(from, toNoe, patches)
            return patches
        } catch (ex: Throwable) {
            LogUtils.d(LOG_TAG, "diff: ${ex.message}")
        }

        return patches
    }

    fun createExtraPatch(node: IUniNativeElement, childNode: IUniNativeElement): ExtraPatch? {
        if (!isDiffable(childNode)) {
            return null
        }
        // Compares textExtra by its string form; a null on either side yields no patch.
        if (node is UniTextElement && childNode is UniTextElement) {
            if (node.textExtra != null &&
                    childNode.textExtra != null &&
                    !TextUtils.equals(node.textExtra.toString(), childNode.textExtra.toString())
            ) {
                return ExtraPatch(childNode.nodeId, childNode.textExtra)
            }
        }
        return null
    }

    fun diffNode(
            node: IUniNativeElement,
            childNode: IUniNativeElement,
            patches: ArrayList<PatchItem>
    ) {
        // A replace is recorded only when type names match and the new node is a recycler; its
        // extra patch, if any, comes directly after it.
        if (TextUtils.equals(node.typeName, childNode.typeName)) {
            if (childNode.isRecycler) {
                val patch = ReplacePatch(node.nodeId, childNode.nodeId)
                patches.add(PatchItem(4, patch))

                createExtraPatch(node, childNode)?.also {
                    patches.add(PatchItem(3, it))
                }
            }
        }

        // Only the old node's children are visited. If the old node has 2 children and the new one
        // has 3, the third new child is never examined.
        val childCount = node.childCount

        for (i in 0 until childCount) {
            val nodeChild = node.getChildNodeAt(i)
            val childNodeChild = if (i < childNode.childCount) {
                childNode.getChildNodeAt(i)
            } else {
                null
            }

            // Every non-recycler old child gets a remove patch, whether or not a matching new
            // child exists.
            if (nodeChild != null && !nodeChild.isRecycler) {
                val patch = RemovePatch(node.nodeId, nodeChild.nodeId)
                patches.add(PatchItem(12, patch))
            }

            // A same-index child of the same type is diffed recursively; otherwise the old child
            // gets a delete patch. With 3 old children and 1 new, indices 1 and 2 are deleted.
            if (childNodeChild != null && TextUtils.equals(nodeChild!!.typeName, childNodeChild.typeName)) {
                diffNode(nodeChild, childNodeChild, patches)
            } else {
                val patch = DeletePatch(nodeChild!!.nodeId)
                patches.add(PatchItem(0, patch))
            }
        }
    }

    fun isDiffable(noe: IUniNativeElement?): Boolean {
        if (noe == null) {
            return false
        }
        if (noe.x.isNaN() || noe.y.isNaN()) {
            return false
        }
        if (noe.parentNode is UniTextElementImpl) {
            return false
        }
        if (noe is UniElementImpl) {
            if (noe.isVirtualNode) {
                return false
            }
        }
        return true
    }

    fun applyDeletePatches(
            pageProxy: PageProxy,
            patchTypes: MutableList<PatchItem>
    ) {
        // Walks backwards, so removing an entry never shifts the indices still to be visited.
        var i = patchTypes.size - 1
        while (i >= 0) {
            val d = patchTypes[i--]
            if (d.type == 0) {
                val patch = d.mPatch as DeletePatch
                pageProxy.deleteChildHostView(patch.mId)
                patchTypes.remove(d)
            }
        }
        // Remove patches run right after deletes, on the same list.
        applyRemovePatches(pageProxy, patchTypes)
    }

    /**
     * 执行remove patch
     */
    fun applyRemovePatches(
            pageProxy: PageProxy,
            patchTypes: MutableList<PatchItem>
    ) {
        var i = patchTypes.size - 1
        while (i >= 0) {
            val d = patchTypes[i--]
            if (d.type == 12) {
                val patch = d.mPatch as RemovePatch
                pageProxy.removeChildView(patch.parentId, patch.childId)
                patchTypes.remove(d)
            }
        }
    }

    /**
     * 执行replace patch
     */
    fun applyReplacePatches(
            pageProxy: PageProxy,
            parentId: String,
            newNode: UniElementImpl,
            patchTypes: MutableList<PatchItem>
    ) {
        var i = patchTypes.size - 1
        while (i >= 0) {
            val d = patchTypes[i--]
            if (d.type == 4) {
                val patch = d.mPatch as ReplacePatch
                pageProxy.replaceComponentView(patch.oldId, patch.newId)
                patchTypes.remove(d)
            }
        }
        // Runs after all replacements to build host views for the new node under parentId.
        pageProxy.createHostViewRecursive(parentId, newNode.__id, true)
    }

    /**
     * 执行更新 patch
     */
    fun applyExtraPatches(pageProxy: PageProxy, patches: List<PatchItem>) {
        // Only type 3 entries are applied, in list order; a null extra is skipped.
        for (d in patches) {
            when (d.type) {
                // Throwing ends the loop here, and extras applied earlier in the list stay
                // applied.
                2 -> {
                    // layout patches cannot be applied
                    throw ClassCastException()
                }
                3 -> {
                    val patch = d.mPatch as ExtraPatch
                    if (patch.extra != null) {
                        pageProxy.updateExtra(patch.mID, patch.extra)
                    }
                }
            }
        }
    }
}
