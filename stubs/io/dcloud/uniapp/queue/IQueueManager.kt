// Stand-in for the framework's work-queue interface (io.dcloud.uniapp.queue.IQueueManager).
package io.dcloud.uniapp.queue

import kotlinx.coroutines.CoroutineDispatcher

interface IQueueManager {
    fun destroy()
    fun getDomCoroutineDispatcher(): CoroutineDispatcher
    fun isOnDomThread(): Boolean
    fun isOnUIThread(): Boolean
    fun runOnDomQueue(runnable: Runnable)
    fun runOnDomQueueDelay(runnable: Runnable, delay: Long)
    fun runOnDomTask(runnable: Runnable)
    fun runOnUIQueue(runnable: Runnable)
    fun runOnUIQueueDelay(runnable: Runnable, delay: Long)
    fun setSingleThread(singleThread: Boolean)
}
