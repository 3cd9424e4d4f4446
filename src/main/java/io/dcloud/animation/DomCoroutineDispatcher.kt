/*
 * Sends every coroutine block to the DOM queue through the engine's queue manager, so resumed
 * coroutines run there.
 */
package io.dcloud.animation

import io.dcloud.uniapp.UniSDKEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on the DOM queue.
 */
class DomCoroutineDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        UniSDKEngine.queueManager.runOnDomQueue(block)
    }
}
