package io.dcloud.animation

import android.app.Activity

object ActivityHelper {
    // A finishing or destroyed activity keeps its system bars as they are
    fun shouldSkipSystemBarChange(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }
}
