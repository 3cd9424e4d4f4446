/*
 * A UTSObject holding three required numbers, each marked JsonNotNull, with no logic.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSV(
    @JsonNotNull
    var h: Number,
    @JsonNotNull
    var s: Number,
    @JsonNotNull
    var v: Number
) : UTSObject()
