/*
 * Adapts host.gen_onWebviewError_fn into a handler that takes a UniWebViewErrorEvent. Each event
 * reaches the host unchanged, and the handler returns nothing.
 */
package uni.UNIB929AC0

import uts.sdk.modules.DCloudUniWebView.UniWebViewErrorEvent

internal class GenUniModulesEChartComponentsEChartEChartOnWebviewErrorClosure(private val host: GenUniModulesEChartComponentsEChartEChart): (UniWebViewErrorEvent) -> Unit {
    override fun invoke(event: UniWebViewErrorEvent) {
        host.gen_onWebviewError_fn(event);
    }

}
