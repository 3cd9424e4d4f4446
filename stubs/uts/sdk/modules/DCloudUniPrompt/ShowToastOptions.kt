// Stands in for the framework's built-in toast module's option and result classes (uts.sdk.modules.DCloudUniPrompt).
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastSuccess

open class ShowToastFail(var errMsg: String)

open class ShowToastOptions(
    var title: String,
    var icon: String? = null,
    var image: String? = null,
    var mask: Boolean? = null,
    var duration: Number? = null,
    var position: String? = null,
    var success: ((ShowToastSuccess) -> Unit)? = null,
    var fail: ((ShowToastFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
