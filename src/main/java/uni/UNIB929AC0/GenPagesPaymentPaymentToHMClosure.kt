/*
 * A stateless single object that returns GenPagesPaymentPayment.gen_toHM_fn's result for the given
 * string.
 */
package uni.UNIB929AC0

object GenPagesPaymentPaymentToHMClosure : Function1<String, String> {
    override fun invoke(p0: String): String {
        return GenPagesPaymentPayment.gen_toHM_fn(p0)
    }
}
