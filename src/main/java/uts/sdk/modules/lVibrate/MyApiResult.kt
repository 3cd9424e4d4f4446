/*
 * Success payload with required errCode and errMsg; lVibrate sends code 0 with "success".
 */
package uts.sdk.modules.lVibrate

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MyApiResult (@JsonNotNull open var errCode: Number,@JsonNotNull open var errMsg: String
) : UTSObject()
