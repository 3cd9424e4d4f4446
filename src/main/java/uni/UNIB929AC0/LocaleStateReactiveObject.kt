/*
 * Wraps a LocaleState so that every read and write of lang and locales goes to the wrapped raw
 * object. Reads pass through _tRG along with the readonly and shallow flags, and writes are
 * reported to _tRS.
 */
package uni.UNIB929AC0

import io.dcloud.uts.Map

class LocaleStateReactiveObject : LocaleState, io.dcloud.uniapp.vue.IUTSReactive<LocaleState> {
    override var __v_raw: LocaleState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var lang: String
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "lang", __v_raw.lang, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                // If __v_canSet rejects the key, the setter returns early, so the raw object is
                // unchanged and no change is reported.
                if (!__v_canSet("lang")) {
                    return
                }
                // The old value is read before assignment so the report can carry both the old and
                // the new value.
                val oldValue = this.__v_raw.lang
                this.__v_raw.lang = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "lang", oldValue, value)
        }
    override var locales: Map<String, DayutsLocale>
        get() {
            return io.dcloud.uniapp.vue._tRG(__v_raw, "locales", __v_raw.locales, __v_isReadonly, __v_isShallow)
        }
        set(value) {
                if (!__v_canSet("locales")) {
                    return
                }
                val oldValue = this.__v_raw.locales
                this.__v_raw.locales = value
                io.dcloud.uniapp.vue._tRS(this.__v_raw, "locales", oldValue, value)
        }
    /**
     * The superclass receives the raw values, but the overridden accessors read and write __v_raw,
     * not those inherited values.
     */
    constructor(__v_raw: LocaleState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.lang, __v_raw.locales) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocaleStateReactiveObject {
        return LocaleStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
