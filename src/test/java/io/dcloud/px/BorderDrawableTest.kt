/*
 * Tests what BorderDrawable paints, using a canvas subclass that logs paint colours, stroke widths
 * and path effects instead of pixels. Cases cover per-edge colours on square and rounded borders,
 * and colour and style set once for all edges. They also cover a one-colour rounded border drawn
 * as a single stroke faded by the drawable's alpha, and a percentage radius resolved against a
 * rectangle. The last case checks that the animation colour properties find the border drawable
 * inside a LayerDrawable, or replace the colour of a plain ColorDrawable.
 */
package io.dcloud.px

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import org.robolectric.RuntimeEnvironment
import io.dcloud.animation.BackgroundColorProperty
import io.dcloud.animation.BorderBottomColorProperty
import io.dcloud.animation.BorderLeftColorProperty
import io.dcloud.animation.BorderRightColorProperty
import io.dcloud.animation.BorderTopColorProperty
import io.dcloud.uniapp.dom.flexbox.FlexEdge
import io.dcloud.uniapp.dom.flexbox.FlexStyleShorthand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BorderDrawableTest {

    // Records the colour of every fill and stroke the drawable makes
    private class RecordingCanvas : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
        val fills = mutableListOf<Int>()
        /**
         * Each stroke keeps colour, width and path effect, so dash style and width can be checked
         * later.
         */
        val strokes = mutableListOf<Triple<Int, Float, PathEffect?>>()
        private fun record(paint: Paint) {
            // The paint's style picks the list: STROKE goes to strokes, while FILL and
            // FILL_AND_STROKE go to fills.
            if (paint.style == Paint.Style.STROKE) strokes.add(Triple(paint.color, paint.strokeWidth, paint.pathEffect)) else fills.add(paint.color)
        }
        override fun drawRect(r: Rect, paint: Paint) = record(paint)
        override fun drawRect(r: RectF, paint: Paint) = record(paint)
        override fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: Paint) = record(paint)
        override fun drawPath(path: Path, paint: Paint) = record(paint)
        override fun drawLine(sx: Float, sy: Float, ex: Float, ey: Float, paint: Paint) = record(paint)
    }

    /**
     * Every case starts from a 100×100 drawable on a white background, so white is the colour
     * expected as the background fill.
     */
    private fun drawable() = BorderDrawable().apply {
        setBounds(0, 0, 100, 100)
        backgroundColor = Color.WHITE
    }

    @Test
    fun edgesDrawInTheirOwnColours() {
        val d = drawable()
        // ALL gives each of the four edges a width of 10.
        d.setBorderWidth(FlexEdge.ALL, 10f)
        d.setBorderColor(FlexEdge.LEFT, Color.RED)
        d.setBorderColor(FlexEdge.TOP, Color.GREEN)
        d.setBorderColor(FlexEdge.RIGHT, Color.BLUE)
        d.setBorderColor(FlexEdge.BOTTOM, Color.YELLOW)
        val canvas = RecordingCanvas()
        d.draw(canvas)
        // The background is painted before any edge, so it is the first fill.
        assertEquals(Color.WHITE, canvas.fills.first())
        // Edges of different colours are drawn as filled shapes, so their colours turn up among
        // the fills, not the strokes.
        assertTrue(canvas.fills.containsAll(listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)))

        // rounded corners take the other drawing path with the same colours
        d.setCornerRadius(FlexStyleShorthand.CORNER.ALL, "20")
        val rounded = RecordingCanvas()
        d.draw(rounded)
        assertTrue(rounded.fills.containsAll(listOf(Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)))

        // a colour and style set for all edges reach every edge that has none of its own
        val all = drawable()
        all.setBorderWidth(FlexEdge.ALL, 4f)
        all.setBorderColor(FlexEdge.ALL, Color.MAGENTA)
        all.setBorderStyle(FlexEdge.ALL, "dashed")
        val dashed = RecordingCanvas()
        all.draw(dashed)
        // Each of the four edges is drawn as its own magenta stroke, and each stroke carries a
        // PathDashPathEffect for "dashed".
        assertEquals(List(4) { Color.MAGENTA }, dashed.strokes.map { it.first })
        assertTrue(dashed.strokes.all { it.third is PathDashPathEffect })
    }

    @Test
    fun oneColourRoundBorderIsOneStrokeAndAlphaFadesIt() {
        val d = drawable()
        d.setBorderWidth(FlexEdge.ALL, 4f)
        // Setting the same red on each edge one by one still counts as a single colour.
        for (edge in listOf(FlexEdge.LEFT, FlexEdge.TOP, FlexEdge.RIGHT, FlexEdge.BOTTOM)) d.setBorderColor(edge, Color.RED)
        d.setCornerRadius(FlexStyleShorthand.CORNER.ALL, "50%")
        // An alpha of 128 out of 255 is carried into the stroke colour.
        d.alpha = 128
        val canvas = RecordingCanvas()
        d.draw(canvas)
        // One stroke for the whole rounded outline rather than one per edge.
        assertEquals(1, canvas.strokes.size)
        assertEquals(4f, canvas.strokes[0].second, 0f)
        assertEquals(Color.red(Color.RED), Color.red(canvas.strokes[0].first))
        assertEquals(128, Color.alpha(canvas.strokes[0].first))
        // 50% of the shorter side
        val radii = d.getOuterRadii(RectF(0f, 0f, 100f, 60f))
        // The shorter side is 60, and 50% of it gives a 30 px radius for the first corner.
        assertEquals(30f, radii[0], 0.01f)
    }

    @Test
    fun colourPropertiesReachTheBorderDrawableInALayer() {
        val view = View(RuntimeEnvironment.getApplication())
        val border = drawable()
        // The border drawable is the second layer, above a black colour layer.
        view.background = LayerDrawable(arrayOf(ColorDrawable(Color.BLACK), border))
        BorderTopColorProperty().set(view, Color.GREEN)
        BorderRightColorProperty().set(view, Color.BLUE)
        BorderBottomColorProperty().set(view, Color.YELLOW)
        BorderLeftColorProperty().set(view, Color.RED)
        BackgroundColorProperty().set(view, Color.CYAN)
        // The top colour set through the property is read directly on the drawable.
        assertEquals(Color.GREEN, border.getBorderColor(FlexEdge.TOP))
        assertEquals(Color.BLUE, BorderRightColorProperty().get(view))
        assertEquals(Color.YELLOW, BorderBottomColorProperty().get(view))
        assertEquals(Color.RED, BorderLeftColorProperty().get(view))
        // The background property reads back the colour it set, even with a layered background.
        assertEquals(Color.CYAN, BackgroundColorProperty().get(view))
        // a plain colour background takes the colour itself
        val plain = View(RuntimeEnvironment.getApplication()).apply { background = ColorDrawable(Color.BLACK) }
        // A plain ColorDrawable background gets the colour itself rather than a border layer.
        BackgroundColorProperty().set(plain, Color.MAGENTA)
        assertEquals(Color.MAGENTA, BackgroundColorProperty().get(plain))
    }
}
