/*
 * Carries three optional numeric retry settings, each null by default.
 */
package uts.sdk.modules.kuxRequest

import io.dcloud.uts.UTSObject

open class UseRetryOptions (open var maxRetryCount: Number? = null,open var initialDelay: Number? = null,open var maxDelay: Number? = null
) : UTSObject()
