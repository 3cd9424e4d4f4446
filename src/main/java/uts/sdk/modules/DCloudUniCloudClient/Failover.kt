/*
 * Failover of a service space: its event emitter (fetch-config and failover events) and the
 * default space local debug calls use. Also the local debug server setting (empty outside
 * development) and the provider names the local server knows.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

open class Failover(uniCloudDefaultSpaceInfo: UniCloudInitOptions? = null) {
	val event: EventEmitter<UniCloudFailoverEvent> = EventEmitter()
	var uniCloudDefaultSpaceInfo: UniCloudInitOptions? = uniCloudDefaultSpaceInfo
}

var debuggerInfo: UniCloudDebuggerInfo = UniCloudDebuggerInfo(UTSArray(), 0)

/** Development mode: some local debug server address is set. */
fun isDev(): Boolean = debuggerInfo.address.isNotEmpty()

fun toServiceProvider(provider: String): String = if (provider == "tencent") "tcb" else provider
