/*
 * Holds the period refs, the totals refs (allDailyData, yearlyData, totalDuration, focusDays,
 * sleepDoneDays) and the callback, and on each call passes them all to reloadStatistics, returning
 * its promise as Any?; the page calls it once, from onLoad.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPagesStatisticsStatisticsReloadStatisticsClosure (val uid: Ref<Any>, val loading: Ref<Boolean>, val activeTab: Ref<String>, val xAxisData: Ref<UTSArray<String>>, val dailyData: Ref<UTSArray<DailyDataType>?>, val hasData: Ref<Boolean>, val monthlyData: Ref<UTSArray<MonthlyDataType>?>, val stationStats: Ref<UTSArray<StationStatsType>?>, val errorMessage: Ref<String>, val allDailyData: Ref<UTSArray<DailyDataType>?>, val yearlyData: Ref<UTSArray<MonthlyDataType>?>, val totalDuration: Ref<Any>, val focusDays: Ref<Any>, val sleepDoneDays: Ref<Any>, val callback: () -> Any?): Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesStatisticsStatistics.reloadStatistics(uid, loading, activeTab, xAxisData, dailyData, hasData, monthlyData, stationStats, errorMessage, allDailyData, yearlyData, totalDuration, focusDays, sleepDoneDays, callback);
    }
}
