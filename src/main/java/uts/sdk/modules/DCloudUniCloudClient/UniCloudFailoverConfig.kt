/*
 * Holds failover settings: an on flag, an interval, optional backup space options, and a
 * last-modified stamp. The flag and interval are kept non-null in JSON.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudFailoverConfig(enable: Boolean = false, interval: Number, space: UniCloudInitOptions? = null, _lastModifiedAt: Number? = null) : UTSObject() {
	@JsonNotNull
	var enable: Boolean = enable

	@JsonNotNull
	var interval: Number = interval
	var space: UniCloudInitOptions? = space

	// 临时字端 管理最后更新时间
	var _lastModifiedAt: Number? = _lastModifiedAt

}
