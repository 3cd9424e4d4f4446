// Stand-in for the framework's font helper (io.dcloud.uniapp.util.TypeFaceUtil), handing on to android.graphics.Typeface.
package io.dcloud.uniapp.util

import android.graphics.Typeface
import android.text.TextPaint
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions

/**
 * Sets a paint's typeface, treating weight 600 or more as bold, and loads font files into a map by
 * family.
 */
object TypeFaceUtil {
    // style: Typeface.ITALIC or -1; weight: 100..900 or -1
    fun apply(paint: TextPaint, style: Int, weight: Int, family: String?, source: String?) {
        val italic = style == Typeface.ITALIC
        val bold = weight >= 600
        val flags = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        val base = if (family != null) Typeface.create(family, Typeface.NORMAL) else (paint.typeface ?: Typeface.DEFAULT)
        paint.typeface = Typeface.create(base, flags)
    }

    fun loadFontFaceImpl(options: NativeLoadFontFaceOptions, fonts: MutableMap<String, Any>) {
        try {
            fonts[options.family] = Typeface.createFromFile(options.source)
        } catch (e: Exception) {
            LogUtils.e("TypeFaceUtil", e.message)
        }
    }
}
