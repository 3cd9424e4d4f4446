/*
 * Wraps a SelecteItem so that every property read and write is redirected to the wrapped raw
 * instance through _tRG and _tRS. The three flags given to the constructor are passed into each
 * read, and __v_canSet decides whether a write happens.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class SelecteItemReactiveObject : SelecteItem, IUTSReactive<SelecteItem> {
    /**
     * The super call copies the raw values only because the base constructor requires them. The
     * overridden properties below read and write through __v_raw instead.
     */
    constructor(__v_raw: SelecteItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.beginTime, __v_raw.endTime) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var __v_raw: SelecteItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds a new wrapper over the same raw object rather than over this wrapper, so cloning
     * never stacks wrappers.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SelecteItemReactiveObject {
        return SelecteItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var beginTime: String
        get() {
            return _tRG(this.__v_raw, "beginTime", this.__v_raw.beginTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write returns silently: the raw value stays unchanged and _tRS is never
            // called.
            if (!this.__v_canSet("beginTime")) {
                return;
            }
            // The old value is captured before the overwrite so that _tRS receives both the
            // previous and the new value.
            var oldValue = this.__v_raw.beginTime;
            this.__v_raw.beginTime = value;
            _tRS(this.__v_raw, "beginTime", oldValue, value);
        }
    override var endTime: String
        get() {
            return _tRG(this.__v_raw, "endTime", this.__v_raw.endTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("endTime")) {
                return;
            }
            var oldValue = this.__v_raw.endTime;
            this.__v_raw.endTime = value;
            _tRS(this.__v_raw, "endTime", oldValue, value);
        }
}
