/*
 * Plain UTSObject record of a color's r, g, b and a channel numbers, which are required and marked
 * @JsonNotNull, plus an optional ok flag and format string that stay null unless passed.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LColorInfo (
    ok: Boolean? = null,
    format: String? = null,
    r: Number,
    g: Number,
    b: Number,
    a: Number,
) : UTSObject() {
    open var ok: Boolean? = null
    open var format: String? = null
    @JsonNotNull
    open var r: Number = r
    @JsonNotNull
    open var g: Number = g
    @JsonNotNull
    open var b: Number = b
    @JsonNotNull
    open var a: Number = a
    init {
        this.ok = ok
        this.format = format
        this.r = r
        this.g = g
        this.b = b
        this.a = a
    }
}
