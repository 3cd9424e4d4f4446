/*
 * Reactive view over an LDate: every property is overridden so that reads and writes go to the
 * wrapped __v_raw object rather than to the wrapper's own fields. Each setter first asks
 * __v_canSet, then stores the value on __v_raw and reports the key, old value and new value to
 * _tRS. Each getter passes the raw value with the readonly and shallow flags through _tRG and
 * casts the result back to the property's type. Wrappers over the same LDate therefore share one
 * state, and clones differ only in their flags.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

internal typealias LDateProxyReactiveObject = LDateReactiveObject
/**
 * The base constructor receives the raw object's current field values, but the overridden
 * accessors below route every later property access to __v_raw.
 */
internal class LDateReactiveObject(__v_raw: LDate, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : LDateProxy(__v_raw.date, __v_raw.day, __v_raw.type, __v_raw.className, __v_raw.prefix, __v_raw.prefixStyle, __v_raw.textStyle, __v_raw.suffix, __v_raw.suffixStyle), IUTSReactive<LDate> {
    override var __v_raw: LDate = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * Returns a new wrapper over the same __v_raw with the new flags; the underlying LDate is
     * shared, not copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LDateReactiveObject {
        return LDateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var date: Date
        set(value) {
            // When __v_canSet rejects the key, the assignment is dropped silently, leaving __v_raw
            // unchanged and raising no error.
            if (!__v_canSet("date")) {
                return
            }
            // The old value has to be read before the write so that _tRS receives both values;
            // every setter below keeps this same order.
            val oldValue = __v_raw.date
            __v_raw.date = value
            _tRS(__v_raw, "date", oldValue, value)
        }
        get() {
            // The cast to Date depends on _tRG handing back a value of the stored type; the
            // nullable properties below cast to nullable types instead.
            return _tRG(__v_raw, "date", __v_raw.date, __v_isReadonly, __v_isShallow) as Date
        }
    override var day: Number
        set(value) {
            if (!__v_canSet("day")) {
                return
            }
            val oldValue = __v_raw.day
            __v_raw.day = value
            _tRS(__v_raw, "day", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "day", __v_raw.day, __v_isReadonly, __v_isShallow) as Number
        }
    override var type: String
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val oldValue = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow) as String
        }
    override var className: String?
        set(value) {
            if (!__v_canSet("className")) {
                return
            }
            val oldValue = __v_raw.className
            __v_raw.className = value
            _tRS(__v_raw, "className", oldValue, value)
        }
        get() {
            // className may be null, so the cast uses String? and a null raw value passes straight
            // through.
            return _tRG(__v_raw, "className", __v_raw.className, __v_isReadonly, __v_isShallow) as String?
        }
    override var prefix: String?
        set(value) {
            if (!__v_canSet("prefix")) {
                return
            }
            val oldValue = __v_raw.prefix
            __v_raw.prefix = value
            _tRS(__v_raw, "prefix", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "prefix", __v_raw.prefix, __v_isReadonly, __v_isShallow) as String?
        }
    override var prefixStyle: UTSJSONObject?
        set(value) {
            if (!__v_canSet("prefixStyle")) {
                return
            }
            val oldValue = __v_raw.prefixStyle
            __v_raw.prefixStyle = value
            _tRS(__v_raw, "prefixStyle", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "prefixStyle", __v_raw.prefixStyle, __v_isReadonly, __v_isShallow) as UTSJSONObject?
        }
    override var textStyle: UTSJSONObject?
        set(value) {
            if (!__v_canSet("textStyle")) {
                return
            }
            val oldValue = __v_raw.textStyle
            __v_raw.textStyle = value
            _tRS(__v_raw, "textStyle", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "textStyle", __v_raw.textStyle, __v_isReadonly, __v_isShallow) as UTSJSONObject?
        }
    override var suffix: String?
        set(value) {
            if (!__v_canSet("suffix")) {
                return
            }
            val oldValue = __v_raw.suffix
            __v_raw.suffix = value
            _tRS(__v_raw, "suffix", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "suffix", __v_raw.suffix, __v_isReadonly, __v_isShallow) as String?
        }
    override var suffixStyle: UTSJSONObject?
        set(value) {
            if (!__v_canSet("suffixStyle")) {
                return
            }
            val oldValue = __v_raw.suffixStyle
            __v_raw.suffixStyle = value
            _tRS(__v_raw, "suffixStyle", oldValue, value)
        }
        get() {
            return _tRG(__v_raw, "suffixStyle", __v_raw.suffixStyle, __v_isReadonly, __v_isShallow) as UTSJSONObject?
        }
}
