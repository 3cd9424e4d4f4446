// Stands in for the framework's getProviderSync / requestPayment (io.dcloud.uniapp.extapi): the payment service offers the WeChat provider, whose billing stand-in answers unpaid.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncSuccess
import uts.sdk.modules.DCloudUniPayment.RequestPaymentFailImpl
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPaymentWxpay.UniPaymentWxpayProvider

interface UniProvider {
    val id: String
    val description: String
}

private val paymentProviders: List<UniProvider> by lazy { listOf(UniPaymentWxpayProvider()) }

fun getProviderSync(options: GetProviderSyncOptions): Any {
    val list = if (options.service == "payment") paymentProviders else emptyList()
    return GetProviderSyncSuccess(options.service, UTSArray(list.map { it.id }), UTSArray(list))
}

fun requestPayment(options: RequestPaymentOptions) {
    val provider = paymentProviders.find { it.id == options.provider }
    if (provider is UniPaymentWxpayProvider) {
        provider.requestPayment(options)
    } else {
        val res = RequestPaymentFailImpl("requestPayment:fail provider `${options.provider}` is not found", -1)
        options.fail?.invoke(res)
        options.complete?.invoke(res)
    }
}
