/*
 * Lifecycle of a PromiseHub run: INITIAL, PENDING, then FULFILLED or REJECTED.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSEnumInt

enum class PROMISE_STATUS(override val value: Int) : UTSEnumInt {
	INITIAL(0),
	PENDING(1),
	FULFILLED(2),
	REJECTED(3)
}
