package uni.UNIB929AC0

import android.content.pm.PackageInfo
import android.os.Looper
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.User

// The payment page: a deposit tier opens the popup with its amount for the plan's days; the overlay closes it;
// WeChat pay creates the order on the server, and the unpaid answer of the billing service shows the failure message.
@RunWith(RobolectricTestRunner::class)
class PaymentPageTest : BackendPageTest() {
    @Test
    fun tierSetsTheAmountAndUnpaidPaymentShowsFailure() {
        backend.users["u1"] = User("u1", "13800000000")
        setStorageSync("uid", "u1")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })

        val page = PageHost.openPage(GenPagesPaymentPaymentClass, "pages/payment/payment", _uO("project" to "sleep", "days" to "30"))
        fun tap(text: String) {
            PageHost.tree(page).findByText(text)!!.trigger("click")
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun amount() = PageHost.tree(page).findByClass("pay-num")?.textContent
        assertNull(amount())
        tap("保证金2元档")
        assertEquals("63.00", amount())
        PageHost.tree(page).findByClass("l-popup__overlay")!!.trigger("click")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(amount())
        tap("保证金20元档")
        assertEquals("603.00", amount())

        tap("同意并购买")
        pumpUntil("the failure toast") { ShadowToast.shownToastCount() > 0 }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals("603.00", amount())
    }
}
