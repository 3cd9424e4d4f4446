/*
 * Maps each focus operation to a JSON POST on its /focus path through apiPost, so each call
 * resolves with the server's reply object or rejects on failure. useFocus hands out one shared
 * FocusApi.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

open class FocusApi : IFocus {
    override fun createPlan(data: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/createPlan", data)
    override fun getPlanDetails(data: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getPlanDetails", data)
    override fun writeExitStatus(data: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/writeExitStatus", data)
    override fun getExitStatus(params: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getExitStatus", params)
    override fun writePlan(data: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/writePlan", data)
    override fun getMonolithic(params: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getMonolithic", params)
    override fun getEarlyBedtimeMonolithic(params: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getEarlyBedtimeMonolithic", params)
    /**
     * This method and getPlanId are not part of IFocus, so callers need a FocusApi reference to
     * reach them.
     */
    open fun getDesignatedPlan(params: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getDesignatedPlan", params)
    open fun getPlanId(params: UTSJSONObject): UTSPromise<Any> = apiPost("/focus/getPlanId", params)
}

/**
 * Created once when the file loads, so every caller of useFocus shares it.
 */
private val focusApi = FocusApi()

/** Called as useFocus() and as useFocus.invoke(). */
val useFocus: () -> FocusApi = fun(): FocusApi {
    return focusApi
}
