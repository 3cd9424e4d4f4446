package uni.UNIB929AC0

object GenPagesPaymentPaymentCompanionSetupGoSubscriptionClosure1x1 : Function0<Unit> {
    override fun invoke() {
        return GenPagesPaymentPayment.gen_goSubscription_fn()
    }
}
