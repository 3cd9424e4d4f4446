package uts.sdk.modules.DCloudUniShowLoading

import android.os.Looper
import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.getOptions
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIB929AC0.GenPagesAboutAboutClass

// The module's showLoading opens its loading page over the current page and hideLoading closes it.
@RunWith(RobolectricTestRunner::class)
class ShowLoadingTest {
    @Test
    fun showsTheTitleOverThePageAndHidesIt() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        val page = PageHost.openPage(GenPagesAboutAboutClass, "pages/about/about")
        var succeeded = false
        val loading = showLoading(ShowLoadingOptions(title = "加载中", mask = true, success = { succeeded = true }))!!
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(succeeded)
        assertEquals(page, getCurrentPages().last())
        assertEquals(listOf(loading), page.`$systemDialogPages`.toList())
        assertNotNull(PageHost.tree(loading as UniShowLoading).findByText("加载中"))

        hideLoading(null)
        assertTrue(page.`$systemDialogPages`.isEmpty())

        // the bus kept none of showLoading's listeners: a late success event reaches no one
        succeeded = false
        `$emit`(loading.getOptions()!!["successEventName"] as String, "")
        assertFalse(succeeded)
    }
}
