/*
 * Splits a style value into tokens and rebuilds it with variables substituted. For a variable
 * token, fallback holds the variable name and value holds the fallback text, while a literal token
 * keeps its text in fallback. applyStyle joins the tokens again using values from a CustomVarStack
 * and writes the result into a computed style map.
 */
package io.dcloud.animation

import io.dcloud.uts.Map

internal class StyleToken {
	var value: String? = null
	var fallback: String = ""
	var variable: Boolean = false

	companion object Parser {

		fun applyStyle(
			key: String,
			value: ArrayList<StyleToken>,
			computedStyle: Map<String, Any?>,
			context: CustomVarStack
		) {
			// A lone token is written only when lookupVar finds something; multi-token values are
			// always written.
			var isSignle = value.size == 1
			if (isSignle) {
				// single CustomVar
				val cStyle = context.lookupVar(value[0].fallback, value[0].value)
				if (cStyle != null) {
					computedStyle.set(key, cStyle)
				}
			} else {
				// append vars with fallback styles
				val builder = StringBuilder()
				value.forEachIndexed { index, token ->
					if (index != 0) {
						builder.append(" ")
					}
					if (token.variable) {
						builder.append(context.lookupVar(token.fallback, token.value))
					} else {
						builder.append(token.fallback)
					}
				}
				computedStyle.set(key, builder.toString())
			}
		}

		/**
		 * Returns null when the input is shorter than 8 characters, contains no var(, or is a lone
		 * built-in variable; otherwise it returns the tokens. Literals are split on spaces. A
		 * variable name runs to the first ',' or ')', and its fallback runs to the matching ')'
		 * with nesting counted. For example, "1px solid var(--c, rgb(0,0,0))" gives "1px",
		 * "solid", and --c with fallback "rgb(0,0,0)".
		 */
		fun parse(input: String): ArrayList<StyleToken>? {
			// lets be faster
			if (input.length < 8) {
				return null
			}
			var start = 0
			var current = 0
			var isVar = false
			val tokens = ArrayList<StyleToken>()
			while (start < input.length) {
				if (input.regionMatches(start, "var(", 0, 4)) {
					start += 4
					current = start
					// variable
					while (current < input.length && input[current] != ',' && input[current] != ')') {
						current++
					}
					val token = StyleToken()
					token.variable = true
					isVar = true
					token.fallback = input.substring(start, current).trim()
					tokens.add(token)

					if (current < input.length && input[current] == ',') {
						current++
						start = current
						// styles
						var depth = 0
						while (current < input.length && (depth > 0 || input[current] != ')')) {
							if (input[current] == '(') {
								depth++
							} else if (input[current] == ')') {
								depth--
							}
							current++
						}
						token.value = input.substring(start, current).trim()
					}

					if (current < input.length && input[current] == ')') {
						current++
					}
					start = current
				} else {
					current = start
					// styles
					while (current < input.length && input[current] != ' ') {
						current++
					}
					val token = StyleToken()
					token.fallback = input.substring(start, current).trim()
					tokens.add(token)
					start = current
				}
				while (start < input.length && input[start] == ' ') {
					start++
				}
			}
			if (isVar && tokens.size == 1) {
				// a lone built-in variable is not treated as a custom var
				val name = tokens[0].fallback
				val length = name.length
				// Each check pairs the total length with a match from index 2, skipping the
				// two-character prefix; for example, --window-top has 12 characters.
				if (length == 25 && name.regionMatches(2, "uni-safe-area-inset-top", 0, 23)
					|| length == 28 && name.regionMatches(2, "uni-safe-area-inset-bottom", 0, 26)
					|| length == 26 && name.regionMatches(2, "uni-safe-area-inset-left", 0, 24)
					|| length == 27 && name.regionMatches(2, "uni-safe-area-inset-right", 0, 25)
					|| length == 19 && name.regionMatches(2, "status-bar-height", 0, 17)
					|| length == 12 && name.regionMatches(2, "window-top", 0, 10)
					|| length == 15 && name.regionMatches(2, "window-bottom", 0, 13)
				) {
					return null
				}
			}
			if (isVar) {
				return tokens
			}
			return null
		}
	}
}
