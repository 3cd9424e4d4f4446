package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The year view's month card, mounted the way the calendar page mounts it.
@RunWith(RobolectricTestRunner::class)
class CalendarListYearTest {
    private val monthCard = CreateVueComponent(
        GenComponentCalendarListCalendarListYear::class.java,
        fun(): VueComponentOptions = VueComponentOptions(
            type = "component",
            inheritAttrs = GenComponentCalendarListCalendarListYear.inheritAttrs,
            props = GenComponentCalendarListCalendarListYear.props,
            propsNeedCastKeys = GenComponentCalendarListCalendarListYear.propsNeedCastKeys,
            emits = GenComponentCalendarListCalendarListYear.emits,
            styles = GenComponentCalendarListCalendarListYear.styles
        ),
        fun(ins: ComponentInternalInstance, _: String?): VueComponent = GenComponentCalendarListCalendarListYear(ins)
    )

    @Test
    fun showsTheMonthWithBlankDaysAndPlanStatus() {
        val ins = PageHost.mount(monthCard, _uM(
            "year" to "2026", "month" to "2",
            "sleepPlanList" to _uA(_uO("day" to 1, "status" to "done"), _uO("day" to 2, "status" to "failed"), _uO("day" to 3, "status" to "todo"))
        ))
        val tree = ins.subTree!!
        assertNotNull(tree.findByText("2026年2月"))
        // February 2026 begins on a Sunday: six blank cells before it in a Monday-first week
        assertEquals(6, tree.findAll { it.classes.contains("block") }.size)
        val boxes = tree.findAll { it.classes.contains("box") }.map { it.classes.filter { c -> c != "box" } }
        assertEquals(listOf(listOf("done"), listOf("late"), listOf("todo")), boxes)
    }

    // The calendar page's part: it listens for jumpToMonth and passes the month it keeps.
    inner class CalendarHost(ins: ComponentInternalInstance) : VueComponent(ins) {
        val month = ref("2")
        val jumps = ArrayList<UTSJSONObject>()
        override fun `$render`(): Any? = _cV(monthCard, _uM("year" to "2026", "month" to month.value, "onJumpToMonth" to fun(e: UTSJSONObject) {
            jumps.add(e)
            month.value = ((e["month"] as String).toInt() + 1).toString()
        }))
    }

    @Test
    fun clickEmitsJumpToMonthToThePageAndTheNewMonthIsRendered() {
        val hostClass = CreateVueComponent(CalendarHost::class.java, { VueComponentOptions(type = "page") }, { ins, _ -> CalendarHost(ins) })
        val ins = PageHost.mount(hostClass)
        val host = ins.proxy as CalendarHost
        ins.subTree!!.findByText("2026年2月")!!.trigger("click")
        assertEquals(1, host.jumps.size)
        assertEquals("2026", host.jumps[0]["year"])
        assertEquals("2", host.jumps[0]["month"])
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ins.subTree!!.findByText("2026年3月"))
    }
}
