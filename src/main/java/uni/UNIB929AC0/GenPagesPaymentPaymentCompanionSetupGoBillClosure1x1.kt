package uni.UNIB929AC0

object GenPagesPaymentPaymentCompanionSetupGoBillClosure1x1 : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_goBill_fn()
    }
}
