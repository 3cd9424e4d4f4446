package uni.UNIB929AC0

internal object GenPagesAgreementAgreementCompanionSetupGetBoldPrefixClosure1x1 : Function1<String, String> {
    override operator fun invoke(text: String): String {
        return GenPagesAgreementAgreement.gen_getBoldPrefix_fn(text)
    }
}
