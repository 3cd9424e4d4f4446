/*
 * Captures the selectedAmount and popupVisible refs and hands them, with the number argument, to
 * GenPagesPaymentPayment.gen_showPopup_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesPaymentPaymentShowPopupClosure(private val selectedAmount: Ref<Number>, private val popupVisible: Ref<Boolean>) : Function1<Number, Unit> {
    override fun invoke(p0: Number) {
        return GenPagesPaymentPayment.gen_showPopup_fn(selectedAmount, popupVisible, p0)
    }
}
