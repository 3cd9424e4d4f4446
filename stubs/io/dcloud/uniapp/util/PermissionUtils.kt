// Stand-in for the framework's permission result relay (io.dcloud.uniapp.util.PermissionUtils).
package io.dcloud.uniapp.util

import android.app.Activity

object PermissionUtils {
    val listeners = mutableMapOf<Int, (Array<String>, IntArray) -> Unit>()

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        listeners.remove(requestCode)?.invoke(permissions, grantResults)
    }
}
