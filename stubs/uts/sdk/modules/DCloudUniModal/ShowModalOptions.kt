// Stands in for the framework's built-in modal module's option, result and failure types (uts.sdk.modules.DCloudUniModal); the failure classes are the module's own ShowModalFailImpl / HideModalFailImpl.
package uts.sdk.modules.DCloudUniModal

interface UniShowModalFail {
    var errCode: Number
}

interface UniHideModalFail {
    var errCode: Number
}

// confirm / cancel: which button was pressed
open class UniShowModalResult(var confirm: Boolean, var cancel: Boolean, var content: String? = null)

open class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var showCancel: Boolean? = true,
    var cancelText: String? = null,
    var cancelColor: String? = null,
    var confirmText: String? = null,
    var confirmColor: String? = null,
    var editable: Boolean? = null,
    var placeholderText: String? = null,
    var success: ((UniShowModalResult) -> Unit)? = null,
    var fail: ((UniShowModalFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
