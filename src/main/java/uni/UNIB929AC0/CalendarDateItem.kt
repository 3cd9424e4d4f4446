/*
 * Calendar cell holding a date string and a type string. __v_create wraps this raw instance in a
 * CalendarDateItemReactiveObject, so reads and writes go through that reactive wrapper.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CalendarDateItem(date: String, type: String) : UTSReactiveObject() {
    @JsonNotNull
    open var date: String = date
    @JsonNotNull
    open var type: String = type
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? {
        return CalendarDateItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
