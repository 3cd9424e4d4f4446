/*
 * Declares seven async calls, each taking a UTSJSONObject and returning an untyped UTSPromise, so
 * callers must cast the result.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

interface IFocus {
    fun createPlan(data: UTSJSONObject): UTSPromise<Any>
    fun getPlanDetails(data: UTSJSONObject): UTSPromise<Any>
    /**
     * Matches ISleep.writeExitStatus exactly, so one implementation can serve both interfaces.
     */
    fun writeExitStatus(data: UTSJSONObject): UTSPromise<Any>
    fun getExitStatus(params: UTSJSONObject): UTSPromise<Any>
    fun writePlan(data: UTSJSONObject): UTSPromise<Any>
    fun getMonolithic(params: UTSJSONObject): UTSPromise<Any>
    fun getEarlyBedtimeMonolithic(params: UTSJSONObject): UTSPromise<Any>
}
