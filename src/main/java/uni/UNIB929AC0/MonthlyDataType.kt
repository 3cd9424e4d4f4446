/*
 * One month's (or, for the yearly totals, one year's) label and focus minutes, as the statistics
 * page keeps them.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MonthlyDataType (
    @JsonNotNull
    open var month: String,
    @JsonNotNull
    open var duration: Number,
) : UTSReactiveObject()
