/*
 * Holds a color as three required Number channels, r, g and b, which the constructor sets and
 * JsonNotNull marks.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RGB : UTSObject {
    constructor(r: Number, g: Number, b: Number) : super() {
        this.r = r
        this.g = g
        this.b = b
    }
    @JsonNotNull
    var r: Number
    @JsonNotNull
    var g: Number
    @JsonNotNull
    var b: Number
}
