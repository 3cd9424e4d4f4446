// Stand-in for the framework's running-app registry (io.dcloud.uniapp.appframe.UniAppManager).
package io.dcloud.uniapp.appframe

object UniAppManager {
    private val apps = linkedMapOf<String, IAppDelegate>()

    val currentAppOrNull: IAppDelegate?
        get() = apps.values.lastOrNull()

    val currentApp: IAppDelegate
        get() = currentAppOrNull!!

    @JvmName("currentApp")
    fun getCurrentApp(): IAppDelegate = currentApp

    fun insetApp(app: IAppDelegate) {
        apps.remove(app.getAppid())
        apps[app.getAppid()] = app
    }

    fun remove(appid: String) {
        apps.remove(appid)
    }
}
