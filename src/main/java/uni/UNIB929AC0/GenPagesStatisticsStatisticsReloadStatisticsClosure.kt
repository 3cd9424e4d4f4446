package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenPagesStatisticsStatisticsReloadStatisticsClosure (val ref0: Ref<Any>, val ref1: Ref<Boolean>, val ref2: Ref<String>, val ref3: Ref<UTSArray<String>>, val ref4: Ref<UTSArray<DailyDataType>?>, val ref5: Ref<Boolean>, val ref6: Ref<UTSArray<MonthlyDataType>?>, val ref7: Ref<UTSArray<StationStatsType>?>, val ref8: Ref<String>, val ref9: Ref<UTSArray<DailyDataType>?>, val ref10: Ref<UTSArray<MonthlyDataType>?>, val ref11: Ref<Any>, val ref12: Ref<Any>, val ref13: Ref<Any>, val callback: () -> Any?): Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesStatisticsStatistics.reloadStatistics(ref0, ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8, ref9, ref10, ref11, ref12, ref13, callback);
    }
}
