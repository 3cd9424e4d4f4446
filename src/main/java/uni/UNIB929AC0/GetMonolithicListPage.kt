// The calendar page's loader of a year's early-bedtime months: hands its query and refs to the page's GetMonolithicList closure
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

suspend fun getMonolithicListPage(params: UTSJSONObject, list: Ref<UTSArray<SleepCalendarMonthItem>>, changingYear: Ref<Boolean>, monthRefresherTriggered: Ref<Boolean>, yearRefresherTriggered: Ref<Boolean>, activeTab: Ref<String>, now: Ref<String>, scrollIntoView: Ref<String>, year: Ref<String>): UTSPromise<Unit> {
    return GenPagesCalendarCalendarGetMonolithicListClosure(ref(params.getString("user_id") ?: ""), params.getString("year") ?: "", list, changingYear, monthRefresherTriggered, yearRefresherTriggered, activeTab, now, scrollIntoView, year).invoke()
}
