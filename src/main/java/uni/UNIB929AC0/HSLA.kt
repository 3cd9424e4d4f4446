/*
 * Plain UTSObject with four JsonNotNull number fields and no behaviour of its own.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSLA(
    @JsonNotNull
    var h: Number,
    @JsonNotNull
    var s: Number,
    @JsonNotNull
    var l: Number,
    @JsonNotNull
    var a: Number
) : UTSObject()
