/*
 * Plain UTSObject holding a capsule's width and height and its top, right, bottom and left values.
 * hasCapsule defaults to false, but every numeric field must be supplied, and all fields are
 * marked @JsonNotNull.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Capsule(hasCapsule: Boolean = false, width: Number, height: Number, top: Number, right: Number, bottom: Number, left: Number) : UTSObject() {
    @JsonNotNull
    open var hasCapsule: Boolean = hasCapsule
    @JsonNotNull
    open var width: Number = width
    @JsonNotNull
    open var height: Number = height
    @JsonNotNull
    open var top: Number = top
    @JsonNotNull
    open var right: Number = right
    @JsonNotNull
    open var bottom: Number = bottom
    @JsonNotNull
    open var left: Number = left
}
