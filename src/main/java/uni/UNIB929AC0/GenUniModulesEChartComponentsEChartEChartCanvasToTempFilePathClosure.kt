/*
 * Wraps the host as a no-argument function that returns host.gen_canvasToTempFilePath_fn's string
 * promise unchanged.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSPromise

internal class GenUniModulesEChartComponentsEChartEChartCanvasToTempFilePathClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> UTSPromise<String> {
    override fun invoke(): UTSPromise<String> {
        return host.gen_canvasToTempFilePath_fn();
    }

}
