package uni.UNIB929AC0

internal object GenPagesUserInfoUserInfoCompanionSetupToBase64TextForServerClosure1x1 : Function1<String, String> {
    override fun invoke(normalized: String): String {
        return GenPagesUserInfoUserInfo.genToBase64TextForServerFn(normalized);
    }
}
