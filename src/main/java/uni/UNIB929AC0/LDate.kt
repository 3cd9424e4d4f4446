/*
 * Reactive record for one date entry: a required date, day number and type string, plus an
 * optional className and optional prefix, text and suffix parts with their UTSJSONObject styles.
 * As a UTSReactiveObject it is wrapped on demand by LDateReactiveObject, and LDateProxy is only
 * another name for this same class.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.Date
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject

typealias LDateProxy = LDate
open class LDate (
    date: Date,
    day: Number,
    type: String,
    className: String? = null,
    prefix: String? = null,
    prefixStyle: UTSJSONObject? = null,
    textStyle: UTSJSONObject? = null,
    suffix: String? = null,
    suffixStyle: UTSJSONObject? = null,
) : UTSReactiveObject() {
    @JsonNotNull
    open var date: Date = date
    @JsonNotNull
    open var day: Number = day
    @JsonNotNull
    open var type: String = type
    open var className: String? = null
    open var prefix: String? = null
    open var prefixStyle: UTSJSONObject? = null
    open var textStyle: UTSJSONObject? = null
    open var suffix: String? = null
    open var suffixStyle: UTSJSONObject? = null
    init {
        this.date = date
        this.day = day
        this.type = type
        this.className = className
        this.prefix = prefix
        this.prefixStyle = prefixStyle
        this.textStyle = textStyle
        this.suffix = suffix
        this.suffixStyle = suffixStyle
    }
    /**
     * Builds the reactive wrapper around this very instance and passes the readonly, shallow and
     * skip flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LDateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
