/*
 * Holds one box shadow's offset, size, blur, spread and style, together with the shadow lists,
 * radii and scale it was built from. The constructor values never change, while the integer fields
 * start at 0 and the style starts at null until the setters fill them in. matchesStyle checks a
 * spec against a given style, offset and radii.
 */
package io.dcloud.animation

class BoxShadowSpec(
    private val normalShadows: List<*>,
    private val insetShadows: List<*>,
    private val radii: FloatArray,
    private val scale: Float
) {
    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0
    private var blur = 0
    private var spread = 0
    private var style: String? = null


    fun setY(y: Int) {
        this.y = y
    }

    fun setX(x: Int) {
        this.x = x
    }

    fun getY(): Int {
        return y
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun getInsetShadows(): List<*> {
        return insetShadows
    }

    fun getBlur(): Int {
        return blur
    }

    fun getHeight(): Int {
        return height
    }

    fun getWidth(): Int {
        return width
    }

    fun getNormalShadows(): List<*> {
        return normalShadows
    }

    fun getSpread(): Int {
        return spread
    }

    fun getScale(): Float {
        return scale
    }

    fun getRadii(): FloatArray {
        return radii
    }

    fun setStyle(style: String?) {
        this.style = style
    }

    fun getComputedWidth(): Int {
        // The result is truncated toward zero, so a width of 101 at scale 1.5 gives 151.
        return (width * this.scale).toInt()
    }

    fun setBlur(blur: Int) {
        this.blur = blur
    }

    fun getX(): Int {
        return x
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setSpread(spread: Int) {
        this.spread = spread
    }

    fun getComputedHeight(): Int {
        return (height * this.scale).toInt()
    }

    fun matchesStyle(style: String, x: Int, y: Int, radii: FloatArray): Boolean {
        // Reads radii indices 0, 2, 4 and 6 of both arrays, so each array needs at least seven
        // entries; odd indices, width, height, blur and spread take no part in the match.
        return this.style == style
                && this.x == x
                && this.y == y
                && this.radii[0] == radii[0]
                && this.radii[2] == radii[2]
                && this.radii[4] == radii[4]
                && this.radii[6] == radii[6]
    }
}
