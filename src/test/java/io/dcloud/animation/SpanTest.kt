/*
 * Exercises the span helpers. Text-shadow strings are parsed into offsets, blur and colour.
 * Line-height spans on the same line defer to the tallest. Span ranges apply with inclusive flags
 * and skip ranges past the text end. Letter spacing in pixels becomes em, and a click span
 * forwards its three values. Rich-text node trees become escaped HTML while image sizes are
 * collected into a map.
 */
package io.dcloud.animation

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanTest {

    @Test
    fun textShadowPartsAreTold() {
        // Parts come out in the order offset-x, offset-y, blur, colour. Missing blur or colour
        // stays at the TextShadow default.
        assertEquals(TextShadow("0", "0", "4px", "#000"), ShadowSpan.parseTextShadow("0 0 4px #000"))
        assertEquals(TextShadow("-1.5px", "2px", color = "red"), ShadowSpan.parseTextShadow("-1.5px 2px red"))
        // A leading colour is moved to the end and loses its inner spaces, so "rgba(0, 0, 0, 0.5)"
        // becomes "rgba(0,0,0,0.5)".
        assertEquals(TextShadow("1px", "2px", "3px", "rgba(0,0,0,0.5)"), ShadowSpan.parseTextShadow("rgba(0, 0, 0, 0.5) 1px 2px 3px"))
        assertEquals(TextShadow("1px", "2px"), ShadowSpan.parseTextShadow(" 1px 2px "))
        assertEquals(TextShadow("1px", "2px", "3px"), ShadowSpan.parseTextShadow("1px 2px 3px"))
        // One length alone is not a shadow, so the result is null.
        assertNull(ShadowSpan.parseTextShadow("1px"))
    }

    @Test
    fun tallestLineHeightSpanSetsTheLine() {
        val text = SpannableStringBuilder("line")
        val small = LineHeightSpan(20.6f)
        val big = LineHeightSpan(41f)
        text.setSpan(small, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        text.setSpan(big, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Fresh metrics each time: ascent -20 plus descent 5 gives a 25 px line.
        fun metrics() = Paint.FontMetricsInt().apply { ascent = -20; descent = 5; top = -24; bottom = 7 }
        val fm = metrics()
        small.chooseHeight(text, 0, 4, 0, 0, fm)
        // The 41 px span also covers this text, so the smaller span leaves the ascent untouched.
        assertEquals(-20, fm.ascent)
        big.chooseHeight(text, 0, 4, 0, 0, fm)
        // The tallest span grows the line: top moves from -24 to -29 and bottom from 7 to 12.
        assertEquals(listOf(-29, 12), listOf(fm.top, fm.bottom))
        val alone = SpannableStringBuilder("x").apply { setSpan(small, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        val fm2 = metrics()
        small.chooseHeight(alone, 0, 1, 0, 0, fm2)
        // Alone, the 20.6 px span shrinks the 25 px line to 21 px, the next whole pixel from 20.6.
        // The 4 px cut comes off the ascent (-20 to -16) and the descent stays 5.
        assertEquals(listOf(-16, 5), listOf(fm2.ascent, fm2.descent))
    }

    @Test
    fun spanRangesAndClickSpans() {
        val text = SpannableStringBuilder("abcdef")
        SpanRange(0, 3, ColorSpan(Color.BLUE)).applyTo(text)
        SpanRange(3, 6, LetterSpacingSpan(4f)).applyTo(text)
        // End 9 lies past the 6-character text, so this range is not applied; the count below sees
        // only the blue span.
        SpanRange(4, 9, ColorSpan(Color.RED)).applyTo(text)
        assertEquals(Spanned.SPAN_INCLUSIVE_INCLUSIVE, text.getSpanFlags(text.getSpans(0, 1, ColorSpan::class.java)[0]))
        assertEquals(1, text.getSpans(0, 6, ColorSpan::class.java).size)
        val spacing = TextPaint().apply { textSize = 20f }
        text.getSpans(3, 6, LetterSpacingSpan::class.java)[0].updateDrawState(spacing)
        // 4 px at text size 20 gives 4 / 20 = 0.2 em.
        assertEquals(0.2f, spacing.letterSpacing, 0.0001f)
        val clicks = mutableListOf<String?>()
        // The null middle value reaches the callback unchanged, in order.
        CallbackSpan("a", null, "c") { x, y, z -> clicks.addAll(listOf(x, y, z)) }.onClick(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        assertEquals(listOf("a", null, "c"), clicks)
    }

    @Test
    fun richTextNodesBecomeEscapedHtml() {
        // Nodes are UTS objects holding name, attrs, children or text. The image size strings
        // carry px units.
        val img = _uO("name" to "img", "attrs" to _uO("src" to "https://localhost/a.png", "width" to "40px", "height" to "20px"))
        val text = _uO("text" to "1 < 2 \"ok\"")
        val p = _uO("name" to "p", "attrs" to _uO("style" to "color:\"red\""), "children" to UTSArray<Any?>(listOf(text, img)))
        // The __v_raw wrapper is unwrapped to its inner node, which renders as a plain <b>.
        val wrapped = _uO("__v_raw" to _uO("name" to "b", "children" to UTSArray<Any?>(listOf(_uO("text" to "x")))))
        val sizes = mutableMapOf<String, Pair<Int, Int>>()
        val html = RichTextHtmlBuilder.buildHtml(UTSArray<Any?>(listOf(p, wrapped)), sizes).toString()
        // Attribute quotes become &quot; but text quotes stay. Text "<" becomes &lt;, each text
        // node is wrapped in a span, and the image's width and height are left out of the markup.
        assertEquals("<p style=\"color:&quot;red&quot;\"><span>1 &lt; 2 \"ok\"</span><img src=\"https://localhost/a.png\"></img></p><b><span>x</span></b>", html)
        // The px sizes are parsed to whole numbers and keyed by the image src.
        assertEquals(40 to 20, sizes["https://localhost/a.png"])
    }
}
