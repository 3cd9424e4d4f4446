/*
 * Checks that buildSpannable flattens a text element and its nested child into one string. It
 * decodes entities when decode is set, collapses runs of whitespace and trims the ends. It
 * attaches the parent's colour and size, and the child's underline, as spans over their own
 * ranges. createLayout then lays that text out with the parent's font size.
 */
package io.dcloud.px

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.UnderlineSpan
import io.dcloud.animation.ColorSpan
import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.UniTextElementImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextLayoutBuilderTest {

    @Test
    fun nestedTextIsDecodedCollapsedStyledAndWrapped() {
        val page = PageNode()
        // Only the parent sets decode, red and size 20, yet the size span is read over the
        // parent's own text.
        val parent = UniTextElementImpl(page, "text", "t1").apply { decode = true; color = Color.RED; fontSize = 20f }
        val child = UniTextElementImpl(page, "text", "t2").apply { value = "  and   more\n words "; mIsUnderlineTextDecorationSet = true }
        parent.appendChild(child)

        val text = TextLayoutBuilder.buildSpannable(parent, " Tom &amp;   Jerry: ", true)
        // " Tom &amp;   Jerry: " becomes "Tom & Jerry:" and the child's spaces and newline fold to
        // single spaces. No space is added between the two parts.
        assertEquals("Tom & Jerry:and more words", text.toString())
        val red = text.getSpans(0, 3, ColorSpan::class.java)
        assertTrue(red.isNotEmpty())
        assertEquals(20, text.getSpans(0, 3, AbsoluteSizeSpan::class.java).single().size)
        val underline = text.getSpans(0, text.length, UnderlineSpan::class.java).single()
        // The underline covers exactly the child's text, not the parent's.
        assertEquals("and more words", text.subSequence(text.getSpanStart(underline), text.getSpanEnd(underline)).toString())

        // Width -1 with UNDEFINED measure mode lays the text out without a width limit.
        val layout = TextLayoutBuilder.createLayout(parent, text, -1f, FlexMeasureMode.UNDEFINED)
        assertEquals(text.toString(), layout.text.toString())
        assertEquals(20f, layout.paint.textSize, 0.001f)
    }
}
