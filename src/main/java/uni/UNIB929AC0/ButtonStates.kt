/*
 * Holds four Boolean disable flags for the previous/next year and month buttons. Each flag
 * defaults to false, so a no-argument instance marks no button disabled.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ButtonStates(prevYearBtnDisable: Boolean = false, prevMonthBtnDisable: Boolean = false, nextYearBtnDisable: Boolean = false, nextMonthBtnDisable: Boolean = false) : UTSObject() {
    @JsonNotNull
    open var prevYearBtnDisable: Boolean = prevYearBtnDisable
    @JsonNotNull
    open var prevMonthBtnDisable: Boolean = prevMonthBtnDisable
    @JsonNotNull
    open var nextYearBtnDisable: Boolean = nextYearBtnDisable
    @JsonNotNull
    open var nextMonthBtnDisable: Boolean = nextMonthBtnDisable
}
