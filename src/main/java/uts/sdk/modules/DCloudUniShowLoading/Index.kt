/*
 * Implements showLoading and hideLoading on top of system dialog pages. showLoading derives a
 * unique id and registers three global event listeners keyed on it. It then opens a
 * "uni:showLoading" dialog page whose URL query carries those event names, so the caller's
 * callbacks are tied to events on that page. hideLoading scans the current page's system dialog
 * pages, picks loading pages by route prefix and closes them.
 */
package uts.sdk.modules.DCloudUniShowLoading

import io.dcloud.uniapp.extapi.`$emit` as emit
import io.dcloud.uniapp.extapi.`$off` as off
import io.dcloud.uniapp.extapi.`$on` as on
import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.openDialogPage
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.getOptions
import io.dcloud.uniapp.framework.runtime.currentPage
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uO
import io.dcloud.uts.resolveUTSValueIterator
import io.dcloud.uts.times
import io.dcloud.uts.toString

/**
 * Matching is by prefix, so a route with a query string after uni:showLoading still counts as a
 * loading page.
 */
fun isSystemShowLoadingDialogPage(page: UniPage): Boolean {
    return (page.route.startsWith("uni:showLoading"))
}
val showLoading = fun(options: ShowLoadingOptions?): UniPage? {
    // Joins the current millisecond time and a random integer below 10000000 with no separator;
    // for example, now 1000 and random 42 give uni_loading_100042.
    val showLoadingId = "uni_loading_" + Date.now().toString(10) + Math.floor(Math.random() * 10000000.0).toString(10)
    var optionsEventName = "${showLoadingId}_ready"
    var showLoadingOptionsEventName = "${showLoadingId}_options"
    var successEventName = "${showLoadingId}_success"
    var failedEventName = "${showLoadingId}_fail"
    var showLoadingOptions: Any? = _uO()
    if (options != null) {
        // A JSON round trip gives the page a new plain object instead of the caller's options
        // instance; with no options, an empty object is sent.
        showLoadingOptions = JSON.parse(JSON.stringify(options))
    }
    // When the ready event fires, the options are emitted on the options event; the listener stays
    // registered after that.
    on(optionsEventName, fun(){
        emit(showLoadingOptionsEventName, showLoadingOptions)
    })
    // Both result listeners call the caller's callback first and then complete with the same
    // result object.
    on(successEventName, fun(res: String){
        var successRes = ShowLoadingSuccess()
        options?.success?.invoke(successRes)
        options?.complete?.invoke(successRes)
    })
    on(failedEventName, fun(){
        var failRes = ShowLoadingFailImpl()
        options?.fail?.invoke(failRes)
        options?.complete?.invoke(failRes)
    })
    @Suppress("USELESS_CAST")
    var systemDialogPage = openDialogPage(OpenDialogPageOptions(url = "uni:showLoading?${"readyEventName="}$optionsEventName${"&optionsEventName=" + showLoadingOptionsEventName}${"&successEventName="}$successEventName${"&failEventName=" + failedEventName}", fail = fun(res: OpenDialogPageFail) {
        var failRes = ShowLoadingFailImpl("showLoading failed, " + res.errMsg)
        options?.fail?.invoke(failRes)
        options?.complete?.invoke(failRes)
        off(optionsEventName, null)
        off(successEventName, null)
        off(failedEventName, null)
    })) as UniPage?
    if (systemDialogPage != null) {
        return systemDialogPage
    }
    // When openDialogPage returns no page, fail and complete receive a default error and the
    // caller gets null.
    var failRes = ShowLoadingFailImpl()
    options?.fail?.invoke(failRes)
    options?.complete?.invoke(failRes)
    return null
}
val hideLoading = fun(options: HideLoadingOptions?){
    // Only the current page's dialog pages are searched, so loading pages opened on another page
    // are not found.
    var uniPage = currentPage
    if (uniPage == null) {
        var errRes = HideLoadingFailImpl()
        options?.fail?.invoke(errRes)
        options?.complete?.invoke(errRes)
        return
    }
    // Collect every system loading page, or only the requested one when a loading page is given.
    var closePages: UTSArray<UniPage> = UTSArray()
    for (page in resolveUTSValueIterator(uniPage.`$systemDialogPages`)) {
        if (!isSystemShowLoadingDialogPage(page)) {
            continue
        }
        // Without loadingPage every loading dialog is collected; with one, the scan stops at the
        // match, and if nothing matches nothing is closed but success is still reported.
        if (options?.loadingPage == null) {
            closePages.push(page)
            continue
        }
        if (page == options!!.loadingPage) {
            closePages.push(page)
            break
        }
    }
    for (page in resolveUTSValueIterator(closePages)){
        // Only pages whose options contain successEventName, as the URL built by showLoading does,
        // are closed; !! throws if getOptions returns null.
        if (page.getOptions()!!["successEventName"] != null) {
            closeDialogPage(CloseDialogPageOptions(uniPage = page))
        }
    }
    var res = HideLoadingSuccess()
    options?.success?.invoke(res)
    options?.complete?.invoke(res)
}
