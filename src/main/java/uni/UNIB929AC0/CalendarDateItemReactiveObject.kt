/*
 * Reactive wrapper over a raw CalendarDateItem. Property reads go to __v_raw through _tRG and
 * writes through _tRS, with the readonly and shallow flags passed along. The superclass fields set
 * by the constructor are shadowed, because the accessors always use __v_raw.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CalendarDateItemReactiveObject(__v_raw: CalendarDateItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : CalendarDateItem(__v_raw.date, __v_raw.type), IUTSReactive<CalendarDateItem> {
    override var __v_raw: CalendarDateItem = __v_raw
    override var date: String
        get() {
            return _tRG(__v_raw, "date", __v_raw.date, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is silently dropped and the raw item is
            // left unchanged.
            if (!__v_canSet("date")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives both the old
            // and the new value.
            val date = __v_raw.date
            __v_raw.date = value
            _tRS(__v_raw, "date", date, value)
        }
    override var type: String
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val type = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", type, value)
        }
    /**
     * The clone shares the same raw item; only the three flags may differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CalendarDateItemReactiveObject {
        return CalendarDateItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
