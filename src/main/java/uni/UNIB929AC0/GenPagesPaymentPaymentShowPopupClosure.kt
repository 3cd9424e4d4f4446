package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesPaymentPaymentShowPopupClosure(private val nowPrice: Ref<Number>, private val showPayment: Ref<Boolean>) : Function1<Number, Unit> {
    override fun invoke(p0: Number) {
        return GenPagesPaymentPayment.gen_showPopup_fn(nowPrice, showPayment, p0)
    }
}
