/*
 * Options for lVibrate: a duration in milliseconds and optional callbacks, where complete receives
 * either a MyApiResult or a MyApiFail.
 */
package uts.sdk.modules.lVibrate

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class lVibrateOptions (@JsonNotNull open var type: String,@JsonNotNull open var duration: Number,open var success: ((result: MyApiResult) -> Unit)? = null,open var fail: ((result: MyApiFail) -> Unit)? = null,open var complete: ((result: Any) -> Unit)?= null
) : UTSObject()
