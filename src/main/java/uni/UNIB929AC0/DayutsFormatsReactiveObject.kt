/*
 * Wraps a raw DayutsFormats so that each of its ten format strings is read and written through the
 * raw object rather than through the wrapper's own fields. Each getter passes the raw value with
 * the readonly and shallow flags to _tRG. Each setter checks __v_canSet, stores into __v_raw, then
 * hands the old and new values to _tRS. The file-level suppression lets the L and l accessors keep
 * the JVM names getL0/setL0 and getL1/setL1 that the base class declares.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DayutsFormatsReactiveObject : DayutsFormats, IUTSReactive<DayutsFormats> {
    override var __v_raw: DayutsFormats;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The super call only seeds the inherited fields with a snapshot of the raw values; because
     * every property is overridden to go through __v_raw, later changes to the raw object are
     * still seen.
     */
    constructor(__v_raw: DayutsFormats, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.LT, __v_raw.LTS, __v_raw.L, __v_raw.LL, __v_raw.LLL, __v_raw.LLLL, __v_raw.l, __v_raw.ll, __v_raw.lll, __v_raw.llll) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * A clone keeps the same __v_raw, so wrappers with different readonly or shallow flags read
     * and write one shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DayutsFormatsReactiveObject {
        return DayutsFormatsReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var LT: String
        get() {
            return _tRG(__v_raw, "LT", __v_raw.LT, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // If __v_canSet returns false, the assignment is dropped without error and _tRS is not
            // called, so the raw value stays as it was.
            if (!__v_canSet<String>("LT")) {
                return;
            }
            // The old value must be read before the assignment; moving this line below it would
            // pass the new value twice to _tRS.
            val oldValue = __v_raw.LT;
            __v_raw.LT = value;
            _tRS(__v_raw, "LT", oldValue, value);
        }
    override var LTS: String
        get() {
            return _tRG(__v_raw, "LTS", __v_raw.LTS, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("LTS")) {
                return;
            }
            val oldValue = __v_raw.LTS;
            __v_raw.LTS = value;
            _tRS(__v_raw, "LTS", oldValue, value);
        }
    override var L: String
        /**
         * These stay the same JVM names as in DayutsFormats, so L and l still map to distinct
         * accessors in this subclass.
         */
        @JvmName("getL0")
        get() {
            return _tRG(__v_raw, "L", __v_raw.L, __v_isReadonly, __v_isShallow);
        }
        @JvmName("setL0")
        set(value) {
            if (!__v_canSet<String>("L")) {
                return;
            }
            val oldValue = __v_raw.L;
            __v_raw.L = value;
            _tRS(__v_raw, "L", oldValue, value);
        }
    override var LL: String
        get() {
            return _tRG(__v_raw, "LL", __v_raw.LL, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("LL")) {
                return;
            }
            val oldValue = __v_raw.LL;
            __v_raw.LL = value;
            _tRS(__v_raw, "LL", oldValue, value);
        }
    override var LLL: String
        get() {
            return _tRG(__v_raw, "LLL", __v_raw.LLL, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("LLL")) {
                return;
            }
            val oldValue = __v_raw.LLL;
            __v_raw.LLL = value;
            _tRS(__v_raw, "LLL", oldValue, value);
        }
    override var LLLL: String
        get() {
            return _tRG(__v_raw, "LLLL", __v_raw.LLLL, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("LLLL")) {
                return;
            }
            val oldValue = __v_raw.LLLL;
            __v_raw.LLLL = value;
            _tRS(__v_raw, "LLLL", oldValue, value);
        }
    override var l: String
        /**
         * l uses getL1/setL1, which keeps it apart from L's getL0/setL0 on the JVM.
         */
        @JvmName("getL1")
        get() {
            return _tRG(__v_raw, "l", __v_raw.l, __v_isReadonly, __v_isShallow);
        }
        @JvmName("setL1")
        set(value) {
            if (!__v_canSet<String>("l")) {
                return;
            }
            val oldValue = __v_raw.l;
            __v_raw.l = value;
            _tRS(__v_raw, "l", oldValue, value);
        }
    override var ll: String
        get() {
            return _tRG(__v_raw, "ll", __v_raw.ll, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("ll")) {
                return;
            }
            val oldValue = __v_raw.ll;
            __v_raw.ll = value;
            _tRS(__v_raw, "ll", oldValue, value);
        }
    override var lll: String
        get() {
            return _tRG(__v_raw, "lll", __v_raw.lll, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet<String>("lll")) {
                return;
            }
            val oldValue = __v_raw.lll;
            __v_raw.lll = value;
            _tRS(__v_raw, "lll", oldValue, value);
        }
    override var llll: String
        get() {
            return _tRG(__v_raw, "llll", __v_raw.llll, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // The key string is spelled exactly as the property, like every other key given to
            // __v_canSet, _tRG and _tRS here.
            if (!__v_canSet<String>("llll")) {
                return;
            }
            val oldValue = __v_raw.llll;
            __v_raw.llll = value;
            _tRS(__v_raw, "llll", oldValue, value);
        }
}
