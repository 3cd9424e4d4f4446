/*
 * Keeps one day's date string and numeric duration as a reactive object.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DailyDataType (
    @JsonNotNull
    open var date: String,
    @JsonNotNull
    open var duration: Number,
) : UTSReactiveObject() {
    /**
     * Builds the wrapper around this very instance, so writes through it land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DailyDataTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
