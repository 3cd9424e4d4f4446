package uni.UNIB929AC0

import kotlin.reflect.KFunction1

class GenPagesPaymentPaymentCompanionSetupStartPaymentClosure1x1(private val payWX: KFunction1<String, Unit>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_startPayment_fn(payWX)
    }
}
