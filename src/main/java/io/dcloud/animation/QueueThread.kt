package io.dcloud.animation

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.CountDownLatch

/**
 * A work queue on one looper: the main looper for the UI queue, or a thread of its own.
 */
class QueueThread private constructor(val looper: Looper, private val thread: HandlerThread?) {
    private val handler = Handler(looper)

    companion object {
        // The UI queue runs on the main looper
        fun create(): QueueThread {
            return QueueThread(Looper.getMainLooper(), null)
        }

        fun create(name: String): QueueThread {
            val thread = HandlerThread(name)
            thread.start()
            return QueueThread(thread.looper, thread)
        }
    }

    fun isOnThread(): Boolean {
        return Looper.myLooper() == looper
    }

    fun runOnQueue(runnable: Runnable) {
        if (isOnThread()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    fun runOnQueueDelay(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    // Waits until the work already posted has run, then ends the thread
    fun quitSynchronous() {
        val thread = this.thread ?: return
        if (!isOnThread()) {
            val latch = CountDownLatch(1)
            handler.post { latch.countDown() }
            latch.await()
        }
        thread.quitSafely()
    }
}
