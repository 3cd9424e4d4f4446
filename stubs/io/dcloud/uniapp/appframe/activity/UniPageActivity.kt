// Stand-in for the framework's page activity (io.dcloud.uniapp.appframe.activity.UniPageActivity).
package io.dcloud.uniapp.appframe.activity

import android.app.Activity

open class UniPageActivity : Activity() {
    interface OnActivityUnexpectedListener {
        fun onActivityUnexpected()
    }

    private val unexpectedListeners = mutableListOf<OnActivityUnexpectedListener>()

    fun registerActivityUnexpectedListener(listener: OnActivityUnexpectedListener) {
        unexpectedListeners.add(listener)
    }

    override fun onDestroy() {
        if (!isFinishing) unexpectedListeners.forEach { it.onActivityUnexpected() }
        unexpectedListeners.clear()
        super.onDestroy()
    }
}
