// Stand-in for the framework's crash report upload (io.dcloud.uniapp.util.NativeCrashManager): logs the report.
package io.dcloud.uniapp.util

import android.app.Application

object NativeCrashManager {
    fun commitCRCheck(application: Application, info: String) {
        LogUtils.e("NativeCrashManager", info)
    }
}
