/*
 * Wraps a NavbarSize so that every property read and write goes to one underlying raw object
 * through the uniapp reactive helpers. Each getter passes the raw value and the wrapper's readonly
 * and shallow flags to _tRG, then casts the result. Each setter first checks __v_canSet, then
 * writes the raw object, then passes the key with its old and new values to _tRS. The flags are
 * fixed for each wrapper, and __v_clone builds another wrapper over the same raw object with
 * different flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class NavbarSizeReactiveObject: NavbarSize, IUTSReactive<NavbarSize> {
    /**
     * The values passed to super are not what the accessors here return, because every overridden
     * property reads and writes __v_raw instead.
     */
    constructor(__v_raw: NavbarSize, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
        __v_raw.height,
        __v_raw.statusBarHeight,
        __v_raw.navbarHeight,
        __v_raw.capsuleHeight,
        __v_raw.capsuleWidth,
        __v_raw.paddingLeft,
        __v_raw.paddingRight,
        __v_raw.isFixed
    )  {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * The clone shares this.__v_raw, so a write through either wrapper changes the same
     * NavbarSize; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): NavbarSizeReactiveObject {
        return NavbarSizeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    /**
     * The wrapped object that every property accessor below reads and writes.
     */
    override var __v_raw: NavbarSize
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    override var height: Number
        get() {
            // The current raw value is read here and passed with both flags, and the cast restores
            // Number from _tRG's result.
            return _tRG(__v_raw, "height", __v_raw.height, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns without touching the raw object
            // or calling _tRS.
            if (!__v_canSet("height")) return
            // The old value is captured before the write so that _tRS receives both; for example,
            // setting height to 44 while the raw height is 40 stores 44 and calls _tRS with 40 and
            // 44.
            val __v_old = __v_raw.height
            __v_raw.height = value
            _tRS(__v_raw, "height", __v_old, value)
        }
    override var statusBarHeight: Number
        get() {
            return _tRG(__v_raw, "statusBarHeight", __v_raw.statusBarHeight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("statusBarHeight")) return
            val __v_old = __v_raw.statusBarHeight
            __v_raw.statusBarHeight = value
            _tRS(__v_raw, "statusBarHeight", __v_old, value)
        }
    override var navbarHeight: Number
        get() {
            return _tRG(__v_raw, "navbarHeight", __v_raw.navbarHeight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("navbarHeight")) return
            val __v_old = __v_raw.navbarHeight
            __v_raw.navbarHeight = value
            _tRS(__v_raw, "navbarHeight", __v_old, value)
        }
    override var capsuleHeight: Number
        get() {
            return _tRG(__v_raw, "capsuleHeight", __v_raw.capsuleHeight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("capsuleHeight")) return
            val __v_old = __v_raw.capsuleHeight
            __v_raw.capsuleHeight = value
            _tRS(__v_raw, "capsuleHeight", __v_old, value)
        }
    override var capsuleWidth: Number
        get() {
            return _tRG(__v_raw, "capsuleWidth", __v_raw.capsuleWidth, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("capsuleWidth")) return
            val __v_old = __v_raw.capsuleWidth
            __v_raw.capsuleWidth = value
            _tRS(__v_raw, "capsuleWidth", __v_old, value)
        }
    override var paddingLeft: Number
        get() {
            return _tRG(__v_raw, "paddingLeft", __v_raw.paddingLeft, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("paddingLeft")) return
            val __v_old = __v_raw.paddingLeft
            __v_raw.paddingLeft = value
            _tRS(__v_raw, "paddingLeft", __v_old, value)
        }
    override var paddingRight: Number
        get() {
            return _tRG(__v_raw, "paddingRight", __v_raw.paddingRight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("paddingRight")) return
            val __v_old = __v_raw.paddingRight
            __v_raw.paddingRight = value
            _tRS(__v_raw, "paddingRight", __v_old, value)
        }
    /**
     * Follows the same get and set pattern as the Number properties, with _tRG's result cast to
     * Boolean.
     */
    override var isFixed: Boolean
        get() {
            return _tRG(__v_raw, "isFixed", __v_raw.isFixed, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(value) {
            if (!__v_canSet("isFixed")) return
            val __v_old = __v_raw.isFixed
            __v_raw.isFixed = value
            _tRS(__v_raw, "isFixed", __v_old, value)
        }
}
