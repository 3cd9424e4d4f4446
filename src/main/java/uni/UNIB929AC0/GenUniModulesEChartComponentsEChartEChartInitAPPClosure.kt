/*
 * Adapts host.gen_initAPP_fn into a one-argument function. The UTSJSONObject goes straight to the
 * host, and the host's returned object comes back unchanged.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject

internal class GenUniModulesEChartComponentsEChartEChartInitAPPClosure(private val host: GenUniModulesEChartComponentsEChartEChart): (UTSJSONObject) -> UTSJSONObject {
    override fun invoke(json: UTSJSONObject): UTSJSONObject {
        return host.gen_initAPP_fn(json);
    }

}
