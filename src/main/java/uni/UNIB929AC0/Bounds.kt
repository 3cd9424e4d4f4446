/*
 * Plain UTSObject record grouping a status bar height, a Capsule and the navbar's size and four
 * padding values. Each field is marked @JsonNotNull and takes its matching constructor argument;
 * none has a default.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Bounds(statusBarHeight: Number, capsule: Capsule, navbarWidth: Number, navbarHeight: Number, paddingLeft: Number, paddingRight: Number, paddingTop: Number, paddingBottom: Number) : UTSObject() {
    @JsonNotNull
    open var statusBarHeight: Number = statusBarHeight
    @JsonNotNull
    open var capsule: Capsule = capsule
    @JsonNotNull
    open var navbarWidth: Number = navbarWidth
    @JsonNotNull
    open var navbarHeight: Number = navbarHeight
    @JsonNotNull
    open var paddingLeft: Number = paddingLeft
    @JsonNotNull
    open var paddingRight: Number = paddingRight
    @JsonNotNull
    open var paddingTop: Number = paddingTop
    @JsonNotNull
    open var paddingBottom: Number = paddingBottom
}
