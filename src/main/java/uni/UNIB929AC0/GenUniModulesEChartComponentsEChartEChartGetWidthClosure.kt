/*
 * Adapts host.gen_getWidth_fn into a no-argument function that returns the host's Number promise
 * untouched.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSPromise

internal class GenUniModulesEChartComponentsEChartEChartGetWidthClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> UTSPromise<Number> {
    override fun invoke(): UTSPromise<Number> {
        return host.gen_getWidth_fn();
    }

}
