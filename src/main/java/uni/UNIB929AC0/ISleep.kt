/*
 * Declares eight async calls, each taking a UTSJSONObject and resolving to an untyped result. The
 * statistics calls differ only by name.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

interface ISleep {
    fun getSleepTime(data: UTSJSONObject): UTSPromise<Any>
    fun updateEarlyBedtimeStatus(data: UTSJSONObject): UTSPromise<Any>
    /**
     * Same signature as IFocus.writeExitStatus.
     */
    fun writeExitStatus(data: UTSJSONObject): UTSPromise<Any>
    fun addSleepPlan(data: UTSJSONObject): UTSPromise<Any>
    fun getEverydayStatistics(data: UTSJSONObject): UTSPromise<Any>
    fun getMonthlyStatistics(data: UTSJSONObject): UTSPromise<Any>
    fun getYearlyStatistics(data: UTSJSONObject): UTSPromise<Any>
    fun getStatistics(data: UTSJSONObject): UTSPromise<Any>
}
