// Stand-in for the framework's activity stack (io.dcloud.uniapp.appframe.activity.UniActivityManager).
package io.dcloud.uniapp.appframe.activity

import android.app.Activity

open class UniActivityManager(val appid: String, val singleThread: Boolean) {
    private val activities = mutableListOf<Activity>()
    private var topActivity: Activity? = null

    fun pushActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun setTopActivity(activity: Activity?) {
        topActivity = activity
    }

    fun getTopActivity(): Activity? = topActivity ?: activities.lastOrNull()

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
        activities.clear()
        topActivity = null
    }

    fun destroy() {
        activities.clear()
        topActivity = null
    }
}
