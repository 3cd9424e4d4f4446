/*
 * Posts user, project and focus-statistics requests: each of the fourteen methods sends its
 * argument to the /user path of the same name through apiPost and returns that promise unchanged,
 * holding no state of its own.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

open class UserApi : IUser {
    override fun getCode(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getCode", data)
    override fun getAvatarframe(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getAvatarframe", data)
    override fun createUser(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/createUser", data)
    override fun updateInfo(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/updateInfo", data)
    override fun login(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/login", data)
    override fun deactivateUser(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/deactivateUser", data)
    override fun createSuggest(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/createSuggest", data)
    override fun getProjectAll(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getProjectAll", data)
    override fun getProjectYears(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getProjectYears", data)
    override fun getProjectMonths(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getProjectMonths", data)
    override fun getProjectWeekdays(data: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getProjectWeekdays", data)
    override fun getUserDetails(params: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getUserDetails", params)
    /**
     * Goes to /user/getUserBillDetails, unlike RefundOrderApi's method of the same name, which
     * posts to /refundOrder/getUserBillDetails.
     */
    override fun getUserBillDetails(params: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getUserBillDetails", params)
    override fun getFocusStatistics(params: UTSJSONObject): UTSPromise<Any> = apiPost("/user/getFocusStatistics", params)
}

@JvmField
val userApi = UserApi()

/**
 * Returns that same single instance.
 */
fun getUserApi(): UserApi {
    return userApi
}
