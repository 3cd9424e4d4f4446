/*
 * Checks that ComponentFactory maps element tags to component classes. It also checks that
 * ComponentRegistry accepts a holder for a new tag and that ReflectComponentHolder turns annotated
 * members into invokers. GaugeComponent supplies one prop setter and one aliased bridge method to
 * scan.
 */
package io.dcloud.animation

import android.view.View
import org.robolectric.RuntimeEnvironment
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.ButtonComponent
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.UniComponentProp
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.ui.component.list.ListViewComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A minimal component whose current field shows which invoker ran and with what value.
 */
class GaugeComponent(proxy: PageProxy, data: IComponentData) : BasicComponent<View>(proxy, data) {
    var current = 0

    @UniComponentProp(name = "level")
    fun setLevel(value: Int) {
        current = value
    }

    /**
     * The alias, not the function name, becomes the method key, and uiThread = false is checked
     * later.
     */
    @BridgeMethod(alias = "reset", uiThread = false)
    fun clear() {
        current = 0
    }
}

@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {
    private val proxy = PageProxy(RuntimeEnvironment.getApplication())
    private val page = PageNode()

    @Test
    fun tagsMakeTheirComponents() {
        assertTrue(ComponentFactory.createComponent(proxy, UniElementImpl(page, "button", "1")) is ButtonComponent)
        val list = ComponentFactory.createComponent(proxy, UniElementImpl(page, "list-view", "2"))!!
        assertTrue(list is ListViewComponent)
        assertTrue((list as ListViewComponent).componentData is ScrollComponentData)
        // An unknown tag falls back to ViewComponent, and a virtual node gets no component at all.
        assertTrue(ComponentFactory.createComponent(proxy, UniElementImpl(page, "no-such-tag", "3")) is ViewComponent)
        val virtual = UniElementImpl(page, "view", "4").apply { isVirtualNode = true }
        assertNull(ComponentFactory.createComponent(proxy, virtual))
    }

    @Test
    fun registeredTagUsesItsHolderAndProps() {
        val holder = ReflectComponentHolder(GaugeComponent::class.java)
        // Registration under an empty tag is refused.
        assertFalse(ComponentRegistry.registerHolder("", holder))
        assertTrue(ComponentRegistry.registerHolder("gauge", holder))
        val gauge = ComponentFactory.createComponent(proxy, UniElementImpl(page, "gauge", "5")) as GaugeComponent
        assertSame(holder, gauge.holder)
        // The component id comes from the element's id, here "5".
        assertEquals("5", gauge.id)

        val invoker = holder.getInvoker("level")!!
        // A prop setter runs on the UI thread even though its annotation does not say so.
        assertTrue(invoker.isRunOnUIThread())
        // The parameter type is the primitive int, so invoke(gauge, 3) passes an unboxed 3.
        assertEquals(Int::class.javaPrimitiveType, invoker.getParameterTypes()[0])
        invoker.invoke(gauge, 3)
        assertEquals(3, gauge.current)
        assertNull(holder.getInvoker("missing"))

        // scanInvokers returns props and methods as a pair; props are keyed by prop name and
        // methods by alias.
        val (props, methods) = holder.scanInvokers(GaugeComponent::class.java).let { it.first to it.second }
        assertEquals(setOf("level"), props.keys)
        assertFalse(methods.getValue("reset").isRunOnUIThread())
        // An invoker's string form is the underlying function's name, "clear", not its alias.
        assertEquals("clear", methods.getValue("reset").toString())
    }
}
