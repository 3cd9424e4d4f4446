/*
 * Text span that applies its font style, weight, family and source to the paint both when
 * measuring and when drawing, so measured text matches drawn glyphs.
 */
package io.dcloud.animation

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import io.dcloud.uniapp.util.TypeFaceUtil

class FontSpan(
	val style: Int,
	val weight: Int,
	val family: String?,
	val source: String?
) : MetricAffectingSpan() {
	override fun updateDrawState(tp: TextPaint) {
		TypeFaceUtil.apply(
			tp,
			style,
			weight,
			family,
			source
		)
	}

	override fun updateMeasureState(textPaint: TextPaint) {
		TypeFaceUtil.apply(
			textPaint,
			style,
			weight,
			family,
			source
		)
	}
}
