// Stands in for the framework's host side of pages and the app (io.dcloud.uniapp.framework): creates, shows, hides and removes them and keeps the page stack.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createComponent
import io.dcloud.uts.UTSJSONObject

/*
 * Host entry for navigation and index.kt (all on the main thread):
 *   val app = PageHost.createApp(GenAppClass)        // constructs the app; its constructor registers onLaunch...
 *   PageHost.launchApp(onLaunchOptions); PageHost.showApp(onShowOptions); PageHost.hideApp(); PageHost.exitApp()
 *   val page = PageHost.openPage(GenPagesLoginLoginClass, "pages/login/login", query)
 *       = createPage (constructor + setup, route and query set) + push on the stack + loadPage (onLoad(query))
 *         + mountPage (first render, child components, onMounted) + showPage (onShow, onPageShow)
 *   PageHost.hidePage(page) / PageHost.showPage(page)     // e.g. around navigateTo / navigateBack
 *   PageHost.closePage(page)                              // onUnload, unmount, removed from the stack
 *   PageHost.backPress(page): Boolean                     // true when an onBackPress hook kept the page
 *   PageHost.lastPageBackPress()                          // the app's onLastPageBackPress
 *   PageHost.pages                                        // the stack getCurrentPages() returns, top last
 *   page.getDialogPages() / page.`$systemDialogPages`       // dialog pages opened on a page (openDialogPage keeps them)
 *   PageHost.tree(page): VNode                            // the page's rendered tree (find a node, node.trigger("click"))
 *   PageHost.mount(componentClass, props) / unmount(ins)  // any component as a root; its tree is instance.subTree
 * State writes re-render mounted pages in one flush posted on the main looper.
 */
object PageHost {
    val pages = ArrayList<Page>()
    var app: BaseApp? = null

    fun createApp(type: CreateVueComponent): BaseApp {
        val a = createComponent(type, null).proxy as BaseApp
        app = a
        return a
    }

    fun launchApp(options: Any?) {
        app?.`$`?.callHook("onLaunch", options)
    }

    fun showApp(options: Any?) {
        app?.`$`?.callHook("onAppShow", options)
    }

    fun hideApp() {
        app?.`$`?.callHook("onAppHide")
    }

    fun lastPageBackPress() {
        app?.`$`?.callHook("onLastPageBackPress")
    }

    fun exitApp() {
        app?.`$`?.callHook("onExit")
    }

    fun createPage(type: CreateVueComponent, route: String, query: UTSJSONObject? = null): Page {
        val ins = createComponent(type, null, renderer = route)
        val page = ins.proxy as Page
        page.route = route
        ins.pageQuery = query ?: UTSJSONObject()
        return page
    }

    fun loadPage(page: Page) {
        val ins = page.`$`
        ins.pageLoaded = true
        for (i in ins.tree()) i.callHook("onLoad", ins.pageQuery)
    }

    fun mountPage(page: Page) {
        val ins = page.`$`
        Scheduler.roots.add(ins)
        ins.update()
        ins.mounted()
    }

    fun showPage(page: Page) {
        for (i in page.`$`.tree()) i.callHook("onShow")
        for (i in page.`$`.tree()) i.callHook("onPageShow")
    }

    fun hidePage(page: Page) {
        for (i in page.`$`.tree()) i.callHook("onHide")
    }

    fun closePage(page: Page) {
        for (i in page.`$`.tree()) i.callHook("onUnload")
        page.`$`.unmount()
        pages.remove(page)
    }

    fun backPress(page: Page, from: String = "backbutton"): Boolean =
        page.`$`.tree().any { i -> i.callHook("onBackPress", OnBackPressOptions(from)).any { it == true } }

    fun openPage(type: CreateVueComponent, route: String, query: UTSJSONObject? = null): Page {
        val page = createPage(type, route, query)
        pages.add(page)
        loadPage(page)
        mountPage(page)
        showPage(page)
        return page
    }

    fun tree(page: Page): VNode = page.`$`.subTree!!

    // Mounts any component as a root of its own (a dialog, a test): props as a parent passes them, listeners as on<Event>.
    fun mount(type: CreateVueComponent, props: kotlin.collections.Map<String, Any?>? = null): ComponentInternalInstance {
        val ins = createComponent(type, null, props)
        Scheduler.roots.add(ins)
        ins.update()
        ins.mounted()
        return ins
    }

    fun unmount(ins: ComponentInternalInstance) {
        ins.unmount()
    }
}
