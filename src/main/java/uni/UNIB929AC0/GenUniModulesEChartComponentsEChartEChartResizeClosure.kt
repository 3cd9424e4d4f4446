/*
 * Lets host.gen_resize_fn be passed as a no-argument function. Invoking it only forwards the call.
 */
package uni.UNIB929AC0

internal class GenUniModulesEChartComponentsEChartEChartResizeClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> Unit {
    override fun invoke() {
        host.gen_resize_fn();
    }

}
