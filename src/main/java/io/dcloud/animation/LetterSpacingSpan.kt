package io.dcloud.animation

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Letter spacing given in pixels; the paint takes it in ems of its text size.
 */
class LetterSpacingSpan(val letterSpacing: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(paint: TextPaint) {
        if (paint.textSize > 0f) {
            paint.letterSpacing = letterSpacing / paint.textSize
        }
    }
}
