/*
 * Reports failover state: whether it is enabled, whether its status changed, and the failover
 * space options, if any.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudFailoverEvent(isEnabled: Boolean = false, hasStatusChanged: Boolean = false, failoverSpace: UniCloudInitOptions? = null) : UTSObject() {
	@JsonNotNull
	var isEnabled: Boolean = isEnabled

	@JsonNotNull
	var hasStatusChanged: Boolean = hasStatusChanged
	var failoverSpace: UniCloudInitOptions? = failoverSpace

}
