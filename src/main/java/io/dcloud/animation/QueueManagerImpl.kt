/*
 * Implements IQueueManager with two QueueThread queues, a UI queue and a "dom" queue, plus one
 * coroutine dispatcher. The singleThread flag sends DOM work to the UI queue instead. The flag is
 * read on each call, so it only affects work posted after it changes. Instances come only from
 * create().
 */
package io.dcloud.animation

import android.os.Looper
import io.dcloud.uniapp.queue.IQueueManager

class QueueManagerImpl private constructor() : IQueueManager {
    companion object Factory {
        fun create(): QueueManagerImpl {
            return QueueManagerImpl()
        }
    }

    private var uiQueue: QueueThread? = QueueThread.create()
    private var domQueue: QueueThread? = QueueThread.create("dom")
    /**
     * Starts false, so DOM work runs on its own queue until setSingleThread(true) is called.
     */
    private var singleThread = false
    private val domCoroutineDispatcher = DomCoroutineDispatcher()

    override fun destroy() {
        // A queue running on the main looper is not quit, because the main looper cannot be quit.
        if (uiQueue?.looper != Looper.getMainLooper()) {
            uiQueue?.quitSynchronous()
        }
        if (domQueue?.looper != Looper.getMainLooper()) {
            domQueue?.quitSynchronous()
        }
    }

    override fun getDomCoroutineDispatcher(): DomCoroutineDispatcher {
        return domCoroutineDispatcher
    }

    // In single-thread mode DOM work shares the UI queue
    override fun isOnDomThread(): Boolean {
        return if (singleThread) {
            // A null queue reports false.
            uiQueue?.isOnThread() ?: false
        } else {
            domQueue?.isOnThread() ?: false
        }
    }

    override fun isOnUIThread(): Boolean {
        return uiQueue?.isOnThread() ?: false
    }


    override fun runOnDomQueue(runnable: Runnable) {
        if (singleThread)
            uiQueue?.runOnQueue(runnable)
        else
            domQueue?.runOnQueue(runnable)
    }

    override fun runOnDomQueueDelay(runnable: Runnable, delay: Long) {
        if (singleThread) {
            uiQueue?.runOnQueueDelay(runnable, delay)
        } else {
            domQueue?.runOnQueueDelay(runnable, delay)
        }
    }

    /**
     * Always uses the DOM queue, whatever singleThread says.
     */
    override fun runOnDomTask(runnable: Runnable) {
        domQueue?.runOnQueue(runnable)
    }

    override fun runOnUIQueue(runnable: Runnable) {
        uiQueue?.runOnQueue(runnable)
    }

    override fun runOnUIQueueDelay(runnable: Runnable, delay: Long) {
        uiQueue?.runOnQueueDelay(runnable, delay)
    }


    override fun setSingleThread(singleThread: Boolean) {
        this.singleThread = singleThread
    }
}
