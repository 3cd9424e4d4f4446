/*
 * A stateless single object whose calls go straight to
 * GenPagesPaymentPayment.gen_goSubscription_fn.
 */
package uni.UNIB929AC0

object GenPagesPaymentPaymentGoSubscriptionClosure : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_goSubscription_fn()
    }
}
