/*
 * Calls the captcha cloud object from the client: each method packs its arguments with _getArgs
 * and sends them through the wrapped object's remote "getImageCaptcha" call.
 */
package uni.UNIB929AC0

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObject
import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudCloudObjectCaller

open class GenCloudObjUniCaptchaCo : InternalUniCloudCloudObjectCaller {
    constructor(obj: InternalUniCloudCloudObject) : super(obj) {}
    open fun getImageCaptcha(vararg do_not_transform_spread: Any?): UTSPromise<UTSJSONObject> {
        return this._obj.callMethod0("getImageCaptcha", this._getArgs(*do_not_transform_spread))
    }
    /**
     * Same remote call as getImageCaptcha, but the reified T gives a typed result instead of
     * UTSJSONObject.
     */
    inline fun <reified T> getImageCaptcha1(vararg do_not_transform_spread: Any?): UTSPromise<T> {
        return this._obj.callMethod1<T>("getImageCaptcha", this._getArgs(*do_not_transform_spread))
    }
}
