/*
 * Adapts host.gen_onWebviewMsg_fn into a handler that takes a UniWebViewMessageEvent. Each event
 * is passed to the host unchanged, and no value is returned.
 */
package uni.UNIB929AC0

import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent

internal class GenUniModulesEChartComponentsEChartEChartOnWebviewMsgClosure(private val host: GenUniModulesEChartComponentsEChartEChart): (UniWebViewMessageEvent) -> Unit {
    override fun invoke(event: UniWebViewMessageEvent) {
        host.gen_onWebviewMsg_fn(event);
    }

}
