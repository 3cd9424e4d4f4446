/*
 * Option bag with an optional format and gradientType string, both null unless the caller passes
 * them.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSObject

open class LColorOptions (
    format: String? = null,
    gradientType: String? = null,
) : UTSObject() {
    open var format: String? = null
    open var gradientType: String? = null
    init {
        this.format = format
        this.gradientType = gradientType
    }
}
