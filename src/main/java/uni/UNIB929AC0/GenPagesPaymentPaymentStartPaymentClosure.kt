/*
 * Holds the payWX function reference and passes it to GenPagesPaymentPayment.gen_startPayment_fn
 * on each call.
 */
package uni.UNIB929AC0

import kotlin.reflect.KFunction1

class GenPagesPaymentPaymentStartPaymentClosure(private val payWX: KFunction1<String, Unit>) : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_startPayment_fn(payWX)
    }
}
