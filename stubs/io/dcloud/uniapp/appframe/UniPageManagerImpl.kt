// Stand-in for the framework's page manager (io.dcloud.uniapp.appframe.UniPageManagerImpl): a plain page stack.
package io.dcloud.uniapp.appframe

open class UniPageManagerImpl(val app: IUniNativeApp) : IUniNativePageManager {
    override val allPages: MutableList<IUniNativePage> = mutableListOf()

    override fun findPageById(pageId: String): IUniNativePage? = allPages.firstOrNull { it.id == pageId }

    override fun getTopPage(): IUniNativePage? = getTopPage(false)

    override fun getTopPage(includeDialog: Boolean): IUniNativePage? =
        allPages.lastOrNull { includeDialog || (it as? UniBasePage)?.type != "dialog" }

    override fun onPageClose(pageId: String, pageUrl: String) {
        allPages.removeAll { it.id == pageId }
    }

    override fun destroy() {
        allPages.clear()
    }
}
