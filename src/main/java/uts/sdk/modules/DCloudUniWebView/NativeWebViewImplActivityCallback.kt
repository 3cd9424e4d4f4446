/*
 * Forwards each activity result the host reports to its NativeWebViewImpl, which ignores any
 * request code other than its file chooser's.
 */
package uts.sdk.modules.DCloudUniWebView

import android.content.Intent
import io.dcloud.uniapp.runtime.UniActivityCallback
import io.dcloud.uniapp.runtime.UniActivityParams

class NativeWebViewImplActivityCallback internal constructor(private val impl: NativeWebViewImpl) : UniActivityCallback() {

    override fun onActivityResult(params: UniActivityParams, requestCode: Int, resultCode: Int, data: Intent?) {
        impl.handleOnActivityResult(requestCode, resultCode, data)
    }
}
