/*
 * Opens the feedback page, clicks submit, reads the newest toast, then fills one more field
 * (problem type, then description) and submits again, three rounds in all.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.UniRadioGroupChangeEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

// The feedback page names the first empty field in a toast and sends nothing.
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun emptyFieldsAreNamedInAToast() {
        // Set here because this class does not extend BackendPageTest, which otherwise sets the
        // host context.
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        val page = PageHost.openPage(GenPagesFeedbackFeedbackClass, "pages/feedback/feedback")
        // The button is looked up in a fresh tree on each call, since the page re-renders between
        // submits.
        fun submit(): String {
            PageHost.tree(page).findByText("提交")!!.trigger("click")
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请选择问题类型", submit())
        PageHost.tree(page).findByClass("feedback-content-item-radio")!!.trigger("change", UniRadioGroupChangeEvent("suggest"))
        assertEquals("请填写问题描述", submit())
        PageHost.tree(page).findByClass("feedback-content-item-textarea")!!.trigger("input", UniInputEvent("more colours"))
        assertEquals("请填写联系方式", submit())
        // Exactly one toast per click: no extra toast is shown on any of the three refusals.
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
