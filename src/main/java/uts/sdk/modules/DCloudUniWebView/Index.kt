/*
 * Finds an element by id and wraps it in a WebViewContextImpl. With no component, it searches
 * under the parent node of the last open page's root element, then under the topmost dialog page
 * of that page. With a component, it searches under that component's root parent node. It returns
 * null when no page is open or nothing matches.
 */
package uts.sdk.modules.DCloudUniWebView

import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.framework.getVm
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus

val createWebViewContext = fun(selector: String, component: VueComponent?): WebviewContext? {
    val el = if (component == null) {
        val pages = getCurrentPages()
        if (pages.length > 0) {
            // With three open pages this reads index 2, the most recently opened page.
            val lastPage = pages[pages.length - 1]
            val res = getVm(lastPage)!!.`$el`?.parentNode?.querySelector("#" + selector)
            if (res == null) {
                // fall back to the topmost dialog page of the current page
                val dialogPages = lastPage.getDialogPages()
                if (dialogPages.length > 0) {
                    getVm(dialogPages[dialogPages.length - 1])!!.`$el`?.parentNode?.querySelector("#" + selector)
                } else {
                    null
                }
            } else {
                res
            }
        } else {
            null
        }
    } else {
        component.`$el`?.parentNode?.querySelector("#" + selector)
    }
    return if (el == null) {
        null
    } else {
        // The cast expects the match to be a UniWebViewElement; any other element carrying that id
        // throws ClassCastException.
        WebViewContextImpl(el as UniWebViewElement)
    }
}

/**
 * Alias with a different spelling that gives the same result.
 */
val createWebviewContext = fun(selector: String, component: VueComponent?): WebviewContext? {
    return createWebViewContext(selector, component)
}
