/*
 * Plain record of year, month and display text. When a reactive view is requested, __v_create
 * wraps this same instance in a MonthItemReactiveObject carrying the given flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MonthItem (
    @JsonNotNull
    open var year: Number,
    @JsonNotNull
    open var month: Number,
    @JsonNotNull
    open var displayText: String,
) : io.dcloud.uniapp.vue.UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MonthItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
