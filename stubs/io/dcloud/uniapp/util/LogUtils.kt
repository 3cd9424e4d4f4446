// Stand-in for the framework's logger (io.dcloud.uniapp.util.LogUtils), handing on to android.util.Log.
package io.dcloud.uniapp.util

import android.util.Log

object LogUtils {
    private const val TAG = "UniApp"
    fun d(tag: String, msg: String?) { Log.d(tag, msg ?: "") }
    fun e(tag: String, msg: String?) { Log.e(tag, msg ?: "") }
    fun e(msg: String?) { Log.e(TAG, msg ?: "") }
    fun i(msg: String?) { Log.i(TAG, msg ?: "") }
}
