/*
 * Wraps a Snapshot so that all three string properties delegate to the raw instance rather than to
 * the wrapper's own fields. Each getter passes the raw object, the key, the current raw value and
 * the readonly and shallow flags to _tRG, and returns the result. Each setter asks __v_canSet
 * first, then writes to the raw object and calls _tRS with the key and both values.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class SnapshotReactiveObject : Snapshot, IUTSReactive<Snapshot> {
    /**
     * The super call receives the raw values only to satisfy the base constructor. Afterwards,
     * reads and writes go through __v_raw, so changes made directly on the raw Snapshot show up
     * here.
     */
    constructor(__v_raw: Snapshot, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.user_name, __v_raw.signature, __v_raw.head_portrait) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    override var __v_raw: Snapshot
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The clone points at the same raw Snapshot with new flags, so it never wraps this wrapper.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SnapshotReactiveObject {
        return SnapshotReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var user_name: String
        get() {
            return _tRG(this.__v_raw, "user_name", this.__v_raw.user_name, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped without error and nothing
            // is reported to _tRS.
            if (!this.__v_canSet("user_name")) {
                return;
            }
            // The old value is read before assignment so that _tRS gets the value that was
            // actually replaced.
            var oldValue = this.__v_raw.user_name;
            this.__v_raw.user_name = value;
            _tRS(this.__v_raw, "user_name", oldValue, value);
        }
    override var signature: String
        get() {
            return _tRG(this.__v_raw, "signature", this.__v_raw.signature, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("signature")) {
                return;
            }
            var oldValue = this.__v_raw.signature;
            this.__v_raw.signature = value;
            _tRS(this.__v_raw, "signature", oldValue, value);
        }
    override var head_portrait: String
        get() {
            return _tRG(this.__v_raw, "head_portrait", this.__v_raw.head_portrait, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("head_portrait")) {
                return;
            }
            var oldValue = this.__v_raw.head_portrait;
            this.__v_raw.head_portrait = value;
            _tRS(this.__v_raw, "head_portrait", oldValue, value);
        }
}
