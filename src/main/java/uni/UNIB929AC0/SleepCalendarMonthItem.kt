/*
 * One month of the sleep calendar: its year and month strings, a record count and that month's day
 * objects.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class SleepCalendarMonthItem (
    @JsonNotNull
    open var year: String,
    @JsonNotNull
    open var month: String,
    @JsonNotNull
    open var recordCount: Number,
    @JsonNotNull
    open var days: UTSArray<UTSJSONObject>,
) : io.dcloud.uniapp.vue.UTSReactiveObject() {
    /**
     * Vue calls this to wrap the item; the wrapper reads and writes through to this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SleepCalendarMonthItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
