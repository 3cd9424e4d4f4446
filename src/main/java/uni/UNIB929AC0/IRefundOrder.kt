/*
 * Declares five async calls that take UTSJSONObject input and resolve to Any. getUserBillDetails
 * has the same signature as the one in IUser except for the parameter name.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

interface IRefundOrder {
    fun createRefundOrder(data: UTSJSONObject): UTSPromise<Any>
    fun createWechatPayment(data: UTSJSONObject): UTSPromise<Any>
    fun getConsumeOrder(data: UTSJSONObject): UTSPromise<Any>
    fun getRefundOrder(data: UTSJSONObject): UTSPromise<Any>
    fun getUserBillDetails(data: UTSJSONObject): UTSPromise<Any>
}
