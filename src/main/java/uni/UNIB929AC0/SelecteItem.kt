/*
 * Reactive data holder for a begin time and an end time, both required strings. __v_create hands
 * back a SelecteItemReactiveObject that wraps this instance with the given flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SelecteItem (
    @JsonNotNull
    open var beginTime: String,

    @JsonNotNull
    open var endTime: String
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SelecteItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
