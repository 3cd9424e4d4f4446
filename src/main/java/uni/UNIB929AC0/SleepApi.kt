/*
 * Posts sleep-plan and statistics requests: each of the eight methods sends its data to the /sleep
 * path of the same name through apiPost and returns that promise unchanged.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

open class SleepApi : ISleep {
    override fun getSleepTime(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/getSleepTime", data)
    override fun updateEarlyBedtimeStatus(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/updateEarlyBedtimeStatus", data)
    override fun writeExitStatus(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/writeExitStatus", data)
    override fun addSleepPlan(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/addSleepPlan", data)
    override fun getEverydayStatistics(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/getEverydayStatistics", data)
    override fun getMonthlyStatistics(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/getMonthlyStatistics", data)
    override fun getYearlyStatistics(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/getYearlyStatistics", data)
    override fun getStatistics(data: UTSJSONObject): UTSPromise<Any> = apiPost("/sleep/getStatistics", data)
}

/**
 * One shared instance; the class keeps no state, so callers can use it in any order.
 */
val sleepApi = SleepApi()
