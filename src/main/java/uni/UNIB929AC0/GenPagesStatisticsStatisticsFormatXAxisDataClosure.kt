/*
 * Holds the activeTab ref and returns genFormatXAxisDataFn's labels for the given days; the tab is
 * read when invoked, not when the closure is built.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class GenPagesStatisticsStatisticsFormatXAxisDataClosure (internal val activeTab: Ref<String>): Function1<UTSArray<DailyDataType>, UTSArray<String>> {
    override fun invoke(days: UTSArray<DailyDataType>): UTSArray<String> {
        return GenPagesStatisticsStatistics.genFormatXAxisDataFn(activeTab, days);
    }
}
