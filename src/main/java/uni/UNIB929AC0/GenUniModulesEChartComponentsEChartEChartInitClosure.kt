/*
 * Turns host.gen_init_fn into a one-argument function value. The given UTSJSONObject is forwarded
 * as is, and callers receive the host's promise, so they must await the host's asynchronous
 * UTSJSONObject.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

internal class GenUniModulesEChartComponentsEChartEChartInitClosure(private val host: GenUniModulesEChartComponentsEChartEChart): (UTSJSONObject) -> UTSPromise<UTSJSONObject> {
    override fun invoke(json: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return host.gen_init_fn(json);
    }

}
