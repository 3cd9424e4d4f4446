/*
 * Turns a text element tree into an Android Layout sized for flexbox measurement. buildSpannable
 * walks a UniTextElementImpl and its text children, appends each node's processed value to one
 * SpannableStringBuilder and gives each node's own range its style spans. createLayout then
 * measures that text with a copy of the shared TextPaint and picks a BoringLayout, a StaticLayout
 * or a width-bounded StaticLayout. For nowrap/pre text or a line limit it rebuilds the layout from
 * ellipsized or clipped text, which truncateText finds by shrinking the text until it fits on one
 * line.
 */
package io.dcloud.px

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.BidiFormatter
import android.text.BoringLayout
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import io.dcloud.animation.*
import io.dcloud.stringescape.StringEscapeUtils
import io.dcloud.uniapp.dom.flexbox.FlexConstants
import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.UniUtil
import kotlin.math.ceil

internal object TextLayoutBuilder {
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun createLayout(
        impl: UniTextElementImpl,
        buildText: SpannableStringBuilder?,
        maxWidth: Float,
        widthMode: FlexMeasureMode,
    ): Layout {
        // A copy is used so setting the typeface here leaves the shared textPaint untouched.
        val measurePaint = TextPaint(this.textPaint)
        val spanned: CharSequence = buildText ?: SpannedString("")
        measurePaint.typeface = Typeface.DEFAULT
        // If isBoring throws, the error is logged and the text is handled as non-boring.
        val boring: BoringLayout.Metrics? =
            try {
                BoringLayout.isBoring(spanned, measurePaint)
            } catch (e: Throwable) {
                LogUtils.d("TextNode", "createLayout: ${e.message}")
                null
            }
        val spacingMultiplier = lineSpacingOrDefault(impl.lineSpacingMultiplier)
        val spacingAdd = impl.lineSpacingExtra
        val align = impl.textAlign
        val desiredWidth = Layout.getDesiredWidth(spanned, measurePaint)
        // True when the width is unconstrained, either because flexbox gave no width mode or
        // because maxWidth is negative.
        val maxWidthMode = widthMode == FlexMeasureMode.UNDEFINED || maxWidth < 0.0f
        val roundedMaxWidth = maxWidth.toInt()
        // A boring (single-line) text that fits, or is unconstrained, gets a BoringLayout. A
        // non-boring text whose desired width fits gets a plain StaticLayout. Everything else,
        // including boring text wider than maxWidth, wraps at ceil(maxWidth). Example: AT_MOST,
        // maxWidth 100 and non-boring desired width 60.4 give a StaticLayout 61 px wide.
        val layout: Layout =
            if (boring != null && (maxWidthMode || boring.width <= maxWidth)) {
                BoringLayout.make(
                    spanned,
                    measurePaint,
                    if (widthMode == FlexMeasureMode.AT_MOST || maxWidthMode) boring.width else roundedMaxWidth,
                    align,
                    spacingMultiplier,
                    spacingAdd,
                    boring,
                    true,
                )
            } else if (boring == null && (maxWidthMode || (!FlexConstants.isUndefined(desiredWidth) && desiredWidth <= maxWidth))) {
                StaticLayout(
                    spanned,
                    measurePaint,
                    if (widthMode == FlexMeasureMode.AT_MOST || maxWidthMode) {
                        ceil(desiredWidth.toDouble()).toInt()
                    } else {
                        roundedMaxWidth
                    },
                    align,
                    spacingMultiplier,
                    spacingAdd,
                    true,
                )
            } else {
                createStaticLayout(
                    impl,
                    spanned,
                    measurePaint,
                    ceil(maxWidth.toDouble()).toInt(),
                )
            }

        // A positive value caps the line count. Zero or less leaves it unlimited.
        val lines = impl.lines
        // nowrap and pre must render as single rows, so a layout that wrapped is rebuilt from
        // truncated text.
        if ((impl.whiteSpace == "nowrap" || impl.whiteSpace == "pre") && layout.lineCount > 1) {
            // Under AT_MOST or UNDEFINED the row width is the text's desired width rounded up.
            // Otherwise it is the width of the layout already built.
            val width =
                if (widthMode == FlexMeasureMode.AT_MOST || widthMode == FlexMeasureMode.UNDEFINED) {
                    ceil(desiredWidth).toInt()
                } else {
                    layout.width
                }
            if (spanned.contains('\n')) {
                // Truncate every explicit line on its own so that each one fits on a single row
                val sb = SpannableStringBuilder()
                var start = 0
                // For "ab\ncd", index 2 yields "ab" plus a newline. The last index yields "cd",
                // with end set to the full length so the final character is kept.
                spanned.forEachIndexed { index, chart ->
                    if (chart == '\n' || index == spanned.length - 1) {
                        val end = if (spanned[index] == '\n') index else spanned.length
                        val subText = spanned.subSequence(start, end)
                        sb.append(truncateText(impl, subText, width))
                        if (end < spanned.length) {
                            sb.append('\n')
                        }
                        start = index + 1
                    }
                }
                return createStaticLayout(impl, sb, measurePaint, width).apply {
                    paint.textSize = impl.fontSize
                }
            }
            // Without explicit newlines the whole text is truncated from offset 0 to one row.
            return createTruncatedLayout(impl, buildText, 0, width)!!.apply {
                paint.textSize = impl.fontSize
            }
        }
        return if (lines > 0 && layout.lineCount > lines) {
            createTruncatedLayout(impl, buildText, layout.getLineStart(lines - 1), layout.width)!!.apply {
                paint.textSize = impl.fontSize
            }
        } else {
            layout.apply {
                paint.textSize = impl.fontSize
            }
        }
    }

