/*
 * Plain UTSObject with three JsonNotNull number fields and no methods.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSL(
    @JsonNotNull
    var h: Number,
    @JsonNotNull
    var s: Number,
    @JsonNotNull
    var l: Number
) : UTSObject()
