/*
 * Wraps a FocusMonthItem so reads and writes of month, days and tip go through the reactive
 * runtime. Getters hand the raw object, the key, the raw value and the readonly and shallow flags
 * to _tRG. Setters update the raw object, then pass the key with the old and new values to _tRS.
 * The accessors always read __v_raw, not the values given to the base constructor.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class FocusMonthItemReactiveObject : FocusMonthItem, io.dcloud.uniapp.vue.IUTSReactive<FocusMonthItem> {
    override var __v_raw: FocusMonthItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var month: String
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "month", __v_raw.month, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                // A refused write returns before the raw object is touched, so nothing changes and
                // _tRS is not called.
                if (!__v_canSet("month")) {
                    return
                }
                // The old value has to be read before the assignment, or _tRS would receive the
                // new value twice.
                val oldValue = this.__v_raw.month
                this.__v_raw.month = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "month", oldValue, value)
        }
    override var days: UTSArray<UTSJSONObject>
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "days", __v_raw.days, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                if (!__v_canSet("days")) {
                    return
                }
                val oldValue = this.__v_raw.days
                this.__v_raw.days = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "days", oldValue, value)
        }
    override var tip: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "tip", __v_raw.tip, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                if (!__v_canSet("tip")) {
                    return
                }
                val oldValue = this.__v_raw.tip
                this.__v_raw.tip = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "tip", oldValue, value)
        }
    constructor(__v_raw: FocusMonthItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.month, __v_raw.days, __v_raw.tip) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone shares the same raw object, so writes through either wrapper change the same
     * FocusMonthItem; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FocusMonthItemReactiveObject {
        return FocusMonthItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
