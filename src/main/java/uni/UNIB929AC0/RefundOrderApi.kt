/*
 * Posts refund and consume-order requests: each of the five methods sends its data to the
 * /refundOrder path of the same name through apiPost and returns that promise as is.
 * refundOrderApi is the shared instance.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

open class RefundOrderApi : IRefundOrder {
    override fun createRefundOrder(data: UTSJSONObject): UTSPromise<Any> = apiPost("/refundOrder/createRefundOrder", data)
    override fun createWechatPayment(data: UTSJSONObject): UTSPromise<Any> = apiPost("/refundOrder/createWechatPayment", data)
    override fun getConsumeOrder(data: UTSJSONObject): UTSPromise<Any> = apiPost("/refundOrder/getConsumeOrder", data)
    override fun getRefundOrder(data: UTSJSONObject): UTSPromise<Any> = apiPost("/refundOrder/getRefundOrder", data)
    override fun getUserBillDetails(data: UTSJSONObject): UTSPromise<Any> = apiPost("/refundOrder/getUserBillDetails", data)
}

val refundOrderApi = RefundOrderApi()
