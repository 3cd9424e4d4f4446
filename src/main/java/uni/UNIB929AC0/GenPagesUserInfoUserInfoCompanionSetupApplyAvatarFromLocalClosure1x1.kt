package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class GenPagesUserInfoUserInfoCompanionSetupApplyAvatarFromLocalClosure1x1 (internal val avatarUrl: Ref<String>, internal val toDataUrlFromBase64: KFunction<String>): Function0<Unit> {
    override fun invoke() {
        return GenPagesUserInfoUserInfo.genApplyAvatarFromLocalFn(avatarUrl, toDataUrlFromBase64);
    }
}
