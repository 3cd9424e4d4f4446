/*
 * Draws text with a shadow by setting the paint's shadow layer from numeric offsets, blur and
 * color. It also parses CSS-style text-shadow strings into string-valued TextShadow parts. Parsing
 * trims the input, removes spaces after commas so a value like rgb(0, 0, 0) stays one token,
 * splits on whitespace and assigns fields by token count.
 */
package io.dcloud.animation

import android.text.TextPaint
import android.text.style.CharacterStyle

class ShadowSpan(
	var offsetX: Float,
	var offsetY: Float,
	var blurRadius: Float,
	var color: Int,
) : CharacterStyle() {

	override fun updateDrawState(tp: TextPaint?) {
		tp?.setShadowLayer(blurRadius, offsetX, offsetY, color)
	}

	companion object {
		private fun isColor(value: String): Boolean {
			// A token counts as a color when it starts with # or rgb, or when it is not a plain
			// number with an optional unit; for example red and #fff are colors, while 2px and
			// -1.5 are not.
			return value.startsWith("#") || value.startsWith("rgb") ||
					!value.matches(Regex("^-?(\\d+|\\d*\\.\\d+)(px|em|rem|%|vw|vh|pt|pc|in|cm|mm|ex|ch)?$"))
		}

		fun parseTextShadow(textShadow: String): TextShadow? {
			val trimmed = textShadow.trim()
			// 去掉逗号后面的空白
			val withoutSpacesAroundCommas = trimmed.replace(",\\s+".toRegex(), ",")
			// 按空白分割
			val splitResults = withoutSpacesAroundCommas.split("\\s+".toRegex())
			// Any other token count returns null; for example 1px 2px 3px red has four tokens and
			// no leading color, so red becomes the color.
			return when (splitResults.size) {
				2 -> {//如：offsetX offsetY
					TextShadow(splitResults[0], splitResults[1])
				}

				3 -> if (isColor(splitResults[0])) {//如：color offsetX offsetY
					TextShadow(splitResults[1], splitResults[2], color = splitResults[0])
				} else if (isColor(splitResults[2])) {//如：offsetX offsetY color
					TextShadow(splitResults[0], splitResults[1], color = splitResults[2])
				} else {//如：offsetX offsetY blurRadius
					TextShadow(splitResults[0], splitResults[1], splitResults[2])
				}

				4 -> if (isColor(splitResults[0])) {//如：color offsetX offsetY blurRadius
					TextShadow(
						splitResults[1],
						splitResults[2],
						splitResults[3],
						splitResults[0]
					)
				} else {
					TextShadow(
						splitResults[0],
						splitResults[1],
						splitResults[2],
						splitResults[3]
					)
				}

				else -> null
			}
		}
	}
}
