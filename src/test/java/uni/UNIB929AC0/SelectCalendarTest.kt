/*
 * Mounts the select-calendar component on its own, with circle selection, a start time of 23:59
 * and a change handler that collects events. A day is clicked by finding the month container with
 * id month-<year>-<MM>, then the element with class text whose content is the day number. A
 * refused day leaves a toast and emits nothing. An accepted day emits an event with formattedDate
 * and action.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

// The focus page's date picker: a day can be picked from today through 27 days ahead (dayuts date range).
@RunWith(RobolectricTestRunner::class)
class SelectCalendarTest {
    /**
     * Builds the component definition by hand from the generated class's props, cast keys, emits
     * and setup, so that PageHost.mount can create it without a page.
     */
    private val selectCalendar = CreateVueComponent(
        GenComponentSelectCalendarSelectCalendar::class.java,
        fun(): VueComponentOptions = VueComponentOptions(
            type = "component",
            props = GenComponentSelectCalendarSelectCalendar.props,
            propsNeedCastKeys = GenComponentSelectCalendarSelectCalendar.propsNeedCastKeys,
            emits = GenComponentSelectCalendarSelectCalendar.emits,
            setup = { GenComponentSelectCalendarSelectCalendar.setup(it as GenComponentSelectCalendarSelectCalendar) }
        ),
        fun(ins: ComponentInternalInstance, _: String?): VueComponent = GenComponentSelectCalendarSelectCalendar(ins)
    )

    @Test
    fun picksDaysFromTodayWithinTheRangeAndRefusesOthers() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        val changes = ArrayList<UTSJSONObject>()
        // a start time of 23:59 has not passed yet today, so today is open
        val ins = PageHost.mount(selectCalendar, _uM("selectedType" to "circle", "startTime" to "23:59", "onChange" to fun(e: UTSJSONObject) { changes.add(e) }))
        val today = LocalDate.now()
        fun click(d: LocalDate) {
            // The month is zero-padded, so March looks up month-<year>-03. That month must be
            // rendered, or the !! throws.
            val month = ins.subTree!!.find { it.props["id"] == "month-%d-%02d".format(d.year, d.monthValue) }!!
            month.findAll { it.classes.contains("text") }.first { it.textContent == d.dayOfMonth.toString() }.trigger("click")
        }
        // the calendar starts in January of this year, so a past day shows unless today is January 1
        if (today.dayOfYear > 1) {
            click(today.minusDays(1))
            assertEquals("不能选择过去的日期", ShadowToast.getTextOfLatestToast())
        }
        // 28 days ahead is the first refused day, and 27 days ahead is the last accepted one.
        click(today.plusDays(28))
        assertEquals("只能选择28天内的日期", ShadowToast.getTextOfLatestToast())
        click(today)
        click(today.plusDays(27))
        // A second click on today toggles it off and emits a remove. The change list therefore has
        // three entries, and the refused clicks are absent from it.
        click(today)
        assertEquals(listOf("$today add", "${today.plusDays(27)} add", "$today remove"), changes.map { "${it["formattedDate"]} ${it["action"]}" })
    }
}
