/*
 * Exposes host.gen_getEchartObj_fn as a no-argument function. Each call forwards to the host and
 * returns its result.
 */
package uni.UNIB929AC0

internal class GenUniModulesEChartComponentsEChartEChartGetEchartObjClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> WebviewEchart {
    override fun invoke(): WebviewEchart {
        return host.gen_getEchartObj_fn();
    }

}
