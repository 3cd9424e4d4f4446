/*
 * Proxies a FocusCalendarMonthItem reactively: each field read and write goes to __v_raw, with
 * reads passing through _tRG with the readonly and shallow flags and writes going through _tRS
 * with the old and new values. The values copied into the superclass at construction only satisfy
 * its constructor; the overridden accessors never use them. __v_clone gives another proxy over the
 * same raw object, so a write through either proxy is seen by both.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class FocusCalendarMonthItemReactiveObject: FocusCalendarMonthItem, IUTSReactive<FocusCalendarMonthItem> {
    override var __v_raw: FocusCalendarMonthItem
    override var __v_isReadonly: Boolean = false
    override var __v_isShallow: Boolean = false
    override var __v_skip: Boolean = false

    /**
     * Passes the raw object's current values to the superclass constructor, whose parameters are
     * all non-null.
     */
    constructor(__v_raw: FocusCalendarMonthItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(year = __v_raw.year, month = __v_raw.month, days = __v_raw.days, recordCount = __v_raw.recordCount, totalDuration = __v_raw.totalDuration) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FocusCalendarMonthItemReactiveObject {
        // Shares __v_raw rather than copying it; only the flags differ.
        return FocusCalendarMonthItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }

    override var year: String
        get() {
            return _tRG(__v_raw, "year", __v_raw.year, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently and nothing is notified.
            if (__v_canSet("year")) {
                // The old value is read before the raw write so that _tRS receives both; for
                // example, setting month "3" to "4" reports old "3" and new "4".
                val oldValue = __v_raw.year;
                __v_raw.year = value;
                _tRS(__v_raw, "year", oldValue, value);
            }
        }
    /**
     * month and every field below follow the same order as year: check, capture the old value,
     * write, notify.
     */
    override var month: String
        get() {
            return _tRG(__v_raw, "month", __v_raw.month, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (__v_canSet("month")) {
                val oldValue = __v_raw.month;
                __v_raw.month = value;
                _tRS(__v_raw, "month", oldValue, value);
            }
        }
    override var days: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "days", __v_raw.days, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (__v_canSet("days")) {
                val oldValue = __v_raw.days;
                __v_raw.days = value;
                _tRS(__v_raw, "days", oldValue, value);
            }
        }
    override var recordCount: Number
        get() {
            return _tRG(__v_raw, "recordCount", __v_raw.recordCount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (__v_canSet("recordCount")) {
                val oldValue = __v_raw.recordCount;
                __v_raw.recordCount = value;
                _tRS(__v_raw, "recordCount", oldValue, value);
            }
        }
    override var totalDuration: Number
        get() {
            return _tRG(__v_raw, "totalDuration", __v_raw.totalDuration, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (__v_canSet("totalDuration")) {
                val oldValue = __v_raw.totalDuration;
                __v_raw.totalDuration = value;
                _tRS(__v_raw, "totalDuration", oldValue, value);
            }
        }
}
