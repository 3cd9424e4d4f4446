// Stands in for the framework's WeChat payment provider (uts.sdk.modules.DCloudUniPaymentWxpay): a billing stand-in that answers unpaid; only test code sets it to paid.
package uts.sdk.modules.DCloudUniPaymentWxpay

import io.dcloud.uniapp.extapi.UniProvider
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniPayment.RequestPaymentFailImpl
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess

open class UniPaymentWxpayProvider : UniProvider {
    override val id: String = "wxpay"
    override val description: String = "微信支付"

    // the WeChat app is installed when the package manager knows its package
    fun isWeChatInstalled(): Boolean = try {
        UTSAndroid.getAppContext()!!.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: Exception) {
        false
    }

    // No payment service stands behind this provider: every order fails unpaid, unless a test has set paid.
    fun requestPayment(options: RequestPaymentOptions) {
        if (paid) {
            val res = RequestPaymentSuccess(options.orderInfo)
            options.success?.invoke(res)
            options.complete?.invoke(res)
        } else {
            val res = RequestPaymentFailImpl("requestPayment:fail unpaid", -1)
            options.fail?.invoke(res)
            options.complete?.invoke(res)
        }
    }

    companion object {
        // set by tests only
        @JvmStatic
        var paid = false
    }
}
