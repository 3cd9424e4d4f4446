/*
 * A stateless single object returning GenPagesUserInfoUserInfo.genToDataUrlFromBase64Fn's result
 * for base64.
 */
package uni.UNIB929AC0

internal object GenPagesUserInfoUserInfoToDataUrlFromBase64Closure : Function1<String, String> {
    override fun invoke(base64: String): String {
        return GenPagesUserInfoUserInfo.genToDataUrlFromBase64Fn(base64);
    }
}
