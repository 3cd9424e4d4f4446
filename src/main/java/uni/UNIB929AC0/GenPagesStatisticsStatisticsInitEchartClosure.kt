/*
 * Suspend closure over the chart ref and the option ref: it logs whether each is set and returns
 * with a warning when either is missing. Otherwise it only logs and calls nothing on the chart, so
 * drawing is left to updateChart; any exception inside is logged, not rethrown.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

internal class GenPagesStatisticsStatisticsInitEchartClosure (internal val echartRef: Ref<Any?>, internal val option: Ref<UTSJSONObject>): suspend () -> Unit {
    override suspend fun invoke(): Unit {
        try {
            console.log("initEchart调用");
            console.log("echartRef存在:", isDef(echartRef.value));
            console.log("option存在:", isDef(option.value));
            
            // 确保必要的条件满足
            if (!isDef(echartRef.value) || !isDef(option.value) || echartRef.value == null) {
                console.warn("初始化图表失败，必要条件不满足");
                return ;
            }
            
            console.log("图表组件已准备就绪");
            console.log("图表已初始化，使用空数据配置");
        }
         catch (e: Throwable) {
            console.error("初始化图表异常:", e);
        }
    }
}
