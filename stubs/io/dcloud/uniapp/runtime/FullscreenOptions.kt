// Stand-in for the framework's fullscreen option and error types (io.dcloud.uniapp.runtime.RequestFullscreenOptions,
// ExitFullscreenOptions, FullscreenError).
package io.dcloud.uniapp.runtime

open class FullscreenError(val errCode: Int, val errMsg: String)

open class RequestFullscreenOptions(
    var navigationUI: String? = null,
    var orientation: String? = null,
    var success: (() -> Unit)? = null,
    var fail: ((FullscreenError) -> Unit)? = null,
    var complete: ((Any?) -> Unit)? = null
)

open class ExitFullscreenOptions(
    var success: (() -> Unit)? = null,
    var fail: ((FullscreenError) -> Unit)? = null,
    var complete: ((Any?) -> Unit)? = null
)
