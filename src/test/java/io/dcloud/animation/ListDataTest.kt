/*
 * Tests three things. First, how ListItemDiffUtils builds and applies patches between two
 * list-item trees. Second, how WaterFlowComponentData reads its element and falls back to its
 * given defaults once the element is destroyed. Third, how RecyclerHolderLocator finds view
 * holders. Trees are built from UniElementImpl nodes with isRecycler flags and from text nodes
 * carrying textExtra. Patches are applied in the order delete, replace, extra against a PageProxy
 * whose hostViews map ids to FrameLayouts, and each step removes the patches it used from the
 * list.
 */
package io.dcloud.animation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.runtime.UniWaterFlowElementImpl
import io.dcloud.uniapp.ui.view.list.UniRecyclerView
import io.dcloud.uniapp.ui.view.list.UniRecyclerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private val page = PageNode()

    private fun node(type: String, id: String, recycler: Boolean, vararg children: UniElementImpl) =
        UniElementImpl(page, type, id).apply { isRecycler = recycler; children.forEach { appendChild(it) } }

    private fun text(id: String, extra: String) = UniTextElementImpl(page, "text", id).apply { isRecycler = true; textExtra = extra }

    @Test
    fun diffOfTwoItemsAndItsPatches() {
        val old = node("list-item", "o", true, text("o1", "a"), node("image", "o2", false), node("view", "o3", true))
        val new = node("list-item", "n", true, text("n1", "b"), node("view", "n2", true))
        val patches = ListItemDiffUtils.computePatches(old, new)
        // The type numbers are compared as they stand. Index 1 replaces o1 with n1, and index 2
        // carries the new text "b".
        assertEquals(listOf(4, 4, 3, 12, 0, 0), patches.map { it.type })
        assertEquals("ReplacePatch oldId:o1 newId:n1", patches[1].mPatch.toString())
        assertEquals("b", (patches[2].mPatch as ListItemDiffUtils.ExtraPatch).extra)
        // Comparing a tree with itself gives no patches.
        assertTrue(ListItemDiffUtils.computePatches(old, old).isEmpty())

        val proxy = PageProxy(context)
        val parentView = FrameLayout(context)
        proxy.hostViews["o"] = parentView
        // The parent view holds one child view for each old child id.
        listOf("o1", "o2", "o3").forEach { id -> FrameLayout(context).also { proxy.hostViews[id] = it; parentView.addView(it) } }
        val list = patches.toMutableList()
        // Applying deletes takes their patches out of the list, leaving the first three, and
        // removes two of the three child views from the parent.
        ListItemDiffUtils.applyDeletePatches(proxy, list)
        assertEquals(listOf(4, 4, 3), list.map { it.type })
        assertEquals(1, parentView.childCount)
        // Applying replaces uses up both type-4 patches and gives n1 its own host view.
        ListItemDiffUtils.applyReplacePatches(proxy, "o", new, list)
        assertEquals(listOf(3), list.map { it.type })
        assertTrue(proxy.hostViews.containsKey("n1"))
        // The extra patch stores "b" for n1 in the proxy's extras.
        ListItemDiffUtils.applyExtraPatches(proxy, list)
        assertEquals("b", proxy.extras["n1"])
    }

    @Test
    fun scrollAndWaterflowDataReadTheirElement() {
        val flow = UniWaterFlowElementImpl(page, "w").apply {
            scrollDirection = "horizontal"; crossAxisCount = 3; mainAxisGapPx = 4f; crossAxisGapPx = 6f
            padding = floatArrayOf(1f, 2f, 3f, 4f); waterFlowVerticalScrollRange = 900; nestedHeadersHeight = 12
        }
        val data = WaterFlowComponentData("w", flow)
        assertEquals("horizontal", data.scrollDirection)
        // "horizontal" maps to direction index 0.
        assertEquals(0, data.getDirectionIndex(data.scrollDirection))
        // While the element is live, the getters return its own values, 3 and 6, and ignore the
        // defaults passed in.
        assertEquals(3, data.getCrossAxisCount(1))
        assertEquals(6f, data.getCrossAxisGap(0f), 0f)
        assertEquals(900, data.scrollRange)
        assertEquals(12, data.nestedHeadersHeight)
        flow.isDestroy = true
        // Once isDestroy is set, the getters return the passed defaults, 1 and 2, and
        // scrollDirection is null, which maps to index 1.
        assertEquals(1, data.getCrossAxisCount(1))
        assertEquals(2f, data.getMainAxisGap(2f), 0f)
        assertNull(data.scrollDirection)
        assertEquals(1, data.getDirectionIndex(data.scrollDirection))
    }

    @Test
    fun holderLocatorFindsLaidOutHoldersOnly() {
        val list = UniRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<UniRecyclerViewHolder>() {
                override fun getItemCount() = 50
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    UniRecyclerViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) })
                override fun onBindViewHolder(holder: UniRecyclerViewHolder, position: Int) {}
            }
            // Fifty rows, each 100 high, in a 500 high list leave only the first rows laid out.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 500)
        }
        val locator = RecyclerHolderLocator(list)
        assertEquals(3, locator.findHolder(3)?.layoutPosition)
        // Position 20 lies far below the 500 pixel viewport, so no holder is found for it.
        assertNull(locator.findHolder(20))
    }
}
