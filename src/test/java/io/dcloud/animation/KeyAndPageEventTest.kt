/*
 * Tests KeyEventDispatcher, which runs key listeners in the order they were added until one
 * returns true, and PageEventHelper, which turns scroller callbacks into page scroll and
 * reach-bottom events. A fake ScrollerView keeps the listener the helper registers, so the test
 * can call the scroll callbacks directly.
 */
package io.dcloud.animation

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniPageScrollEvent
import io.dcloud.uniapp.ui.view.scroller.ScrollerView
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uts.UniCallbackWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyAndPageEventTest {

    @Test
    fun keyListenersRunInOrderUntilOneHandlesTheKey() {
        val keys = KeyEventDispatcher("__UNI__X", true)
        val seen = mutableListOf<String>()
        val first = keys.addEventListener("onKeyLongPress") { e: UniKeyEvent -> seen.add("first:${e.keyCode}"); false }
        keys.addEventListener("onKeyLongPress") { _: UniKeyEvent -> seen.add("second"); true }
        keys.addEventListener("onKeyLongPress") { _: UniKeyEvent -> seen.add("third"); true }
        val event = EventDataHelper.getKeyEventData("onKeyLongPress", KeyEvent.KEYCODE_BACK)
        // The first listener returns false and the second returns true, so the third never runs
        // and dispatch returns true. KEYCODE_BACK shows as 4.
        assertTrue(keys.dispatchEvent(event))
        assertEquals(listOf("first:4", "second"), seen)
        keys.removeEventListener(first)
        seen.clear()
        assertTrue(keys.dispatchEvent(event))
        assertEquals(listOf("second"), seen)
        // There is no onKeyUp listener yet, so dispatch returns false. This form of dispatch names
        // the event separately.
        assertFalse(keys.dispatchEvent("onKeyUp", EventDataHelper.getKeyEventData("onKeyUp", 24)))
        // a listener that removes itself while it runs leaves the next one to run
        lateinit var once: UniCallbackWrapper
        // lateinit lets the lambda remove its own wrapper while it runs.
        once = keys.addEventListener("onKeyUp") { _: UniKeyEvent -> keys.removeEventListener(once); seen.add("once"); false }
        keys.addEventListener("onKeyUp") { _: UniKeyEvent -> seen.add("after"); false }
        seen.clear()
        assertFalse(keys.dispatchEvent("onKeyUp", EventDataHelper.getKeyEventData("onKeyUp", 24)))
        // Both listeners run, so removing one during dispatch does not skip the next.
        assertEquals(listOf("once", "after"), seen)
        // onBackButton belongs to this dispatcher's events, while the page event onShow does not.
        assertTrue(keys.belongToEvent("onBackButton"))
        assertFalse(keys.belongToEvent("onShow"))
        keys.destroy()
        // destroy drops the listeners registered for the event.
        assertFalse(keys.containsEvent("onKeyLongPress"))
    }

    @Test
    fun pageScrollAndReachBottomComeFromTheScroller() {
        val listeners = mutableListOf<ScrollerView.OnScrollListener>()
        val scroller = object : ScrollerView {
            override fun addOnScrollListener(listener: ScrollerView.OnScrollListener) { listeners.add(listener) }
            override fun removeOnScrollListener(listener: ScrollerView.OnScrollListener) { listeners.remove(listener) }
        }
        val helper = PageEventHelper("page1", true)
        helper.setScroller(scroller)
        val seen = mutableListOf<String>()
        helper.addEventListener("onReachBottom") { e: Any? -> seen.add((e as UniPageEvent).type) }
        val scroll = helper.addPageScrollListener { e: Any? -> seen.add("scroll:" + (e as UniPageScrollEvent).scrollTop) }
        // setScroller registers exactly one listener on the scroller.
        assertEquals(1, listeners.size)
        val view = FrameLayout(RuntimeEnvironment.getApplication()) as ViewGroup
        // A scroll to y 120 from 100 gives a scroll event with scrollTop 120.0.
        listeners[0].onScrollChanged(view, 0, 120, 0, 100)
        // Reaching the top edge gives no event. Reaching the bottom gives onReachBottom.
        listeners[0].onScrollToEdge(view, 0, 120, "top")
        listeners[0].onScrollToEdge(view, 0, 500, "bottom")
        helper.removeEventListener(scroll)
        // With the scroll listener removed, this scroll to 130 adds nothing.
        listeners[0].onScrollChanged(view, 0, 130, 0, 120)
        assertEquals(listOf("scroll:120.0", "onReachBottom"), seen)
        assertTrue(helper.belongToEvent("onResize"))
        // dispatchEvent also reaches onReachBottom listeners directly.
        helper.dispatchEvent(UniPageEvent("onReachBottom"))
        assertEquals("onReachBottom", seen.last())
    }
}
