/*
 * Mounts the year view's month card alone with a year, a month and a three-day plan list, then
 * reads the rendered tree for the month title, the count of leading blank cells and the status
 * class on each day box.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The year view's month card, mounted the way the calendar page mounts it (its click is tested through the page in ApiBackendTest).
@RunWith(RobolectricTestRunner::class)
class CalendarListYearTest {
    /**
     * The component definition is built from the generated class's static options and a factory
     * that constructs one instance per mount; no setup function is passed.
     */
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
        // Year and month go in as strings, and each plan entry pairs a day number with a status
        // word.
        val ins = PageHost.mount(monthCard, _uM(
            "year" to "2026", "month" to "2",
            "sleepPlanList" to _uA(_uO("day" to 1, "status" to "done"), _uO("day" to 2, "status" to "failed"), _uO("day" to 3, "status" to "todo"))
        ))
        val tree = ins.subTree!!
        assertNotNull(tree.findByText("2026年2月"))
        // February 2026 begins on a Sunday: six blank cells before it in a Monday-first week
        assertEquals(6, tree.findAll { it.classes.contains("block") }.size)
        // Each day box keeps its status classes once the shared "box" class is dropped, in tree
        // order, which is day order here.
        val boxes = tree.findAll { it.classes.contains("box") }.map { it.classes.filter { c -> c != "box" } }
        assertEquals(listOf(listOf("done"), listOf("late"), listOf("todo")), boxes)
    }
}
