/*
 * Wraps a raw DailyDataType so that date and duration are always read from and written to __v_raw,
 * never to the wrapper's inherited fields. Getters hand the raw value and flags to _tRG, and
 * setters check __v_canSet, store the value, then pass the old and new values to _tRS.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DailyDataTypeReactiveObject : DailyDataType, IUTSReactive<DailyDataType> {
    override var __v_raw: DailyDataType;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The super call only seeds the inherited fields with a snapshot; the overridden properties
     * never read them.
     */
    constructor(__v_raw: DailyDataType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.date, __v_raw.duration) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The clone shares the same __v_raw, so both wrappers see one set of data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DailyDataTypeReactiveObject {
        return DailyDataTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var date: String
        get() {
            return _tRG(__v_raw, "date", __v_raw.date, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("date")) {
                return;
            }
            // The old value is read before assigning, or _tRS would receive the new value twice.
            val oldValue = __v_raw.date;
            __v_raw.date = value;
            _tRS(__v_raw, "date", oldValue, value);
        }
    override var duration: Number
        get() {
            return _tRG(__v_raw, "duration", __v_raw.duration, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<Number>("duration")) {
                return;
            }
            val oldValue = __v_raw.duration;
            __v_raw.duration = value;
            _tRS(__v_raw, "duration", oldValue, value);
        }
}
