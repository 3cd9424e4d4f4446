/*
 * Wraps a SelectedMonthData so that reads of month and sleepPlanList go through _tRG against the
 * raw instance, using this wrapper's readonly and shallow flags. Writes are first checked by
 * __v_canSet, then applied to the raw object and reported to _tRS with the old and new values.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

class SelectedMonthDataReactiveObject : SelectedMonthData, IUTSReactive<SelectedMonthData> {
    /**
     * The raw month and list are passed up only because the base constructor requires them. After
     * construction, both accessors bypass those copies and use __v_raw.
     */
    constructor(__v_raw: SelectedMonthData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.month, __v_raw.sleepPlanList) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var __v_raw: SelectedMonthData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The clone wraps the same raw data with new flags, so writes through either wrapper reach one
     * shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SelectedMonthDataReactiveObject {
        return SelectedMonthDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var month: String
        get() {
            return _tRG(this.__v_raw, "month", this.__v_raw.month, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("month")) {
                return;
            }
            var oldValue = this.__v_raw.month;
            this.__v_raw.month = value;
            _tRS(this.__v_raw, "month", oldValue, value);
        }
    override var sleepPlanList: UTSArray<UTSJSONObject>
        get() {
            return _tRG(this.__v_raw, "sleepPlanList", this.__v_raw.sleepPlanList, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // Replacing the whole list goes through the same gate. When the write is refused, the
            // previous list stays in place and _tRS is skipped.
            if (!this.__v_canSet("sleepPlanList")) {
                return;
            }
            var oldValue = this.__v_raw.sleepPlanList;
            this.__v_raw.sleepPlanList = value;
            _tRS(this.__v_raw, "sleepPlanList", oldValue, value);
        }
}
