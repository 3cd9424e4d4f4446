/*
 * Checks the queue manager's ordering and thread rules. With separate queues, DOM tasks run in
 * posting order on a thread that is neither the UI thread nor the test thread. A delayed task
 * waits for its delay even when it was posted first. In single-thread mode, DOM work shares the UI
 * queue: posting from the UI thread runs it at once, and delayed tasks on either queue fire by
 * their delay on the main looper.
 */
package io.dcloud.animation

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class QueueTest {

    @Test
    fun domWorkRunsInOrderOnItsOwnThread() {
        val queues = QueueManagerImpl.create()
        val order = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(1)
        var onDom = false
        var onUi = true
        // Posted first with a 50 ms delay, yet it must come last. Its latch countdown is the
        // signal the test waits on.
        queues.runOnDomQueueDelay({ order.add("late"); done.countDown() }, 50)
        queues.runOnDomQueue { order.add("first"); onDom = queues.isOnDomThread(); onUi = queues.isOnUIThread() }
        queues.runOnDomQueue { order.add("second") }
        // Advances Robolectric's clock past the 50 ms delay so the delayed DOM task can become
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("first", "second", "late"), order)
        assertTrue(onDom)
        assertFalse(onUi)
        // Asked from the test thread, so it must be false, unlike the answer recorded inside the
        // first task.
        assertFalse(queues.isOnDomThread())
        queues.destroy()
    }

    @Test
    fun singleThreadModeRunsDomWorkOnTheUiQueue() {
        val queues = QueueManagerImpl.create()
        queues.setSingleThread(true)
        val order = mutableListOf<String>()
        // The 100 ms and 10 ms delays are posted in the reverse of their firing order, so after
        // 200 ms "dom-late" must precede "ui-late".
        queues.runOnUIQueueDelay({ order.add("ui-late") }, 100)
        queues.runOnDomQueueDelay({ order.add("dom-late") }, 10)
        // already on the UI thread: runs at once
        queues.runOnDomQueue { order.add("now") }
        assertTrue(queues.isOnDomThread())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("now", "dom-late", "ui-late"), order)

        // A 20 ms delayed post is made before an immediate one; the immediate one still runs
        // first.
        MainHandler.postDelayed({ order.add("main-late") }, 20)
        MainHandler.post { order.add("main") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(listOf("main", "main-late"), order.takeLast(2))
        queues.destroy()
    }
}
