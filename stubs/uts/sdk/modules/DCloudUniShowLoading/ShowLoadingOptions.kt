// Stands in for the option and result classes of the framework's show-loading module (uts.sdk.modules.DCloudUniShowLoading); showLoading / hideLoading themselves are the module's Index.kt.
package uts.sdk.modules.DCloudUniShowLoading

open class ShowLoadingSuccess

open class ShowLoadingFailImpl(var errMsg: String = "showLoading:fail")

open class HideLoadingSuccess

open class HideLoadingFailImpl(var errMsg: String = "hideLoading:fail no current page")

open class ShowLoadingOptions(
    var title: String? = null,
    var mask: Boolean? = null,
    var success: ((ShowLoadingSuccess) -> Unit)? = null,
    var fail: ((ShowLoadingFailImpl) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

// loadingPage: the loading page to close (null: all of them)
open class HideLoadingOptions(
    var loadingPage: Any? = null,
    var success: ((HideLoadingSuccess) -> Unit)? = null,
    var fail: ((HideLoadingFailImpl) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
