/*
 * The early-bedtime days of one point of the statistics chart (a date, or a month "yyyy-MM"): how
 * many succeeded and how many failed.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class StationStatsType (
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var done: Number,
    @JsonNotNull
    open var failed: Number,
) : UTSReactiveObject()
