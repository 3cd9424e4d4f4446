/*
 * Reactive state pairing the current lang string with a map from string keys to DayutsLocale
 * values; both fields are required.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map

typealias LocaleStateProxy = LocaleState
open class LocaleState (
    lang: String,
    locales: Map<String, DayutsLocale>,
) : UTSReactiveObject() {
    @JsonNotNull
    open var lang: String = lang
    @JsonNotNull
    open var locales: Map<String, DayutsLocale> = locales
    init {
        this.lang = lang
        this.locales = locales
    }
    /**
     * Wraps this state in LocaleStateReactiveObject with the given readonly, shallow and skip
     * flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LocaleStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
