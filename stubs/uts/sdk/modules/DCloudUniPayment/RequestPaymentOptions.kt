// Stands in for the framework's built-in payment module's option, result and failure classes (uts.sdk.modules.DCloudUniPayment).
package uts.sdk.modules.DCloudUniPayment

interface IRequestPaymentFail {
    val errCode: Number
    val errMsg: String
}

open class RequestPaymentFailImpl(override val errMsg: String, override val errCode: Number) : IRequestPaymentFail

open class RequestPaymentSuccess(var data: String)

open class RequestPaymentOptions(
    var provider: String,
    var orderInfo: String,
    var success: ((RequestPaymentSuccess) -> Unit)? = null,
    var fail: ((IRequestPaymentFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
