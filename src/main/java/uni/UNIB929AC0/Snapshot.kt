/*
 * Reactive holder for three required strings: a user name, a signature and a head portrait.
 * __v_create returns a SnapshotReactiveObject over this instance, carrying the given flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class Snapshot (
    @JsonNotNull
    open var user_name: String,

    @JsonNotNull
    open var signature: String,

    @JsonNotNull
    open var head_portrait: String
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SnapshotReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
