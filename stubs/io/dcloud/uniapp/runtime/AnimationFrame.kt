// Stands in for the framework's animation-frame timer (io.dcloud.uniapp.runtime.requestAnimationFrame): the next frame, ~16 ms later on the main looper.
package io.dcloud.uniapp.runtime

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

private var frameIds = 0

fun requestAnimationFrame(callback: (Number) -> Unit): Number {
    Handler(Looper.getMainLooper()).postDelayed({ callback(SystemClock.uptimeMillis()) }, 16)
    return ++frameIds
}
