/*
 * Holds the statistics page's refs and callback, and on each argument-free invocation passes them
 * all to loadStatistics, returning its promise as Any?, which callers such as the debounced load
 * may ignore.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPagesStatisticsStatisticsLoadStatisticsClosure (val uid: Ref<Any>, val loading: Ref<Boolean>, val activeTab: Ref<String>, val xAxisData: Ref<UTSArray<String>>, val dailyData: Ref<UTSArray<DailyDataType>?>, val hasData: Ref<Boolean>, val monthlyData: Ref<UTSArray<MonthlyDataType>?>, val stationStats: Ref<UTSArray<StationStatsType>?>, val errorMessage: Ref<String>, val callback: () -> Any?): Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesStatisticsStatistics.loadStatistics(uid, loading, activeTab, xAxisData, dailyData, hasData, monthlyData, stationStats, errorMessage, callback);
    }
}
