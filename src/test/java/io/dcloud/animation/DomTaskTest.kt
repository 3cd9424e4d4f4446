/*
 * Runs DOM render tasks one at a time through exec() against elements whose ViewComponents carry
 * real host views. It covers attribute set and remove, and inserting before a virtual anchor.
 * Layout is checked with virtual-parent offsets, a single resize report and deferred lazy nodes.
 * Body rendering and page finish are covered last. Each task works on the shared page and proxy,
 * so elements from different tests never meet.
 */
package io.dcloud.animation

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniListItemElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uts.utsMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class DomTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    private val proxy = PageProxy(context)
    private val page = PageNode()
    private val renderer = DomRenderer(null, true)

    /**
     * By default the host view is a FrameLayout, so the element can take child views.
     */
    private fun element(id: String, view: View? = FrameLayout(context)): UniElementImpl =
        UniElementImpl(page, "view", id).also { e ->
            e.component = ViewComponent(proxy, BasicComponentData(id, e)).apply { hostView = view }
        }

    @Test
    fun attributesAreSetAndRemoved() {
        val e = element("1")
        AttributeSetTask(renderer, e, utsMapOf("class" to "a", "id" to "x"), true).exec()
        AttributeRemoveTask(renderer, e, utsMapOf("class" to null), false).exec()
        // Removing "class" leaves only the id that the earlier set task added.
        assertEquals(mapOf("id" to "x"), e.attributes)
    }

    @Test
    fun attachGoesBeforeTheRealNodeOfAVirtualAnchor() {
        val parent = element("p")
        val first = element("a")
        val anchorReal = element("b")
        val virtualAnchor = UniElementImpl(page, "template", "v").apply { isVirtualNode = true; appendChild(anchorReal) }
        ElementAttachTask(null, renderer, first, parent, -1).exec()
        ElementAttachTask(null, renderer, anchorReal, parent, -1).exec()
        val child = element("c")
        // Insert index 0 with a virtual anchor places c before b, the anchor's real child, giving
        // a, c, b.
        ElementAttachTask(virtualAnchor, renderer, child, parent, 0).exec()
        val group = parent.component!!.hostView as FrameLayout
        // Maps each child view in order back to the id of the element that owns it.
        assertEquals(listOf("a", "c", "b"), (0 until group.childCount).map { i ->
            listOf(first, child, anchorReal).first { it.component!!.hostView === group.getChildAt(i) }.__id
        })
        // a virtual child is only appended when it renders into its parent
        val virtualChild = element("d").apply { isVirtualNode = true }
        ElementAttachTask(null, renderer, virtualChild, parent, -1).exec()
        // The virtual child is not appended, so the count stays at 3.
        assertEquals(3, group.childCount)
    }

    @Test
    fun layoutAddsVirtualParentOffsetsAndReportsResizeOnce() {
        val virtualParent = UniElementImpl(page, "template", "v").apply { isVirtualNode = true; layoutX = 5f; layoutY = 7f }
        val e = element("1")
        virtualParent.appendChild(e)
        e.layoutX = 10f; e.layoutY = 20f; e.layoutWidth = 30f; e.layoutHeight = 40f
        LayoutUpdateTask(e, renderer).exec()
        // The layout runs twice with the same size, to check that the resize is reported only
        // once.
        LayoutUpdateTask(e, renderer).exec()
        val view = e.component!!.hostView!!
        // The virtual parent's offset is added to the element's own position: left 10+5=15, top
        // 20+7=27, right 15+30=45, bottom 27+40=67.
        assertEquals(listOf(15, 27, 45, 67), listOf(view.left, view.top, view.right, view.bottom))
        assertEquals(1, e.resizeObserved)
        // The component's layout rect also holds the offset position.
        assertEquals(15f, (e.component!!.componentData as BasicComponentData).layoutRect.left, 0f)

        // lazy nodes wait, unless a list item failed to append its component
        val lazyNode = element("2").apply { lazy = true; layoutWidth = 10f; layoutHeight = 10f }
        LayoutUpdateTask(lazyNode, renderer).exec()
        // A lazy node is not laid out, so its width stays 0.
        assertEquals(0, lazyNode.component!!.hostView!!.width)
        val item = UniListItemElementImpl(page, "3").apply {
            lazy = true; appendComponentError = true; layoutWidth = 10f; layoutHeight = 10f
            component = ViewComponent(proxy, BasicComponentData("3", this)).apply { hostView = View(context) }
        }
        LayoutUpdateTask(item, renderer).exec()
        // A list item with appendComponentError is laid out despite being lazy, and its width
        // becomes 10.
        assertEquals(10, item.component!!.hostView!!.width)
    }

    @Test
    fun bodyRenderAndPageFinish() {
        val body = BodyNode(page, "body")
        val component = ViewComponent(proxy, BasicComponentData("body", body))
        body.component = component
        BodyRenderTask(body).exec()
        // After the body renders, its component has a host view, is attached and is marked
        // render-finished.
        assertTrue(component.hostView != null && component.attached && component.isRenderFinish)

        val frame = DomRenderer.RenderFrame()
        PageFinishTask(body, page, AtomicReference(frame)).exec()
        // A finished page gets createFinished, and its render frame is marked finished.
        assertTrue(page.createFinished && frame.finished)

        val closedPage = PageNode()
        val gone = BodyNode(closedPage, "body2").apply { isDestroy = true }
        val frame2 = DomRenderer.RenderFrame()
        PageFinishTask(gone, closedPage, AtomicReference(frame2)).exec()
        assertFalse(closedPage.createFinished)
        // For a destroyed body the page stays unfinished, but the frame is still marked finished.
        assertTrue(frame2.finished)
    }
}
