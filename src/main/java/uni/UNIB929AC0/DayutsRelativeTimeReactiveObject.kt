/*
 * Routes every read and write of a DayutsRelativeTime's thirteen string fields through the uniapp
 * vue reactive helpers. Each getter hands _tRG the raw object, a key, the raw value and the
 * readonly and shallow flags. Each setter asks __v_canSet, writes the raw object, then reports old
 * and new values to _tRS. All state lives in __v_raw, which the overridden properties always read
 * and write.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets a snapshot of the raw values only to fill its parameters; the
 * overrides below never read those copies.
 */
class DayutsRelativeTimeReactiveObject(
    override var __v_raw: DayutsRelativeTime,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : DayutsRelativeTime(__v_raw.future, __v_raw.past, __v_raw.s, __v_raw.m0, __v_raw.mm, __v_raw.h, __v_raw.hh, __v_raw.d, __v_raw.dd, __v_raw.m1, __v_raw.MM, __v_raw.y, __v_raw.yy), IUTSReactive<DayutsRelativeTime> {
    /**
     * Builds a new wrapper over the same __v_raw with the given flags, so a readonly or shallow
     * clone shares all data with this one and passes the same raw object to _tRG and _tRS.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DayutsRelativeTimeReactiveObject {
        return DayutsRelativeTimeReactiveObject(
            __v_raw,
            __v_isReadonly,
            __v_isShallow,
            __v_skip
        )
    }
    override var future: String
        get() {
            // _tRG receives the key string, not the Kotlin property name, and this getter returns
            // whatever _tRG gives back for the raw value and flags.
            return _tRG<String>(__v_raw, "future", __v_raw.future, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet returns false for this key, the write is dropped silently: the raw
            // object is unchanged and _tRS is not called.
            if (!__v_canSet("future")) {
                return
            }
            // The old value is read before the assignment; otherwise _tRS would receive the new
            // value twice.
            val `oldValue` = __v_raw.future
            __v_raw.future = value
            // _tRS runs only after __v_raw already holds the new value.
            _tRS(__v_raw, "future", `oldValue`, value)
        }
    override var past: String
        get() {
            return _tRG<String>(__v_raw, "past", __v_raw.past, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("past")) {
                return
            }
            val `oldValue` = __v_raw.past
            __v_raw.past = value
            _tRS(__v_raw, "past", `oldValue`, value)
        }
    override var s: String
        get() {
            return _tRG<String>(__v_raw, "s", __v_raw.s, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("s")) {
                return
            }
            val `oldValue` = __v_raw.s
            __v_raw.s = value
            _tRS(__v_raw, "s", `oldValue`, value)
        }
    override var m0: String
        get() {
            // Property m0 is read and reported under the key "m", so anything that tracks this
            // field sees "m", not "m0".
            return _tRG<String>(__v_raw, "m", __v_raw.m0, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("m")) {
                return
            }
            val `oldValue` = __v_raw.m0
            __v_raw.m0 = value
            _tRS(__v_raw, "m", `oldValue`, value)
        }
    override var mm: String
        get() {
            return _tRG<String>(__v_raw, "mm", __v_raw.mm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("mm")) {
                return
            }
            val `oldValue` = __v_raw.mm
            __v_raw.mm = value
            _tRS(__v_raw, "mm", `oldValue`, value)
        }
    override var h: String
        get() {
            return _tRG<String>(__v_raw, "h", __v_raw.h, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("h")) {
                return
            }
            val `oldValue` = __v_raw.h
            __v_raw.h = value
            _tRS(__v_raw, "h", `oldValue`, value)
        }
    override var hh: String
        get() {
            return _tRG<String>(__v_raw, "hh", __v_raw.hh, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("hh")) {
                return
            }
            val `oldValue` = __v_raw.hh
            __v_raw.hh = value
            _tRS(__v_raw, "hh", `oldValue`, value)
        }
    override var d: String
        get() {
            return _tRG<String>(__v_raw, "d", __v_raw.d, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("d")) {
                return
            }
            val `oldValue` = __v_raw.d
            __v_raw.d = value
            _tRS(__v_raw, "d", `oldValue`, value)
        }
    override var dd: String
        get() {
            return _tRG<String>(__v_raw, "dd", __v_raw.dd, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("dd")) {
                return
            }
            val `oldValue` = __v_raw.dd
            __v_raw.dd = value
            _tRS(__v_raw, "dd", `oldValue`, value)
        }
    override var m1: String
        get() {
            // Likewise m1 uses the key "M"; since "m" and "M" differ only in case, swapping them
            // would report changes on the wrong field.
            return _tRG<String>(__v_raw, "M", __v_raw.m1, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("M")) {
                return
            }
            val `oldValue` = __v_raw.m1
            __v_raw.m1 = value
            _tRS(__v_raw, "M", `oldValue`, value)
        }
    override var MM: String
        get() {
            return _tRG<String>(__v_raw, "MM", __v_raw.MM, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("MM")) {
                return
            }
            val `oldValue` = __v_raw.MM
            __v_raw.MM = value
            _tRS(__v_raw, "MM", `oldValue`, value)
        }
    override var y: String
        get() {
            return _tRG<String>(__v_raw, "y", __v_raw.y, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("y")) {
                return
            }
            val `oldValue` = __v_raw.y
            __v_raw.y = value
            _tRS(__v_raw, "y", `oldValue`, value)
        }
    override var yy: String
        get() {
            return _tRG<String>(__v_raw, "yy", __v_raw.yy, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // As in every setter above, the key given to __v_canSet matches the one used by the
            // getter and by _tRS; editing any field means changing all three together.
            if (!__v_canSet("yy")) {
                return
            }
            val `oldValue` = __v_raw.yy
            __v_raw.yy = value
            _tRS(__v_raw, "yy", `oldValue`, value)
        }
}
