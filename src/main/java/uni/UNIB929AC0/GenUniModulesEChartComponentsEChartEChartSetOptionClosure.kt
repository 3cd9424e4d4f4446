/*
 * Adapts host.gen_setOption_fn into a one-argument function. The given UTSJSONObject is forwarded
 * unchanged, and nothing is returned.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

internal class GenUniModulesEChartComponentsEChartEChartSetOptionClosure(private val host: GenUniModulesEChartComponentsEChartEChart): (UTSJSONObject) -> Unit {
    override fun invoke(json: UTSJSONObject) {
        host.gen_setOption_fn(json);
    }

}
