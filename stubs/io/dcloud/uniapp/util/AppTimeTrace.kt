// Stand-in for the framework's start-up time records (io.dcloud.uniapp.util.AppTimeTrace).
package io.dcloud.uniapp.util

object AppTimeTrace {
    class AppTimeInfo {
        var appEngineInitStartTime = 0L
        var appEngineInitAfterTime = 0L
        var appActivityInitStartTime = 0L
        var uniFrameWorkInitStartTime = 0L
        var uniFrameWorkInitAfterTime = 0L
        var uniAppOnLaunchStartTime = 0L
    }

    private val infos = mutableMapOf<String, AppTimeInfo>()

    val apkStartTime: Long = System.currentTimeMillis()

    val timeMillis: Long
        get() = System.currentTimeMillis()

    @JvmName("timeMillisNow")
    fun getTimeMillis(): Long = System.currentTimeMillis()

    @Synchronized
    fun getAppTimeInfo(appid: String): AppTimeInfo = infos.getOrPut(appid) { AppTimeInfo() }

    @Synchronized
    fun clearTimeInfo(appid: String) {
        infos.remove(appid)
    }
}
