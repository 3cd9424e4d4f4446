package uts.sdk.modules.DCloudUniPageContainer

import android.os.Looper
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The page-container component, resolved by its tag as compiled pages do, on a page that opens it with its show prop and closes it on an overlay tap or a drag down.
@RunWith(RobolectricTestRunner::class)
class PageContainerTest {
    inner class HostPage(ins: ComponentInternalInstance) : VueComponent(ins) {
        val show = ref(false)
        val events = ArrayList<String>()
        override fun `$render`(): Any? = _cV(resolveComponent("page-container"), _uM(
            "show" to show.value, "duration" to 100, "closeOnSlideDown" to true,
            "onBeforeenter" to fun() { events.add("beforeenter") }, "onAfterenter" to fun() { events.add("afterenter") },
            "onClickoverlay" to fun(e: UniPointerEvent) { events.add("clickoverlay"); show.value = false },
            "onAfterleave" to fun() { events.add("afterleave") }
        ), _uM("default" to withSlotCtx(fun(): UTSArray<Any> = _uA(_cE("text", null, "panel")))))
    }

    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showOpensTheSlotAndTheOverlayTapClosesIt() {
        val ins = PageHost.mount(CreateVueComponent(HostPage::class.java, { VueComponentOptions() }, { i, _ -> HostPage(i) }))
        val page = ins.proxy as HostPage
        assertNull(ins.subTree!!.findByText("panel"))

        page.show.value = true
        pass(300)
        assertEquals(listOf("beforeenter", "afterenter"), page.events)
        assertNotNull(ins.subTree!!.findByText("panel"))
        assertTrue(ins.subTree!!.findByClass("uni-page-container-popup")!!.classes.contains("uni-page-container-popup-enter"))

        ins.subTree!!.findByClass("uni-page-container-overlay")!!.trigger("click", UniPointerEvent())
        pass(300)
        assertEquals(listOf("beforeenter", "afterenter", "clickoverlay", "afterleave"), page.events)
        assertNull(ins.subTree!!.findByText("panel"))
        PageHost.unmount(ins)
    }

    @Test
    fun draggingThePanelDownFollowsTheFingerAndClosesItOnlyWhenFarOrFast() {
        val ins = PageHost.mount(CreateVueComponent(HostPage::class.java, { VueComponentOptions() }, { i, _ -> HostPage(i) }))
        val page = ins.proxy as HostPage
        page.show.value = true
        pass(300)
        fun popup() = ins.subTree!!.findByClass("uni-page-container-popup")!!
        fun touch(type: String, y: Number) { popup().trigger(type, UniTouchEvent(type, _uA(UniTouch(0, 0, y)))); pass(0) }
        fun transform() = (popup().props["style"] as Map<*, *>)["transform"]

        touch("touchstart", 0)
        touch("touchmove", -40)
        assertNull(transform())
        touch("touchmove", 30)
        assertEquals("translateY(30px)", transform())
        popup().trigger("touchcancel"); pass(0)
        assertNull(transform())

        // a short slow drag springs back
        touch("touchstart", 0)
        touch("touchmove", 30)
        Thread.sleep(150)
        popup().trigger("touchend"); pass(300)
        assertNull(transform())
        assertFalse("afterleave" in page.events)

        touch("touchstart", 0)
        touch("touchmove", 150)
        assertEquals("translateY(150px)", transform())
        popup().trigger("touchend"); pass(300)
        assertEquals(listOf("beforeenter", "afterenter", "afterleave"), page.events)
        assertNull(ins.subTree!!.findByText("panel"))
        PageHost.unmount(ins)
    }
}
