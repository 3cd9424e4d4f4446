// Stand-in for the UTS runtime's timers (io.dcloud.uts setTimeout/setInterval/clear*): a main-looper Handler, written from its callers.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper

private val timerHandler by lazy { Handler(Looper.getMainLooper()) }
private val timers = HashMap<Int, Runnable>()
private var nextTimerId = 1

fun setTimeout(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimerId++
    val r = Runnable { timers.remove(id); callback() }
    timers[id] = r
    timerHandler.postDelayed(r, maxOf(0L, delay.toLong()))
    return id
}

fun setInterval(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimerId++
    val period = maxOf(1L, delay.toLong())
    val r = object : Runnable {
        override fun run() {
            if (timers[id] !== this) return
            timerHandler.postDelayed(this, period)
            callback()
        }
    }
    timers[id] = r
    timerHandler.postDelayed(r, period)
    return id
}

fun clearTimeout(id: Number?) {
    if (id == null) return
    timers.remove(id.toInt())?.let { timerHandler.removeCallbacks(it) }
}

fun clearInterval(id: Number?) = clearTimeout(id)
