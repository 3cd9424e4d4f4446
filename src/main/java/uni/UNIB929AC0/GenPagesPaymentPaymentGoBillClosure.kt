/*
 * A stateless single object whose calls go straight to GenPagesPaymentPayment.gen_goBill_fn.
 */
package uni.UNIB929AC0

object GenPagesPaymentPaymentGoBillClosure : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_goBill_fn()
    }
}
