/*
 * Plain UTS object holding four required Number fields, each annotated @JsonNotNull.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RGBA (
    @JsonNotNull
    var r: Number,

    @JsonNotNull
    var g: Number,

    @JsonNotNull
    var b: Number,

    @JsonNotNull
    var a: Number
): UTSObject() {
}
