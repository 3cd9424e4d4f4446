/*
 * A stateless single object returning the promise
 * GenPagesUserInfoUserInfo.genMaybeCompressAvatarFn gives for the uri.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSPromise

internal object GenPagesUserInfoUserInfoMaybeCompressAvatarClosure : Function1<String, UTSPromise<String>> {
    override fun invoke(uri: String): UTSPromise<String> {
        return GenPagesUserInfoUserInfo.genMaybeCompressAvatarFn(uri);
    }
}
