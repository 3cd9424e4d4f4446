/*
 * Lets host.gen_hideLoading_fn be passed as a no-argument function with no result. Invoking it
 * just forwards the call.
 */
package uni.UNIB929AC0

internal class GenUniModulesEChartComponentsEChartEChartHideLoadingClosure(private val host: GenUniModulesEChartComponentsEChartEChart): () -> Unit {
    override fun invoke() {
        host.gen_hideLoading_fn();
    }

}
