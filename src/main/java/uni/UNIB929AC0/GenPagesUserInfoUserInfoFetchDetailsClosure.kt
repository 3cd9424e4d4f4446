/*
 * Captures nine values, including the uid, userName, signature, changingAvatar, avatarUrl,
 * snapshot and loaded refs and two function references, and forwards all of them, in that order,
 * to GenPagesUserInfoUserInfo.genFetchDetailsFn on each argument-free call.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesUserInfoUserInfoFetchDetailsClosure (internal val uid: Ref<String>, internal val userName: Ref<String>, internal val signature: Ref<String>, internal val changingAvatar: Ref<Boolean>, internal val avatarUrl: Ref<String>, internal val toDataUrlFromBase64: KFunction<String>, internal val applyAvatarFromLocal: KFunction<Unit>, internal val snapshot: Ref<Snapshot>, internal val loaded: Ref<Boolean>): Function0<Unit> {
    override fun invoke() {
        return GenPagesUserInfoUserInfo.genFetchDetailsFn(uid, userName, signature, changingAvatar, avatarUrl, toDataUrlFromBase64, applyAvatarFromLocal, snapshot, loaded);
    }
}
