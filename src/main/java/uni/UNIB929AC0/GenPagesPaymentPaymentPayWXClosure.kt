package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref

class GenPagesPaymentPaymentPayWXClosure(private val nowPrice: Ref<Number>, private val days: Ref<Number>, private val project: Ref<String>, private val earlyTime: Ref<String>, private val showPayment: Ref<Boolean>) :
    Function1<String, Unit> {
    override fun invoke(p0: String) {
        return GenPagesPaymentPayment.gen_payWX_fn(nowPrice, days, project, earlyTime, showPayment, p0)
    }
}
