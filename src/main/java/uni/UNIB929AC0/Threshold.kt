/*
 * Plain UTS object with a required String l, and optional r and d that default to null.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Threshold (
    @JsonNotNull
    var l: String,

    var r: Number? = null,

    var d: String? = null
): UTSObject() {
}
