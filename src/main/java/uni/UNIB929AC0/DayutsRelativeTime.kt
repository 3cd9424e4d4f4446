// The dayuts plug-in's relative-time texts (future, past and one per unit), as DayutsRelativeTimeReactiveObject wraps them
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DayutsRelativeTime (
    @JsonNotNull
    open var future: String,
    @JsonNotNull
    open var past: String,
    @JsonNotNull
    open var s: String,
    // m (minute) and M (month) would clash on the JVM, so they are m0 and m1 as the reactive wrapper names them
    @JsonNotNull
    open var m0: String,
    @JsonNotNull
    open var mm: String,
    @JsonNotNull
    open var h: String,
    @JsonNotNull
    open var hh: String,
    @JsonNotNull
    open var d: String,
    @JsonNotNull
    open var dd: String,
    @JsonNotNull
    open var m1: String,
    @JsonNotNull
    open var MM: String,
    @JsonNotNull
    open var y: String,
    @JsonNotNull
    open var yy: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DayutsRelativeTimeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
