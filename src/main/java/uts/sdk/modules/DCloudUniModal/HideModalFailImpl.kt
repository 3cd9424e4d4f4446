/*
 * Builds the error for a failed hideModal call, defaulting to a cancel message and code 4.
 */
package uts.sdk.modules.DCloudUniModal

import io.dcloud.uniapp.UniError

open class HideModalFailImpl : UniError, UniHideModalFail {
    constructor(errMsg: String = "hideModal:fail cancel", errCode: Number = 4) {
        this.errMsg = errMsg
        this.errCode = errCode;
    }

    override lateinit var errCode: Number
}
