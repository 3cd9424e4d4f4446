/*
 * Tests fullscreen entry and exit, keyframe animation and ElementAnimator on elements backed by
 * real Android views under Robolectric. Every test gets its element from elementWithView, which
 * puts a 200 by 100 view in a holder set as the activity content, lays the content out at 480 by
 * 800 and attaches a ViewComponent whose hostView is that view. The fullscreen test drives one
 * FullscreenManager through request and exit, then checks the view's parent, the orientation, the
 * styles, the page's fullscreen element and the events. The animation tests either advance the
 * main looper or call finish, then read the view's properties and the events the component sent.
 */
package io.dcloud.animation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.ExitFullscreenOptions
import io.dcloud.uniapp.runtime.FullscreenError
import io.dcloud.uniapp.runtime.RequestFullscreenOptions
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniPageImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ElementFeaturesTest {
    /**
     * The activity is built through setup, so it is resumed and has the android.R.id.content
     * container that the fullscreen code adds to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The page links this activity to a UniPageImpl, which lets the test read fullscreenElement
     * back through page.page.
     */
    private val page = PageNode().apply { this.activity = this@ElementFeaturesTest.activity; page = UniPageImpl() }

    /**
     * Each call replaces the activity's content with a new holder, so a second call takes the
     * earlier element's holder out of the content.
     */
    private fun elementWithView(): Pair<UniElementImpl, View> {
        val holder = FrameLayout(activity)
        activity.setContentView(holder)
        val view = View(activity)
        holder.addView(view, FrameLayout.LayoutParams(200, 100))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Exact specs give the view its 200 by 100 size before the element is used. The portrait
        // 480 by 800 content is what the landscape size swap works from.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 480, 800)
        val element = UniElementImpl(page, "view", "v")
        element.component = ViewComponent(PageProxy(activity), BasicComponentData("v", element)).apply { hostView = view }
        // These 200px by 100px style values are what exiting fullscreen must put back.
        element.updateStyle(mapOf("width" to "200px", "height" to "100px"))
        return element to view
    }

    @Test
    fun fullscreenMovesTheViewOverTheContentAndBack() {
        val (element, view) = elementWithView()
        val holder = view.parent
        val changes = mutableListOf<String>()
        element.addEventListener("fullscreenchange") { changes.add((it as UniEvent).type) }
        val manager = FullscreenManager()
        var entered = false
        // The success callback runs before requestFullscreen returns, because entered is checked
        // without idling the looper.
        manager.requestFullscreen(RequestFullscreenOptions(orientation = "landscape", success = { entered = true }), element)
        assertTrue(entered && manager.isFullscreen())
        assertNotSame(holder, view.parent)
        // After entry the content holds the original holder plus the new parent of the view.
        assertEquals(2, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // portrait content: width and height swap for landscape
        assertEquals("800.0px", element.getStyle().getStyleMap()["width"])
        assertSame(element, (page.page as UniPageImpl).fullscreenElement)

        // a second element cannot go fullscreen meanwhile
        var error: FullscreenError? = null
        // A fresh FullscreenManager also fails here, so the busy state is not held only by the
        // first manager instance. The fail callback runs synchronously.
        FullscreenManager().requestFullscreen(RequestFullscreenOptions(fail = { error = it }), element)
        assertEquals(106600, error!!.errCode)

        var exited = false
        manager.exitFullscreen(ExitFullscreenOptions(success = { exited = true }), element)
        assertTrue(exited)
        assertFalse(manager.isFullscreen())
        assertSame(holder, view.parent)
        assertEquals("200px", element.getStyle().getStyleMap()["width"])
        // Exactly two events arrive, one for entry and one for exit. The rejected request adds
        // none.
        assertEquals(listOf("fullscreenchange", "fullscreenchange"), changes)

        // a second element's cycle gives it back its own style, not the first one's
        val (other, _) = elementWithView()
        // Changing the width to 300px before the request means the exit can only restore 300px if
        // the style is saved at each request.
        other.updateStyle(mapOf("width" to "300px"))
        manager.requestFullscreen(RequestFullscreenOptions(), other)
        manager.exitFullscreen(ExitFullscreenOptions(), other)
        assertEquals("300px", other.getStyle().getStyleMap()["width"])
    }

    @Test
    fun fullscreenFailsForAnElementWithoutView() {
        // This element has no component, so it has no view to move.
        val element = UniElementImpl(page, "view", "bare")
        val errors = mutableListOf<Int>()
        element.addEventListener("fullscreenerror") { errors.add(0) }
        FullscreenManager().requestFullscreen(RequestFullscreenOptions(fail = { errors.add(it.errCode) }), element)
        // The fullscreenerror listener, which adds 0, runs before the fail callback receives the
        // code.
        assertEquals(listOf(0, 106604), errors)
    }

    @Test
    fun keyframeAnimationPlaysOnTheViewAndReportsFinish() {
        val (element, view) = elementWithView()
        val animation = KeyframeAnimation(
            mutableListOf(mapOf("opacity" to "0", "transform" to "translateX(50px) scale(2)")),
            mapOf("duration" to 300, "easing" to "linear", "delay" to 0),
            element
        )
        assertTrue(animation.hasKeyframes)
        val looper = shadowOf(Looper.getMainLooper())
        // The run lasts 300 ms with no delay, so 400 ms of idling leaves the view at its final
        // keyframe values.
        looper.idleFor(Duration.ofMillis(400))
        assertEquals(0f, view.alpha, 0.001f)
        assertEquals(50f, view.translationX, 0.001f)
        assertEquals(2f, view.scaleX, 0.001f)
        val component = element.component as ViewComponent
        // sentEvents must hold exactly one event, a finish whose target is the element.
        assertEquals(listOf("finish"), component.sentEvents.map { it.first })
        assertSame(element, (component.sentEvents[0].second as UniEvent).target)

        // A keyframe map with no properties gives hasKeyframes false. Here the options are a plain
        // number instead of a map.
        assertFalse(KeyframeAnimation(mutableListOf(mapOf<String, Any>()), 100, element).hasKeyframes)
        // options with only a duration take linear easing and no delay
        assertTrue(KeyframeAnimation(mutableListOf(mapOf("opacity" to "1")), mapOf("duration" to 100), element).hasKeyframes)
    }

    @Test
    fun elementAnimatorPausesCancelsPlaysAndFinishes() {
        val (element, view) = elementWithView()
        val animator = ElementAnimator(element)
        val events = mutableListOf<String>()
        animator.onfinish = { events.add(it.type) }
        animator.oncancel = { events.add(it.type) }

        // animate returns true when it accepts both the keyframes and the options. This run takes
        // opacity from 1 to 0 over 1000 ms.
        assertTrue(animator.animate(_uO("opacity" to _uA(1, 0)), _uO("duration" to 1000)))
        animator.pause()
        assertEquals("paused", animator.playState)
        // Cancelling a paused run fires only cancel and leaves alpha at 1, the value before the
        // run.
        animator.cancel()
        assertEquals(listOf("cancel"), events)
        assertEquals(1f, view.alpha, 0.001f)

        animator.play()
        // Calling finish after play jumps to the end, so alpha is 0 on both the view and the
        // element's componentStyle.
        animator.finish()
        assertEquals(listOf("cancel", "finish"), events)
        assertEquals(0f, view.alpha, 0.001f)
        assertEquals(0f, element.componentStyle["opacity"].toString().toFloat(), 0.001f)

        // a colour with alpha ends exactly on its value
        view.background = ColorDrawable(0)
        animator.animate(_uO("backgroundColor" to _uA("transparent", "rgba(18,52,86,0.5)")), _uO("duration" to 100))
        animator.finish()
        // The colour traces as follows: 18, 52 and 86 are 0x12, 0x34 and 0x56, and 0.5 of 255 is
        // 127.5, stored as 0x7F.
        assertEquals(0x7F123456, (view.background as ColorDrawable).color)

        // a cancelled run does not hold back the next animate's finish
        animator.animate(_uO("opacity" to _uA(1, 0)), _uO("duration" to 1000))
        animator.cancel()
        animator.animate(_uO("opacity" to _uA(0, 1)), _uO("duration" to 100))
        animator.finish()
        // Only the last event is checked here. It shows that the second run's finish still fires
        // after the first run was cancelled.
        assertEquals("finish", events.last())

        // An empty keyframe object, an empty keyframe array and a negative iteration count each
        // make animate return false.
        assertFalse(animator.animate(_uO(), _uO()))
        assertFalse(animator.animate(_uA<Any>(), _uO()))
        assertFalse(animator.animate(_uO("opacity" to _uA(1, 0)), _uO("iterations" to -1)))
    }
}
