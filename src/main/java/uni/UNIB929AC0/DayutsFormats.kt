/*
 * Holds ten format strings under the token names LT, LTS, L to LLLL and l to llll as a reactive
 * object. The file-wide suppression allows the JvmName annotations on these open properties.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DayutsFormats (
    @JsonNotNull
    open var LT: String,
    @JsonNotNull
    open var LTS: String,
    // L and l would both compile to getL/setL, so their accessors get distinct JVM names
    @JsonNotNull
    @get:JvmName("getL0")
    @set:JvmName("setL0")
    open var L: String,
    @JsonNotNull
    open var LL: String,
    @JsonNotNull
    open var LLL: String,
    @JsonNotNull
    open var LLLL: String,
    @JsonNotNull
    @get:JvmName("getL1")
    @set:JvmName("setL1")
    open var l: String,
    @JsonNotNull
    open var ll: String,
    @JsonNotNull
    open var lll: String,
    @JsonNotNull
    open var llll: String,
) : UTSReactiveObject() {
    /**
     * Returns a DayutsFormatsReactiveObject over this instance, so every read and write through it
     * goes to these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DayutsFormatsReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
