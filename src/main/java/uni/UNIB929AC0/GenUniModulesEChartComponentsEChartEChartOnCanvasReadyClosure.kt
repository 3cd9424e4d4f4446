/*
 * Lets host.gen_onCanvasReady_fn be used as a no-argument callback. Invoking it forwards to the
 * host and returns nothing.
 */
package uni.UNIB929AC0

internal class GenUniModulesEChartComponentsEChartEChartOnCanvasReadyClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> Unit {
    override fun invoke() {
        host.gen_onCanvasReady_fn();
    }

}
