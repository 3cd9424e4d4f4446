/*
 * A stateless single object returning GenPagesUserInfoUserInfo.genToBase64TextForServerFn's result
 * for its string.
 */
package uni.UNIB929AC0

internal object GenPagesUserInfoUserInfoToBase64TextForServerClosure : Function1<String, String> {
    override fun invoke(normalized: String): String {
        return GenPagesUserInfoUserInfo.genToBase64TextForServerFn(normalized);
    }
}
