/*
 * Plain UTS object holding three required String fields plus one required Number field, a.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RGBAString (
    @JsonNotNull
    var r: String,

    @JsonNotNull
    var g: String,

    @JsonNotNull
    var b: String,

    @JsonNotNull
    var a: Number
): UTSObject() {
}
