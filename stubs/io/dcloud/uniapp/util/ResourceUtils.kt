// Stand-in for the framework's css colour and gradient parsing (io.dcloud.uniapp.util.ResourceUtils).
package io.dcloud.uniapp.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

object ResourceUtils {
    fun isNamedColor(value: String): Boolean =
        value == "transparent" || (!value.startsWith("#") && runCatching { Color.parseColor(value) }.isSuccess)

    fun getColor(value: String?, defaultColor: Int): Int {
        val s = value?.trim()?.lowercase() ?: return defaultColor
        return runCatching {
            when {
                s == "transparent" -> Color.TRANSPARENT
                s.startsWith("#") && s.length == 4 -> Color.parseColor("#" + s.substring(1).map { "$it$it" }.joinToString(""))
                s.startsWith("#") && s.length == 9 -> Color.parseColor("#" + s.substring(7) + s.substring(1, 7))
                s.startsWith("rgb") -> {
                    val p = s.substringAfter('(').substringBefore(')').split(',').map { it.trim() }
                    val a = if (p.size > 3) (p[3].toFloat() * 255).toInt() else 255
                    Color.argb(a, p[0].toInt(), p[1].toInt(), p[2].toInt())
                }
                else -> Color.parseColor(s)
            }
        }.getOrDefault(defaultColor)
    }

    // linear-gradient([to right|to bottom|...,] color, color...)
    fun getShader(image: String, width: Int, height: Int): Shader? {
        val s = image.trim()
        if (!s.startsWith("linear-gradient(")) return null
        val args = s.substringAfter('(').substringBeforeLast(')').split(Regex(",(?![^(]*\\))")).map { it.trim() }
        var dir = "to bottom"
        val colors = if (args.isNotEmpty() && args[0].startsWith("to ")) { dir = args[0]; args.drop(1) } else args
        if (colors.size < 2) return null
        val w = width.toFloat(); val h = height.toFloat()
        val (x0, y0, x1, y1) = when (dir) {
            "to right" -> listOf(0f, 0f, w, 0f)
            "to left" -> listOf(w, 0f, 0f, 0f)
            "to top" -> listOf(0f, h, 0f, 0f)
            else -> listOf(0f, 0f, 0f, h)
        }
        return LinearGradient(x0, y0, x1, y1, colors.map { getColor(it, Color.TRANSPARENT) }.toIntArray(), null, Shader.TileMode.CLAMP)
    }
}
