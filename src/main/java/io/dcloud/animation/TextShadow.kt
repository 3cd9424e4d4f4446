/*
 * Holds text-shadow parts as unparsed strings; blur defaults to "0" and color to null.
 */
package io.dcloud.animation

data class TextShadow(
	val offsetX: String,
	val offsetY: String,
	val blurRadius: String = "0",
	val color: String? = null,
)
