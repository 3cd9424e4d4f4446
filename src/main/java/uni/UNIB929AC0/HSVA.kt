/*
 * Plain UTSObject with four JsonNotNull number fields, all of them mutable vars.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSVA(
    @JsonNotNull
    var h: Number,
    @JsonNotNull
    var s: Number,
    @JsonNotNull
    var v: Number,
    @JsonNotNull
    var a: Number
) : UTSObject()
