/*
 * Tests PageAnimationHelper's typed, pop and custom page animations, its no-animation path and the
 * duration it applies, and two transitions that act only on PageFrameView. translationAt sets up
 * an animation for a given size, samples it at a fraction of a 100 ms run and returns the x and y
 * translation and the alpha. The expected numbers therefore follow directly from the frame sizes.
 */
package io.dcloud.animation

import android.graphics.Matrix
import android.transition.TransitionValues
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import io.dcloud.uniapp.R
import io.dcloud.uniapp.appframe.ui.PageFrameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.Gravity

@RunWith(RobolectricTestRunner::class)
class PageTransitionTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * layout alone fixes the frame's size, with no measuring.
     */
    private fun frame(w: Int, h: Int) = PageFrameView(context).apply { layout(0, 0, w, h) }

    /**
     * The duration is set to 100 and the start time to 0, so a fraction of 1 samples at 100 ms,
     * which is the end state.
     */
    private fun translationAt(animation: Animation, w: Int, h: Int, fraction: Float): FloatArray {
        animation.duration = 100
        // The animation is given the same size for itself and its parent, so percentages resolve
        // against w and h.
        animation.initialize(w, h, w, h)
        animation.startTime = 0
        val t = Transformation()
        animation.getTransformation((100 * fraction).toLong(), t)
        val values = FloatArray(9)
        t.matrix.getValues(values)
        return floatArrayOf(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], t.alpha)
    }

    @Test
    fun openAndCloseAnimationsMoveThePages() {
        val cur = frame(1080, 1920)
        val open = PageAnimationHelper.createTypedAnimation(cur, 1, mapOf("animationType" to "slide-in-right"))!!
        // Type 1 with slide-in-right starts at the full width, 1080, and ends at 0.
        assertEquals(1080f, translationAt(open, 1080, 1920, 0f)[0], 0.5f)
        assertEquals(0f, translationAt(open, 1080, 1920, 1f)[0], 0.5f)
        // the closing form accepts the opening name and moves the other way
        val close = PageAnimationHelper.createTypedAnimation(cur, 2, mapOf("animationType" to "slide-in-bottom"))!!
        // Type 2 ends at the full height, 1920, on y.
        assertEquals(1920f, translationAt(close, 1080, 1920, 1f)[1], 0.5f)
        // the page below shifts left by a quarter of its width while pop-in opens
        val below = PageAnimationHelper.createPopAnimation(frame(1082, 1920), 1, mapOf("animationType" to "pop-in"))!!
        // A quarter of 1082 is 270.5, and the 0.5 tolerance accepts either that value or one
        // rounded to 270.
        assertEquals(-270f, translationAt(below, 1082, 1920, 1f)[0], 0.5f)
        // slide-in-right gives no animation for the page below.
        assertNull(PageAnimationHelper.createPopAnimation(cur, 1, mapOf("animationType" to "slide-in-right")))
        assertEquals(R.anim.uni_app_x_pop_out_return, PageAnimationHelper.getExitAnimRes(2, "pop-in"))
        // Type 2 pop-in has an exit resource, while type 3 gives 0 for enter.
        assertEquals(0, PageAnimationHelper.getEnterAnimRes(3, "pop-in"))
    }

    @Test
    fun customAnimationReadsItsParts() {
        val cur = frame(200, 100)
        val option = mapOf(
            "animationType" to "custom",
            "animationExtras" to mapOf("customAnimation" to mapOf(
                "current" to mapOf("translate" to mapOf("fromXDelta" to "50%", "toXDelta" to "0"), "alpha" to mapOf("fromAlpha" to "0")),
                "related" to mapOf("unknown" to mapOf("x" to "1"))
            ))
        )
        val set = PageAnimationHelper.createTypedAnimation(cur, 1, option)!!
        // The "current" parts become a translate and then an alpha, in that order.
        assertEquals(2, set.animations.size)
        assertTrue(set.animations[0] is TranslateAnimation)
        assertTrue(set.animations[1] is AlphaAnimation)
        val start = translationAt(set, 200, 100, 0f)
        // A fromXDelta of 50% of the width 200 starts x at 100, and a fromAlpha of 0 starts fully
        // transparent.
        assertEquals(100f, start[0], 0.5f)
        assertEquals(0f, start[2], 0.01f)
        // a part list with nothing known gives no animation
        assertNull(PageAnimationHelper.createPopAnimation(cur, 2, option))
        // A percentage is taken of the given base, so 25% of 100 is 25. A px value passes through
        // unchanged.
        assertEquals(25f, PageAnimationHelper.parseDimension("25%", 100), 0.01f)
        assertEquals(12f, PageAnimationHelper.parseDimension("12px", 100), 0.01f)
    }

    @Test
    fun pageWithoutAnimationReportsStartAndEndAtOnce() {
        val events = mutableListOf<String>()
        PageAnimationHelper.startPageAnimation(1, frame(100, 100), null, mapOf("animationType" to "none"), 300,
            object : PageFrameView.PageAnimationListener {
                override fun onAnimationStart(animation: Animation?) { events.add("start") }
                override fun onAnimationEnd(animation: Animation?) { events.add("end") }
            })
        // "none" reports start and then end before startPageAnimation returns.
        assertEquals(listOf("start", "end"), events)
        val cur = frame(100, 100)
        PageAnimationHelper.startPageAnimation(1, cur, null, mapOf("animationType" to "fade-in"), 300,
            object : PageFrameView.PageAnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {}
            })
        // fade-in sets an animation on the current frame with the 300 ms duration passed in.
        assertEquals(300L, cur.animation.duration)
    }

    @Test
    fun transitionsTakeOnlyPageFrames() {
        val plain = View(context)
        val fade = PageFrameFade()
        val plainValues = TransitionValues(plain)
        fade.captureStartValues(plainValues)
        // A plain View gets no captured values, while a PageFrameView does.
        assertTrue(plainValues.values.isEmpty())
        val pageValues = TransitionValues(frame(10, 10))
        fade.captureStartValues(pageValues)
        assertTrue(pageValues.values.isNotEmpty())

        val slide = PageSlideTransition(Gravity.END)
        val slideValues = TransitionValues(plain)
        slide.captureEndValues(slideValues)
        assertTrue(slideValues.values.isEmpty())

        val root = FrameLayout(context)
        val moved = frame(10, 10).apply { translationX = 42f }
        // On cancel the listener records moved's translationX, 42, in a TranslationInfo tagged on
        // root under cancel_translation_info.
        PageSlideTransition.CancelTranslationListener(moved, root).onAnimationCancel(android.animation.ValueAnimator())
        val info = ViewTagStore.getTag(root, R.id.cancel_translation_info) as PageSlideTransition.TranslationInfo
        assertEquals(42f, info.translationX, 0f)
    }
}
