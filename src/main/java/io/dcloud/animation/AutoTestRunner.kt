package io.dcloud.animation

import io.dcloud.uniapp.util.LogUtils

/**
 * Started when the app is launched for automated testing.
 */
class AutoTestRunner {
    var started = false
        private set

    fun start() {
        started = true
        LogUtils.i("auto test mode")
    }
}
