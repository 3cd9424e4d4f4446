/*
 * Pairs a span object with a character range and applies it to a SpannableStringBuilder.
 */
package io.dcloud.animation

import android.text.SpannableStringBuilder
import android.text.Spanned
import io.dcloud.uniapp.util.LogUtils

internal class SpanRange(
    val start: Int,
    val end: Int,
    val span: Any
) {
    fun applyTo(spannable: SpannableStringBuilder) {
        // A span starting at 0 is inclusive at both ends, so text inserted before it is covered;
        // otherwise text inserted at its start is not. A range that setSpan rejects is only
        // logged.
        val flags = if (start == 0) Spanned.SPAN_INCLUSIVE_INCLUSIVE else Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        try {
            spannable.setSpan(span, start, end, flags)
        } catch (e: Exception) {
            LogUtils.e("TextNode", "setSpan exception msg: " + e.message)
        }
    }
}
