package io.dcloud.animation

import io.dcloud.uniapp.UniSDKEngine

/**
 * Posts work to the looper of the DOM thread.
 */
object LoopRunner {
    fun post(block: () -> Unit) {
        UniSDKEngine.queueManager.runOnDomTask(block)
    }
}
