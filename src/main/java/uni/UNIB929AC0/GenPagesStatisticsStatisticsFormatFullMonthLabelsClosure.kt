/*
 * A stateless single object: for each list of days it returns the month labels that
 * GenPagesStatisticsStatistics.genFormatFullMonthLabelsFn builds.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSArray

internal object GenPagesStatisticsStatisticsFormatFullMonthLabelsClosure : Function1<UTSArray<DailyDataType>, UTSArray<String>> {
    override fun invoke(days: UTSArray<DailyDataType>): UTSArray<String> {
        return GenPagesStatisticsStatistics.genFormatFullMonthLabelsFn(days);
    }
}
