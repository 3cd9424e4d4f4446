// Stand-in for the framework's theme manager (io.dcloud.uniapp.appframe.UniAppThemeManager).
package io.dcloud.uniapp.appframe

object UniAppThemeManager {
    var initialized = false
        private set

    fun init() { initialized = true }
    fun clear() { initialized = false }
}
