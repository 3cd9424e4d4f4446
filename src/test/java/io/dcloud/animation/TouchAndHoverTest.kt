/*
 * Covers touch listener dispatch and the hover-class controller. The dispatcher holds a listener
 * once however often it is added, and removal stops its deliveries. The hover test lays out a
 * 100×100 view in an activity, attaches it to a ViewComponent, and feeds HoverController gesture
 * names with MotionEvents. It steps the main looper clock to bound the hover's start delay and its
 * stay after release, then checks that leaving the view ends the hover and that the enabled switch
 * stops it.
 */
package io.dcloud.animation

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uts.utsMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TouchAndHoverTest {

    /**
     * Builds a single-pointer event stamped at the current uptime with no meta state.
     */
    private fun event(action: Int, x: Float, y: Float) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun touchesReachEveryListenerStillAdded() {
        val dispatcher = TouchEventDispatcher()
        val seen = mutableListOf<String>()
        val a = object : TouchEventListener {
            override fun dispatchTouchEvent(context: Any, event: MotionEvent?) { seen.add("a${event?.action}") }
        }
        val b = object : TouchEventListener {
            override fun dispatchTouchEvent(context: Any, event: MotionEvent?) { seen.add("b${event?.action}") }
        }
        dispatcher.addListener(a)
        dispatcher.addListener(b)
        // Adding a again does not duplicate it, so the down event yields a single "a0".
        dispatcher.addListener(a)
        dispatcher.dispatchTouch(this, event(MotionEvent.ACTION_DOWN, 1f, 1f))
        dispatcher.removeListener(a)
        dispatcher.dispatchTouch(this, event(MotionEvent.ACTION_UP, 1f, 1f))
        // ACTION_DOWN is 0 and ACTION_UP is 1; after removal only b sees the up event.
        assertEquals(listOf("a0", "b0", "b1"), seen)
    }

    @Test
    fun hoverStartsAfterItsDelayAndStaysAfterRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val view = View(activity)
        root.addView(view, FrameLayout.LayoutParams(100, 100))
        // Measuring and laying out gives the view real global bounds, which the move-out check
        // further down depends on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val page = PageNode()
        val element = UniElementImpl(page, "view", "v")
        val component = ViewComponent(PageProxy(activity), BasicComponentData("v", element)).apply { hostView = view }
        val hover = HoverController(component, utsMapOf("hover-class" to "pressed"))
        val looper = shadowOf(Looper.getMainLooper())

        hover.onGestureEvent("touchstart", event(MotionEvent.ACTION_DOWN, 10f, 10f))
        looper.idleFor(Duration.ofMillis(40))
        // 40 ms is still inside the start delay.
        assertFalse(component.hoverActive)
        looper.idleFor(Duration.ofMillis(20))
        // By 60 ms the hover is on, so the start delay lies between 40 and 60 ms.
        assertTrue(component.hoverActive)
        hover.onGestureEvent("touchend", event(MotionEvent.ACTION_UP, 10f, 10f))
        looper.idleFor(Duration.ofMillis(300))
        // 300 ms after release the hover class is still held.
        assertTrue(component.hoverActive)
        looper.idleFor(Duration.ofMillis(200))
        // Gone by 500 ms after release, so the stay time lies between 300 and 500 ms.
        assertFalse(component.hoverActive)

        // moving out of the view ends the hover at once
        hover.onGestureEvent("touchstart", event(MotionEvent.ACTION_DOWN, 10f, 10f))
        looper.idleFor(Duration.ofMillis(60))
        assertTrue(component.hoverActive)
        val rect = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        // A point 50 px beyond the bottom-right of the view's visible rect is outside it. The
        // hover clears with no looper step in between.
        hover.onGestureEvent("touchmove", event(MotionEvent.ACTION_MOVE, rect.right + 50f, rect.bottom + 50f))
        assertFalse(component.hoverActive)

        // disabled: nothing happens
        hover.enabled = false
        hover.onGestureEvent("touchstart", event(MotionEvent.ACTION_DOWN, 10f, 10f))
        looper.idleFor(Duration.ofMillis(100))
        // 100 ms is past the start delay, so staying false shows nothing was scheduled.
        assertFalse(component.hoverActive)
    }
}
