/*
 * Loads the user's plan details and turns them into reactive state for the focus-detail page.
 * Today's plans become blockList items, and their raw begin and finish strings are collected into
 * originalBeginTime and originalFinishTime. Each dated entry of the_same_month becomes a calendar
 * row in focusPlanList. The shared focusDetailsFetching flag is set before the request and cleared
 * in the finally block. A non-200 code, missing data or any thrown error resets all four lists to
 * empty, so those paths leave no stale lists behind.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.toString
import java.util.concurrent.atomic.AtomicReference

internal class GenPagesFocusDetailFocusDetailGetFocusDetailsClosure(
    private val focusDetailsFetching: AtomicReference<Boolean?>,
    private val blockList: Ref<UTSArray<FocusDetailBlockItem>>,
    private val focusPlanList: Ref<UTSArray<Any>>,
    private val originalBeginTime: Ref<UTSArray<String>>,
    private val originalFinishTime: Ref<UTSArray<String>>,
    private val localTimeUpdates: Ref<Map<String, UTSJSONObject>>
) : suspend () -> Unit {
    override suspend fun invoke() {
        console.log("wodada")
        // The uid is read once, before the busy check, and is sent exactly as stored, even when it
        // is null or empty.
        var requestParams: UTSJSONObject = _uO("uid" to getStorageSync("uid"))
        try {
            // Skip while another fetch is in progress
            if (focusDetailsFetching.get() == true) {
                return
            }
            focusDetailsFetching.set(true)
            try {
                val response = await(useFocus().getPlanDetails(requestParams)) as UTSJSONObject
                // A missing code counts as 0 and so fails the 200 check.
                if (!numberEquals(response["code"] as Number? ?: 0, 200)) {
                    blockList.value = UTSArray()
                    focusPlanList.value = UTSArray()
                    originalBeginTime.value = UTSArray()
                    originalFinishTime.value = UTSArray()
                    return
                }
                val data2 = response.get("data") as UTSJSONObject?
                if (data2 == null) {
                    blockList.value = UTSArray()
                    focusPlanList.value = UTSArray()
                    originalBeginTime.value = UTSArray()
                    originalFinishTime.value = UTSArray()
                    return
                }
                val newFocusData = UTSArray<Any>()
                val todayList = data2.get("today") as UTSArray<UTSJSONObject>?
                originalBeginTime.value = UTSArray()
                originalFinishTime.value = UTSArray()
                blockList.value = (todayList ?: UTSArray()).map({ plan ->
                    val beginTime1 = plan["begin_time"] ?: null
                    val finishTime1 = plan["finish_time"] ?: null
                    // Times are pushed only when both are present. These arrays can therefore be
                    // shorter than blockList, and their indices need not line up with it.
                    if (beginTime1 != null && finishTime1 != null) {
                        originalBeginTime.value.push(beginTime1 as String)
                        originalFinishTime.value.push(finishTime1 as String)
                    }
                    val type = if (plan["type"] != null) (plan["type"] as Any).toString(10) else ""
                    // A local override stored under the type string wins over the server times.
                    // Any field it lacks shows as "--:--".
                    val updatedTimeData = (localTimeUpdates.value).get(type)
                    var beginTime: String
                    var finishTime: String
                    if (updatedTimeData != null) {
                        beginTime = updatedTimeData["begin_time"] as String? ?: "--:--"
                        finishTime = updatedTimeData["finish_time"] as String? ?: "--:--"
                    } else {
                        // Server times are reduced to HH:mm, e.g. a timestamp ending in 08:30:00
                        // is shown as 08:30.
                        beginTime = if (beginTime1 != null) {
                            dayuts(beginTime1 as String).format("HH:mm")
                        } else {
                            "--:--"
                        }
                        finishTime = if (finishTime1 != null) {
                            dayuts(finishTime1 as String).format("HH:mm")
                        } else {
                            "--:--"
                        }
                    }
                    // A missing id or type becomes an empty string, and a missing duration or
                    // percent becomes 0.
                    FocusDetailBlockItem(id = if (plan["id"] != null) (plan["id"] as Number).toString(10) else "", type = type, duration = plan["duration"] as Number? ?: 0, percent = plan["percent"] as Number? ?: 0, begin_time = beginTime, finish_time = finishTime)
                })
                val focusRecords = data2["the_same_month"] as UTSArray<UTSJSONObject>?
                if (focusRecords != null) {
                    var i: Number = 0
                    while (i < focusRecords.length) {
                        val dateData = focusRecords[i]
                        val details = dateData["details"] as UTSArray<UTSJSONObject>?
                        val dateStr = dateData["date"] as String?
                        if (dateStr != null) {
                            // day is the third dash-separated part of a year-month-day string,
                            // e.g. "07". isFocus is true when details has at least one entry.
                            // Records without a date are dropped.
                            newFocusData.push(_uO("day" to dateStr.split("-")[2], "isFocus" to ((details?.length ?: 0) > 0), "date" to dateStr, "details" to (details ?: UTSArray())))
                        }
                        i++
                    }
                }
                focusPlanList.value = newFocusData
            }
             catch (e: Throwable) {
                blockList.value = UTSArray()
                focusPlanList.value = UTSArray()
                originalBeginTime.value = UTSArray()
                originalFinishTime.value = UTSArray()
            }
        }
         finally {
            // Runs on every exit from the outer try, including the early return taken when the
            // flag was already set.
            focusDetailsFetching.set(false)
        }
    }
}
