/*
 * Wraps a single required set of space init options as a JSON object.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class uniCloudFailoverProps(space: UniCloudInitOptions) : UTSObject() {
	@JsonNotNull
	var space: UniCloudInitOptions = space

}
