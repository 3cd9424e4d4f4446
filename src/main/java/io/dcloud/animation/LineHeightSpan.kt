/*
 * Forces a line of text to a fixed pixel height by rewriting its font metrics. When several of
 * these spans cover one line, only the tallest applies, so their heights never add up.
 */
package io.dcloud.animation

import android.graphics.Paint
import android.text.SpannableStringBuilder
import kotlin.math.ceil
import kotlin.math.roundToInt

class LineHeightSpan(lineHeight:Float) : android.text.style.LineHeightSpan {
	/**
	 * Rounded once at construction, so 20.6 becomes 21.
	 */
	private val height: Int = lineHeight.roundToInt()

	override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?) {
		if (text == null || fm == null) {
			return
		}

		val builder = text.subSequence(start, end) as SpannableStringBuilder
		val heightSpanArr: Array<LineHeightSpan> =
			builder.getSpans(0, builder.length, LineHeightSpan::class.java)

		// On a tie the earliest span wins, because only a strictly greater height replaces the
		// accumulator.
		val heightSpan = if (heightSpanArr.isEmpty()) null
			else heightSpanArr.fold(heightSpanArr[0]) { acc, span ->
				if (acc.height < span.height) span else acc
			}

		if (heightSpan == this) {
			val spanHeight = height
			// Example with ascent -20, descent 5, top -24, bottom 7 (font height 25, full height
			// 31). A height of 4 pins the line to 0..4. A height of 20 keeps the descent and sets
			// the ascent to -15. A height of 28 adds 3, with 1 above and 2 below. A height of 41
			// adds 5 to top and 5 to bottom. Exactly 31 matches no branch and leaves the metrics
			// unchanged.
			val fontHeight = fm.descent - fm.ascent
			if (spanHeight < fm.descent) {
				fm.ascent = 0;
				fm.descent = spanHeight;
				fm.top = 0;
				fm.bottom = spanHeight;
			} else if (spanHeight < fontHeight) {
                fm.ascent = fm.descent - spanHeight
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else if (spanHeight < (fm.bottom - fm.top)) {
                val spacingHeight = spanHeight - fontHeight;
                fm.ascent -= (spacingHeight / 2);
                fm.descent += ceil(spacingHeight / 2f).toInt();
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else if (spanHeight > (fm.bottom - fm.top)) {
                val spacingHeight = spanHeight - (fm.bottom - fm.top)
                fm.top -= spacingHeight / 2
                fm.bottom += ceil(spacingHeight / 2f).toInt()
                fm.ascent = fm.top;
                fm.descent = fm.bottom;
            }
		}
	}
}
