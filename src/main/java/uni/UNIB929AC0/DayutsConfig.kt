/*
 * Optional date input, format string and locale, each null by default.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSObject

open class DayutsConfig (
    open var date: Any? = null,
    open var format: String? = null,
    open var locale: String? = null,
) : UTSObject() {
}
