package uni.UNIB929AC0

internal object GenPagesUserInfoUserInfoCompanionSetupToDataUrlFromBase64Closure1x1 : Function1<String, String> {
    override fun invoke(base64: String): String {
        return GenPagesUserInfoUserInfo.genToDataUrlFromBase64Fn(base64);
    }
}
