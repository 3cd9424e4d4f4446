// Stands in for the framework's navigation APIs (io.dcloud.uniapp.extapi navigateTo/navigateBack/switchTab/reLaunch/openDialogPage/closeDialogPage): a page stack over the routes index.kt registers.
package io.dcloud.uniapp.extapi

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.NavigationFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniShowLoading.UniShowLoadingClass

// The routes index.kt registers: route (e.g. "pages/login/login") -> page class, and which of them are tab pages.
object PageRoutes {
    val pages = LinkedHashMap<String, CreateVueComponent>()
    val tabPages = LinkedHashSet<String>()

    fun register(route: String, page: CreateVueComponent, isTab: Boolean = false) {
        pages[route] = page
        if (isTab) tabPages.add(route)
    }

    // the framework's own dialog pages
    internal fun find(route: String): CreateVueComponent? =
        pages[route] ?: if (route == "uni:showLoading") UniShowLoadingClass else null
}

// one instance per tab page, kept while other tabs are shown
private val tabInstances = LinkedHashMap<String, Page>()
private val handler by lazy { Handler(Looper.getMainLooper()) }

// the list a dialog page is kept in on the page it opens over: the framework's own ("uni:" routes) or the app's
private fun dialogList(parent: Page, route: String): UTSArray<UniPage> =
    if (route.startsWith("uni:")) parent.`$systemDialogPages` else parent.getDialogPages()

// "/pages/a/b?x=1&y=2" -> ("pages/a/b", {x: "1", y: "2"}); the values stay as written (pages decode them)
private fun parseUrl(url: String): Pair<String, UTSJSONObject> {
    val q = url.indexOf('?')
    val route = (if (q < 0) url else url.substring(0, q)).trimStart('/')
    val query = UTSJSONObject()
    if (q >= 0) for (part in url.substring(q + 1).split('&')) {
        if (part.isEmpty()) continue
        val eq = part.indexOf('=')
        if (eq < 0) query[part] = "" else query[part.substring(0, eq)] = part.substring(eq + 1)
    }
    return route to query
}

private fun top(): Page? = PageHost.pages.lastOrNull()

private fun closeWithDialogs(page: Page) {
    for (list in listOf(page.getDialogPages(), page.`$systemDialogPages`)) {
        for (dialog in list.toList().reversed()) PageHost.closePage(dialog as Page)
        list.clear()
    }
    PageHost.closePage(page)
}

// Runs one navigation on the main looper after the caller returns, then reports success or failure.
private fun navigate(
    api: String, url: String?, success: ((AsyncApiSuccessResult) -> Unit)?, fail: ((NavigationFail) -> Unit)?,
    complete: ((Any) -> Unit)?, work: () -> String?
): UTSPromise<AsyncApiSuccessResult> = UTSPromise { resolve, reject ->
    handler.post {
        val error = work()
        if (error == null) {
            val res = AsyncApiSuccessResult("$api:ok")
            success?.invoke(res)
            complete?.invoke(res)
            resolve(res)
        } else {
            val res = NavigationFail("$api:fail $error")
            fail?.invoke(res)
            complete?.invoke(res)
            reject(res)
        }
    }
}

private fun notFound(route: String) = "page `$route` is not found"

fun navigateTo(options: NavigateToOptions): UTSPromise<AsyncApiSuccessResult> =
    navigate("navigateTo", options.url, options.success, options.fail, options.complete) {
        val (route, query) = parseUrl(options.url)
        val type = PageRoutes.find(route)
        when {
            type == null -> notFound(route)
            route in PageRoutes.tabPages -> "can not navigateTo a tabbar page"
            else -> {
                top()?.let { PageHost.hidePage(it) }
                PageHost.openPage(type, route, query)
                null
            }
        }
    }

fun navigateBack(options: NavigateBackOptions?): UTSPromise<AsyncApiSuccessResult> =
    navigate("navigateBack", null, options?.success, options?.fail, options?.complete) {
        if (PageHost.pages.size <= 1) {
            "cannot navigate back at first page."
        } else {
            var delta = maxOf(1, options?.delta?.toInt() ?: 1)
            while (delta-- > 0 && PageHost.pages.size > 1) {
                val page = top()!!
                tabInstances.values.remove(page)
                closeWithDialogs(page)
            }
            PageHost.showPage(top()!!)
            null
        }
    }

// Closes the pages that are not tab pages, keeps the tab pages' instances and shows the one asked for.
fun switchTab(options: SwitchTabOptions): UTSPromise<AsyncApiSuccessResult> =
    navigate("switchTab", options.url, options.success, options.fail, options.complete) {
        // uni-app's switchTab takes no query in its url, but here the query is parsed and passed
        // to a newly opened tab page.
        val (route, query) = parseUrl(options.url)
        val type = PageRoutes.find(route)
        when {
            type == null -> notFound(route)
            route !in PageRoutes.tabPages -> "can not switch to no-tabBar page"
            else -> {
                val current = top()
                for (page in PageHost.pages.toList().reversed()) {
                    if (page in tabInstances.values) PageHost.pages.remove(page) else closeWithDialogs(page)
                }
                val shown = tabInstances[route]
                if (current != null && current !== shown && current in tabInstances.values) PageHost.hidePage(current)
                if (shown == null) {
                    tabInstances[route] = PageHost.openPage(type, route, query)
                } else {
                    PageHost.pages.add(shown)
                    if (current !== shown) PageHost.showPage(shown)
                }
                null
            }
        }
    }

// Closes every page (tab pages included) and opens the one asked for.
fun reLaunch(options: ReLaunchOptions): UTSPromise<AsyncApiSuccessResult> =
    navigate("reLaunch", options.url, options.success, options.fail, options.complete) {
        val (route, query) = parseUrl(options.url)
        val type = PageRoutes.find(route)
        if (type == null) {
            notFound(route)
        } else {
            for (page in PageHost.pages.toList().reversed()) closeWithDialogs(page)
            for (page in tabInstances.values.toList()) if (page !in PageHost.pages) closeWithDialogs(page)
            tabInstances.clear()
            val page = PageHost.openPage(type, route, query)
            if (route in PageRoutes.tabPages) tabInstances[route] = page
            null
        }
    }

// Opens a page over the current one at once (not on the stack) and returns it.
fun openDialogPage(options: OpenDialogPageOptions): Any? {
    val (route, query) = parseUrl(options.url)
    val type = PageRoutes.find(route)
    val parent = top()
    if (type == null || parent == null) {
        val res = OpenDialogPageFail("openDialogPage:fail " + if (type == null) notFound(route) else "no current page")
        options.fail?.invoke(res)
        options.complete?.invoke(res)
        return null
    }
    val page = PageHost.createPage(type, route, query)
    dialogList(parent, route).add(page)
    PageHost.loadPage(page)
    PageHost.mountPage(page)
    PageHost.showPage(page)
    val res = AsyncApiSuccessResult("openDialogPage:ok")
    options.success?.invoke(res)
    options.complete?.invoke(res)
    return page
}

fun closeDialogPage(options: CloseDialogPageOptions?) {
    val parent = top()
    val page = (options?.uniPage as? Page) ?: parent?.getDialogPages()?.lastOrNull() as? Page
    if (page == null || parent == null || !dialogList(parent, page.route).remove(page)) {
        val res = NavigationFail("closeDialogPage:fail dialog page is not found")
        options?.fail?.invoke(res)
        options?.complete?.invoke(res)
        return
    }
    PageHost.closePage(page)
    val res = AsyncApiSuccessResult("closeDialogPage:ok")
    options?.success?.invoke(res)
    options?.complete?.invoke(res)
}
