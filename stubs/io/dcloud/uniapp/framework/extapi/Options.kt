// Stands in for the framework's navigation and app option and result classes (io.dcloud.uniapp.framework.extapi).
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uts.UTSJSONObject

// what the app's onLaunch / onAppShow hooks get from the host
open class OnLaunchOptions(var path: String = "", var query: UTSJSONObject = UTSJSONObject())

open class OnShowOptions(var path: String = "", var query: UTSJSONObject = UTSJSONObject())

// the failure every navigation API reports, e.g. "navigateTo:fail page `pages/x/x` is not found"
open class NavigationFail(var errMsg: String)

open class NavigateToOptions(
    var url: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigationFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class NavigateBackOptions(
    var delta: Number? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigationFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class SwitchTabOptions(
    var url: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigationFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class ReLaunchOptions(
    var url: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigationFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class OpenDialogPageFail(var errMsg: String)

open class OpenDialogPageOptions(
    var url: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((OpenDialogPageFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

// uniPage: the dialog page to close (null: the top dialog page of the current page)
open class CloseDialogPageOptions(
    var uniPage: Any? = null,
    var animationType: String? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigationFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
