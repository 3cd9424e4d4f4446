// Stand-in for the UTS runtime's console (io.dcloud.uts): JS console output to android.util.Log, written from its callers.
package io.dcloud.uts

import android.util.Log

object console {
    private fun text(args: Array<out Any?>): String = args.joinToString(" ") { JSON.valueToText(it) }
    fun log(vararg args: Any?) { Log.i("console", text(args)) }
    fun info(vararg args: Any?) { Log.i("console", text(args)) }
    fun debug(vararg args: Any?) { Log.d("console", text(args)) }
    fun warn(vararg args: Any?) { Log.w("console", text(args)) }
    fun error(vararg args: Any?) { Log.e("console", text(args)) }
    fun errorV1(throwable: Throwable) { Log.e("console", throwable.toString(), throwable) }
}
