// Stands in for the framework's page and app base classes and their lifecycle hooks (io.dcloud.uniapp.framework).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// the query a page is opened with
typealias OnLoadOptions = UTSJSONObject

open class OnBackPressOptions(var from: String = "backbutton")

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins), UniPage {
    // the page's path, e.g. "pages/login/login"
    override var route: String = ""
    private val openDialogs = UTSArray<UniPage>()
    override val `$systemDialogPages` = UTSArray<UniPage>()

    override fun getDialogPages(): UTSArray<UniPage> = openDialogs
}

// the Vue instance of a page
fun getVm(page: UniPage): VueComponent? = page as? VueComponent

// the query the page was opened with
fun UniPage.getOptions(): UTSJSONObject? = (this as? Page)?.`$`?.pageQuery as? UTSJSONObject

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

fun getCurrentPages(): UTSArray<Page> {
    val out = UTSArray<Page>()
    out.addAll(PageHost.pages)
    return out
}

private fun addHook(name: String, hook: Any, target: ComponentInternalInstance?) {
    target?.addHook(name, hook)
}

// A component's onLoad registered after its page has loaded runs at once with the page's query.
fun onLoad(hook: (OnLoadOptions) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) {
    if (target == null) return
    val page = target.root
    if (page !== target && page.pageLoaded) {
        invokeHandler(hook, page.pageQuery)
    } else {
        addHook("onLoad", hook, target)
    }
}

fun onShow(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onShow", hook, target)

fun onPageShow(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onPageShow", hook, target)

fun onHide(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onHide", hook, target)

fun onUnload(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onUnload", hook, target)

// returning true keeps the page (the hook handled the back press)
fun onBackPress(hook: (OnBackPressOptions) -> Boolean?, target: ComponentInternalInstance? = getCurrentInstance()) =
    addHook("onBackPress", hook, target)

// App hooks; the options objects are whatever the host passes to PageHost.launchApp / showApp.
fun <T> onLaunch(hook: (T) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onLaunch", hook, target)

fun <T> onAppShow(hook: (T) -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onAppShow", hook, target)

fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onAppHide", hook, target)

fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) = addHook("onExit", hook, target)

fun onLastPageBackPress(hook: () -> Unit, target: ComponentInternalInstance? = getCurrentInstance()) =
    addHook("onLastPageBackPress", hook, target)
