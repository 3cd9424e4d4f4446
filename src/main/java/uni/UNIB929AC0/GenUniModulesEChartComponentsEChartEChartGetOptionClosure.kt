/*
 * Adapts host.gen_getOption_fn into a no-argument function value. Each call returns the host's
 * UTSJSONObject promise as is.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

internal class GenUniModulesEChartComponentsEChartEChartGetOptionClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> UTSPromise<UTSJSONObject> {
    override fun invoke(): UTSPromise<UTSJSONObject> {
        return host.gen_getOption_fn();
    }

}
