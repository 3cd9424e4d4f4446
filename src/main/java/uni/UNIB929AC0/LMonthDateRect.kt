/*
 * Plain record holding one month's data: its year and month, the weekday of its first day, its
 * last date, a title, an array of LDate entries in months, and a rows count. Only id is optional;
 * every other field is required and marked @JsonNotNull, and LMonthDateRectProxy names the same
 * class.
 */
package uni.UNIB929AC0

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

typealias LMonthDateRectProxy = LMonthDateRect
open class LMonthDateRect (
    id: String? = null,
    year: Number,
    month: Number,
    weekdayOfFirstDay: Number,
    lastDate: Number,
    monthTitle: String,
    months: UTSArray<LDate>,
    rows: Number,
) : UTSObject() {
    open var id: String? = null
    @JsonNotNull
    open var year: Number = year
    @JsonNotNull
    open var month: Number = month
    @JsonNotNull
    open var weekdayOfFirstDay: Number = weekdayOfFirstDay
    @JsonNotNull
    open var lastDate: Number = lastDate
    @JsonNotNull
    open var monthTitle: String = monthTitle
    @JsonNotNull
    open var months: UTSArray<LDate> = months
    @JsonNotNull
    open var rows: Number = rows
    init {
        this.id = id
        this.year = year
        this.month = month
        this.weekdayOfFirstDay = weekdayOfFirstDay
        this.lastDate = lastDate
        this.monthTitle = monthTitle
        this.months = months
        this.rows = rows
    }
}
