// Stand-in for the framework's page manager interface (io.dcloud.uniapp.appframe.IUniNativePageManager).
package io.dcloud.uniapp.appframe

interface IUniNativePageManager {
    val allPages: List<IUniNativePage>
    fun findPageById(pageId: String): IUniNativePage?
    fun getTopPage(): IUniNativePage?
    fun getTopPage(includeDialog: Boolean): IUniNativePage?
    fun onPageClose(pageId: String, pageUrl: String)
    fun destroy()
}