    /**
     * Set child to true to also include the text of nested text elements.
     */
    fun buildSpannable(node: UniTextElementImpl, text: CharSequence?, child: Boolean): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        val spanRanges = mutableListOf<SpanRange>()
        collectSpans(spanRanges, stringBuilder, node, text, child)
        // Spans are applied in reverse order of collection
        for (i in spanRanges.indices.reversed()) {
            spanRanges[i].applyTo(stringBuilder)
        }
        return stringBuilder
    }

    /**
     * Zero, negative and the -1 unset value all map to 1.0; for example -1 becomes 1.0.
     */
    private fun lineSpacingOrDefault(multiplier: Float): Float {
        return if (multiplier <= 0f) {
            1.0f
        } else {
            multiplier
        }
    }

    private fun createStaticLayout(
        impl: UniTextElementImpl,
        text: CharSequence,
        textPaint: TextPaint,
        maxWidth: Int,
    ): StaticLayout {
        val textAlign = impl.textAlign
        // RTL detection runs on the plain string. ALIGN_OPPOSITE becomes ALIGN_NORMAL only when
        // ConfigHolder.isEnabled is set.
        val alignment =
            if (ConfigHolder.isEnabled && BidiFormatter.getInstance().isRtl(text.toString()) && textAlign == Layout.Alignment.ALIGN_OPPOSITE) {
                Layout.Alignment.ALIGN_NORMAL
            } else {
                textAlign
            }
        // StaticLayout.Builder is used from API 23. Older versions take the constructor with the
        // same alignment, spacing and padding.
        return if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth)
                .setAlignment(alignment)
                .setLineSpacing(impl.lineSpacingExtra, lineSpacingOrDefault(impl.lineSpacingMultiplier))
                // include font padding
                .setIncludePad(true)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                text,
                textPaint,
                maxWidth,
                alignment,
                lineSpacingOrDefault(impl.lineSpacingMultiplier),
                impl.lineSpacingExtra,
                true,
            )
        }
    }

    private fun createTruncatedLayout(
        impl: UniTextElementImpl,
        text: SpannableStringBuilder?,
        startOffset: Int,
        width: Int,
    ): StaticLayout? {
        // Returns null when there is no text, and the layout uses a fresh copy of the shared
        // paint.
        return text?.let {
            val truncatedText = truncateText(impl, it, width, startOffset)
            createStaticLayout(impl, truncatedText, TextPaint(this.textPaint), width)
        }
    }

    private fun truncateText(
        impl: UniTextElementImpl,
        text: CharSequence,
        maxWidth: Int,
        startOffset: Int = 0,
    ): CharSequence {
        val paint = this.textPaint
        // Text that already fits on one row is returned unchanged.
        if (createStaticLayout(impl, text, paint, maxWidth).lineCount <= 1) {
            return text
        }
        // TextUtils.ellipsize gives a first guess at the end offset: the length of the ellipsized
        // remainder after startOffset. The loop below then refines it.
        var endOffset = startOffset + TextUtils.ellipsize(
            text.subSequence(startOffset, text.length),
            paint,
            maxWidth.toFloat(),
            TextUtils.TruncateAt.END,
        ).length

        // Each pass drops one character, adding "…" unless textOverflow is "clip", until the
        // candidate lays out on one line or nothing is left after startOffset.
        while (startOffset < endOffset) {
            val displayText: CharSequence = if (impl.textOverflow == "clip") {
                text.subSequence(startOffset, endOffset)
            } else {
                val textWithoutEllipsis = text.subSequence(startOffset, endOffset) as SpannableStringBuilder
                textWithoutEllipsis.append("…")
            }

            val staticLayout = createStaticLayout(impl, displayText, paint, maxWidth)
            if (staticLayout.lineCount <= 1) {
                break
            }
            endOffset--
        }
        // The result keeps everything before startOffset and ends at the offset found.
        return if (impl.textOverflow == "clip") {
            text.subSequence(0, endOffset)
        } else {
            val truncatedText = text.subSequence(0, endOffset) as SpannableStringBuilder
            truncatedText.append("…")
        }
    }

    fun collapseWhiteSpace(whiteSpace: String, content: String): String {
        // Text with no space, tab or newline is returned as is.
        if (!content.any { it == ' ' || it == '\t' || it == '\n' }) {
            return content
        }

        val result = StringBuilder(content.length)
        // When true ("normal" or "nowrap"), newlines are folded like spaces. Otherwise (for
        // example "pre-line") newlines are kept and only spaces and tabs collapse.
        val preserveNewlines = whiteSpace == "normal" || whiteSpace == "nowrap"

        var i = 0
        // Leading spaces and tabs are dropped, and leading newlines too when they count as
        // whitespace.
        while (i < content.length && (
                content[i] == ' ' || content[i] == '\t' || (preserveNewlines && content[i] == '\n')
            )
        ) {
            i++
        }

        while (i < content.length) {
            val c = content[i]
            when {
                // Any run of spaces, tabs and newlines becomes one space. Example: "a \n b" with
                // "normal" gives "a b".
                preserveNewlines && (c == '\t' || c == '\n' || c == ' ') -> {
                    while (i + 1 < content.length &&
                        (content[i + 1] == ' ' || content[i + 1] == '\t' || content[i + 1] == '\n')
                    ) {
                        i++
                    }
                    result.append(' ')
                }

                c == ' ' || (!preserveNewlines && c == '\t') -> {
                    while (i + 1 < content.length &&
                        (content[i + 1] == ' ' || content[i + 1] == '\t')
                    ) {
                        i++
                    }
                    result.append(' ')
                }

                // A kept newline also swallows the spaces and tabs after it. Example: "a  \n  b"
                // with "pre-line" gives "a \nb".
                !preserveNewlines && c == '\n' -> {
                    result.append('\n')
                    while (i + 1 < content.length && (content[i + 1] == ' ' || content[i + 1] == '\t')) {
                        i++
                    }
                }

                else -> {
                    result.append(c)
                }
            }
            i++
        }

        if (!preserveNewlines) {
            // text made only of line breaks is returned without trimming
            var start = 0
            while (start < result.length && result[start] == '\n') {
                start++
            }
            if (start == result.length) {
                return result.toString()
            }
        }
        // Trailing spaces and tabs are removed, plus newlines when they count as whitespace.
        var end = result.length
        while (end > 0 && (result[end - 1] == ' ' || result[end - 1] == '\t' || (preserveNewlines && result[end - 1] == '\n'))) {
            end--
        }
        if (end < result.length) {
            result.setLength(end)
        }
        return result.toString()
    }

    /**
     * Appends the node's processed value to text and records spans for that node's range. It then
     * recurses into text children, so their text follows their parent's.
     */
    private fun collectSpans(res: MutableList<SpanRange>, text: SpannableStringBuilder, node: UniTextElementImpl, value: CharSequence?, child: Boolean) {
        val spanStart = text.length
        text.append(
            if (value.isNullOrEmpty()) {
                ""
            } else {
                value.toString().let { nodeValue ->
                    if (node.decode) {
                        StringEscapeUtils.unescapeHtml(nodeValue)
                    } else {
                        nodeValue
                    }
                }.let { nodeValue ->
                    if (!node.space.isNullOrEmpty() && !nodeValue.isNullOrEmpty()) {
                        // Newlines become <br/> so Html.fromHtml keeps them as line breaks while
                        // spaces turn into the chosen entity space. Other markup in the value is
                        // parsed by fromHtml too, and only the plain string is kept.
                        nodeValue.replace("\n", "<br/>").let {
                            if (node.space == "ensp") {
                                Html.fromHtml(it.replace(" ".toRegex(), "&ensp;")).toString()
                            } else if (node.space == "emsp") {
                                Html.fromHtml(it.replace(" ".toRegex(), "&emsp;")).toString()
                            } else if (node.space == "nbsp") {
                                Html.fromHtml(it.replace(" ".toRegex(), "&nbsp;")).toString()
                            } else {
                                it
                            }
                        }
                    } else if (node.whiteSpace == "normal" || node.whiteSpace == "nowrap" || node.whiteSpace == "pre-line") {
                        collapseWhiteSpace(node.whiteSpace, nodeValue)
                    } else {
                        nodeValue
                    }
                }
            },
        )
        // The range is taken before children are appended, so a node's spans cover only its own
        // value.
        val spanEnd = text.length
        if (spanStart <= spanEnd) {
            res.add(SpanRange(spanStart, spanEnd, ColorSpan(node.color)))
            if (node.backgroundColor != Color.TRANSPARENT) {
                res.add(SpanRange(spanStart, spanEnd, BackgroundColorSpan(node.backgroundColor)))
            }
            // -1 marks an unset value here and for fontSize, font style and font weight.
            if (node.letterSpacing != -1f) {
                res.add(SpanRange(spanStart, spanEnd, LetterSpacingSpan(node.letterSpacing)))
            }
            if (node.fontSize != -1f) {
                res.add(SpanRange(spanStart, spanEnd, AbsoluteSizeSpan(node.fontSize.toInt())))
            }
            if (node.mFontStyle != -1 || node.mFontWeight != -1 || node.fontFamily != null) {
                res.add(SpanRange(spanStart, spanEnd, FontSpan(node.mFontStyle, node.mFontWeight, node.fontFamily, node.pageId)))
            }
            if (node.mIsUnderlineTextDecorationSet) {
                res.add(SpanRange(spanStart, spanEnd, UnderlineSpan()))
            }
            if (node.mIsLineThroughTextDecorationSet) {
                res.add(SpanRange(spanStart, spanEnd, StrikethroughSpan()))
            }

            node.textShadow?.let { shadow ->
                val blur = UniUtil.value2px(shadow.blurRadius)
                // A zero blur is replaced by the smallest positive float, so ShadowSpan never
                // receives zero.
                val blurRadius = if (blur == 0f) Float.MIN_VALUE else blur
                res.add(SpanRange(spanStart, spanEnd, ShadowSpan(UniUtil.value2px(shadow.offsetX), UniUtil.value2px(shadow.offsetY), blurRadius, ResourceUtils.getColor(shadow.color, node.color))))
            }

            // lineHeight applies only when no explicit line spacing multiplier or extra is set.
            if (node.lineHeight != -1f && node.lineSpacingMultiplier == -1f && node.lineSpacingExtra == 0f) {
                res.add(SpanRange(spanStart, spanEnd, LineHeightSpan(node.lineHeight)))
            }
            // Ties the range back to its source element.
            res.add(SpanRange(spanStart, spanEnd, ElementSpan(node)))
        }
        if (child) {
            for (i in 0 until node.childCount) {
                // Every child is marked as seen, but only text elements add text and spans.
                val childUniElement = node.getChildNodeAt(i) as UniElementImpl

                if (childUniElement is UniTextElementImpl) {
                    collectSpans(res, text, childUniElement, childUniElement.value, child)
                }
                childUniElement.markUpdateSeen()
            }
        }
    }
}
