/*
 * Captures the avatarUrl ref and the toDataUrlFromBase64 function reference and forwards both to
 * GenPagesUserInfoUserInfo.genApplyAvatarFromLocalFn on each call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesUserInfoUserInfoApplyAvatarFromLocalClosure (internal val avatarUrl: Ref<String>, internal val toDataUrlFromBase64: KFunction<String>): Function0<Unit> {
    override fun invoke() {
        return GenPagesUserInfoUserInfo.genApplyAvatarFromLocalFn(avatarUrl, toDataUrlFromBase64);
    }
}
