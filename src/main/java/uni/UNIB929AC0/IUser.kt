/*
 * Declares fourteen async calls, each taking one UTSJSONObject and returning a UTSPromise of Any.
 * None declares a typed result, so callers must cast.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

interface IUser {
    fun getCode(data: UTSJSONObject): UTSPromise<Any>
    fun getAvatarframe(data: UTSJSONObject): UTSPromise<Any>
    fun createUser(data: UTSJSONObject): UTSPromise<Any>
    fun updateInfo(data: UTSJSONObject): UTSPromise<Any>
    fun login(data: UTSJSONObject): UTSPromise<Any>
    fun deactivateUser(data: UTSJSONObject): UTSPromise<Any>
    fun createSuggest(data: UTSJSONObject): UTSPromise<Any>
    fun getProjectAll(data: UTSJSONObject): UTSPromise<Any>
    fun getProjectYears(data: UTSJSONObject): UTSPromise<Any>
    fun getProjectMonths(data: UTSJSONObject): UTSPromise<Any>
    fun getProjectWeekdays(data: UTSJSONObject): UTSPromise<Any>
    /**
     * The last three methods name their argument params rather than data, which only matters to
     * callers that use named arguments.
     */
    fun getUserDetails(params: UTSJSONObject): UTSPromise<Any>
    /**
     * One implementation also serves IRefundOrder.getUserBillDetails.
     */
    fun getUserBillDetails(params: UTSJSONObject): UTSPromise<Any>
    fun getFocusStatistics(params: UTSJSONObject): UTSPromise<Any>
}
