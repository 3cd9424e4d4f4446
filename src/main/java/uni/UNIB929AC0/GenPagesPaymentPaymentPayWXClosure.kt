/*
 * Captures five refs (selectedAmount, days, mode, earlyTime, popupVisible) and passes them, with
 * the string argument last, to GenPagesPaymentPayment.gen_payWX_fn on each call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesPaymentPaymentPayWXClosure(private val selectedAmount: Ref<Number>, private val days: Ref<Number>, private val mode: Ref<String>, private val earlyTime: Ref<String>, private val popupVisible: Ref<Boolean>) :
    Function1<String, Unit> {
    override fun invoke(p0: String) {
        return GenPagesPaymentPayment.gen_payWX_fn(selectedAmount, days, mode, earlyTime, popupVisible, p0)
    }
}
