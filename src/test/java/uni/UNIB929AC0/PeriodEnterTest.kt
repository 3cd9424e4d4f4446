/*
 * Calls the index page's period-entry closure directly, without mounting the page. It passes refs
 * for the checked flag, the setup time text, the early time, the picker visibility and the day
 * index, plus 21. A registered payment route and a real host activity are needed so that a dialog
 * can show and navigation can push a page. In both branches the returned picker value shows the
 * picker hidden.
 */
package uni.UNIB929AC0

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import io.dcloud.uniapp.extapi.PageRoutes
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.getOptions
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSAndroid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The index tab's period choice: a locked plan only shows its rules; otherwise the payment page opens with the plan.
@RunWith(RobolectricTestRunner::class)
class PeriodEnterTest {
    @After
    fun dropActivity() {
        // Clears the host activity so that a later test does not find this one's.
        UTSAndroid.hostActivity = null
    }

    private fun enter(checked: Boolean, setupTimeText: String, daysIndex: Number): Boolean {
        val picker = ref(true)
        runBlocking {
            // The closure is invoked inside runBlocking. The main looper is then idled so that the
            // dialog and navigation work it posted has run before the picker is read.
            GenPagesIndexIndexHandlePeriodEnterClosure(ref(checked), ref(setupTimeText), ref("22:30:00"), picker, ref(daysIndex), 21)()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return picker.value
    }

    @Test
    fun lockedPlanShowsItsRulesAndOtherwisePaymentOpens() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRoutes.register("pages/payment/payment", GenPagesPaymentPaymentClass)

        // The page count is taken first, so the checks compare counts instead of assuming an empty
        // stack.
        val open = getCurrentPages().size
        assertFalse(enter(true, "22:30", 1))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.toString().contains("每天22:30:00前2小时内"))
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        assertEquals(open, getCurrentPages().size)

        assertFalse(enter(false, "设置早睡时间", 1))
        assertEquals(open + 1, getCurrentPages().size)
        assertEquals("pages/payment/payment", getCurrentPages().last().route)
        val query = getCurrentPages().last().getOptions()!!
        // Day index 1 gives 7 days. The early time 22:30:00 is split into hour 22 and minute 30,
        // and is also passed percent-encoded with each colon as %3A.
        assertEquals(listOf("7", "22", "30", "22%3A30%3A00"), listOf("days", "hour", "minute", "early_time").map { query[it] })
    }
}
