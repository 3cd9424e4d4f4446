package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uts.UTSJSONObject

// Relays an event of the native web view (its type and detail) to the native-view element, whose listeners the
// web-view component set.
class NativeWebViewClosure internal constructor(private val element: UniNativeViewElement) : (String, UTSJSONObject) -> Unit {
    override fun invoke(type: String, detail: UTSJSONObject) {
        element.dispatchEvent(type, UniNativeViewEvent(type, detail))
    }
}
