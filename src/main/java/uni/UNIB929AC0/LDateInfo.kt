/*
 * Plain record of a year, month and date number, all three required and marked @JsonNotNull;
 * LDateInfoProxy names the same class.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

typealias LDateInfoProxy = LDateInfo
open class LDateInfo (
    year: Number,
    month: Number,
    date: Number,
) : UTSObject() {
    @JsonNotNull
    open var year: Number = year
    @JsonNotNull
    open var month: Number = month
    @JsonNotNull
    open var date: Number = date
    init {
        this.year = year
        this.month = month
        this.date = date
    }
}
