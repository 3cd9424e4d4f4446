// Stand-in for the framework's app configuration base (io.dcloud.uniapp.appframe.AppConfig); the app's UniAppConfig
// extends it.
package io.dcloud.uniapp.appframe

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var entryPagePath: String = ""
    open var singleThread: Boolean = true
    open var defaultAppTheme: String = "light"
}
