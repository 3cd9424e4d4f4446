/*
 * Turns CSS transform text and two-part position strings into values for View float properties,
 * for use in property animations. parseTransform drives FunctionParser with a TransformMapper that
 * looks up each transform function name in transformProperties and parses its arguments into
 * pixels, degrees or plain factors, keyed by the View property. createHolders turns that
 * property-to-value map into PropertyValuesHolders. parsePosition splits a position into a
 * horizontal and a vertical part and resolves keywords, percentages and lengths against the given
 * width and height. defaultValues holds the identity value of each transform property.
 */
package io.dcloud.animation

import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.util.Pair
import android.util.Property
import android.view.View
import androidx.collection.ArrayMap
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.util.FunctionParser
import io.dcloud.uniapp.util.UniUtil
import java.util.Collections

internal object TransformStyle {
    /**
     * Filled in init and then replaced by an unmodifiable view; the private setter means no other
     * code can assign it. translate and scale map to two properties and expand one or two
     * arguments; every other name maps to one property.
     */
    var transformProperties: MutableMap<String, List<Property<View, Float>>> = ArrayMap()
        private set
    /**
     * Identity values: 0 for translations and rotations, 1 for scales.
     */
    val defaultValues: HashMap<Property<View, Float>, Float> = hashMapOf()

    const val WIDTH_KEY: String = "width"
    const val HEIGHT_KEY: String = "height"
    const val BACKGROUND_COLOR_KEY: String = "backgroundColor"

    init {
        transformProperties.apply {
            put("translate", listOf(View.TRANSLATION_X, View.TRANSLATION_Y))
            put("translateX", listOf(View.TRANSLATION_X))
            put("translateY", listOf(View.TRANSLATION_Y))
            put("rotate", listOf(View.ROTATION))
            put("rotateZ", listOf(View.ROTATION))
            put("rotateX", listOf(View.ROTATION_X))
            put("rotateY", listOf(View.ROTATION_Y))
            put("scale", listOf(View.SCALE_X, View.SCALE_Y))
            put("scaleX", listOf(View.SCALE_X))
            put("scaleY", listOf(View.SCALE_Y))
        }.also {
            transformProperties = Collections.unmodifiableMap(it)
        }
        defaultValues.apply {
            set(View.TRANSLATION_X, 0f)
            set(View.TRANSLATION_Y, 0f)
            set(View.ROTATION, 0f)
            set(View.ROTATION_X, 0f)
            set(View.ROTATION_Y, 0f)
            set(View.SCALE_X, 1f)
            set(View.SCALE_Y, 1f)
        }
    }

    /**
     * Check order matters: '%' is tested first, then "rpx" before "px" because "rpx" also ends in
     * "px". For example, "50%" with dimension 200 becomes 100. An rpx value goes whole to
     * UniUtil.value2px, a px value has its suffix stripped, and a bare number is treated like px;
     * both of these pass 1f as the default to fastGetFloat.
     */
    private fun parseLength(source: String, dimension: Int): Float {
        val index = source.lastIndexOf('%')
        if (index != -1) {
            val value = source.substring(0, index)
            return percentToPixels(value, dimension, 1f)
        }
        return if (source.lastIndexOf("rpx") != -1) {
            UniUtil.value2px(source)
        } else {
            val index = source.lastIndexOf("px")
            if (index != -1) {
                val value = source.substring(0, index)
                UniUtil.value2px(UniUtil.fastGetFloat(value, 1f))
            } else {
                UniUtil.value2px(UniUtil.fastGetFloat(source, 1f))
            }
        }
    }

    /**
     * For example, "25" with dimension 400 gives 25 / 100 * 400 = 100.
     */
    private fun percentToPixels(percentValue: String, dimension: Int, defValue: Float): Float {
        return (UniUtil.fastGetFloat(percentValue, defValue) / 100 * dimension)
    }

    /**
     * Null or empty text, or any exception thrown while parsing, yields an empty mutable map, so
     * callers never see a parse failure.
     */
    internal fun parseTransform(transformCssText: String?, width: Int, height: Int): MutableMap<Any?, Any?> {
        try {
            if (!TextUtils.isEmpty(transformCssText)) {
                return FunctionParser(transformCssText!!, TransformMapper(width, height)).parse()
            }
        } catch (_: Exception) {
        }
        return mutableMapOf()
    }

    /**
     * Carries the element size so that percentage translations resolve against it.
     */
    private class TransformMapper(private val width: Int, private val height: Int) :
        FunctionParser.Mapper {
        override fun map(
            transformName: String,
            parameters: MutableList<String>?
        ): MutableMap<Any?, Any?> {
            // An unknown function name, or a call without arguments, contributes an empty map.
            if (parameters.isNullOrEmpty() || !transformProperties.containsKey(
                    transformName
                )
            ) {
                return hashMapOf()
            }
            return buildTransformMap(width, height, transformProperties[transformName]!!, parameters!!)
        }

        /**
         * The branch is picked by the kind of property, with rotation tested first. Values are
         * stored only when their count equals the property count; otherwise the result is empty.
         * For example, translate(10px) yields two values for two properties and fills both, while
         * rotate(10deg, 20deg) yields two values for one property and contributes nothing.
         */
        private fun buildTransformMap(
            width: Int, height: Int, properties: List<Property<View, Float>>,
            parameters: MutableList<String>
        ): MutableMap<Any?, Any?> {
            val result = mutableMapOf<Any?, Any?>()
            ArrayList<Any?>(properties.size).apply {
                when {
                    properties.contains(View.ROTATION) ||
                            properties.contains(View.ROTATION_X) ||
                            properties.contains(View.ROTATION_Y) -> {
                        addAll(parseRotations(parameters))
                    }

                    properties.contains(View.TRANSLATION_X) ||
                            properties.contains(View.TRANSLATION_Y) -> {
                        addAll(parseTranslateValues(properties, width, height, parameters))
                    }

                    properties.contains(View.SCALE_X) ||
                            properties.contains(View.SCALE_Y) -> {
                        addAll(parseFloats(properties.size, parameters))
                    }

                    // A perspective property takes its single value from toScaledPixels.
                    properties.contains(PerspectiveProperty.get()) -> {
                        add(toScaledPixels(parameters))
                    }
                }
            }.also {
                when {
                    properties.size == it.size -> {
                        for (i in properties.indices) {
                            result[properties[i]] = it[i]
                        }
                    }
                }
            }
            return result
        }

        /**
         * One property means a single axis; two properties mean X and Y together.
         */
        private fun parseTranslateValues(
            properties: List<Property<View, Float>>,
            width: Int,
            height: Int,
            parameters: MutableList<String>
        ): MutableList<Float> {
            val values = ArrayList<Float>(2)
            val firstValue = parameters[0]
            when {
                properties.size == 1 -> addTranslation(properties, width, height, values, firstValue)
                else -> addXYValues(width, height, parameters, values, firstValue)
            }
            return values
        }

        /**
         * X percentages resolve against width and Y percentages against height; for example,
         * translateY(50%) with height 300 gives 150.
         */
        private fun addTranslation(
            properties: List<Property<View, Float>>,
            width: Int,
            height: Int,
            values: MutableList<Float>,
            firstValue: String
        ) {
            when {
                properties.contains(View.TRANSLATION_X) -> {
                    values.add(parseLength(firstValue, width))
                }

                properties.contains(View.TRANSLATION_Y) -> {
                    values.add(parseLength(firstValue, height))
                }
            }
        }

        /**
         * For example, translate(20%) with width 100 and height 50 gives X = 20 and Y = 10,
         * because the single value is reused for Y.
         */
        private fun addXYValues(
            width: Int, height: Int, parameters: MutableList<String>,
            values: MutableList<Float>, firstValue: String
        ) {
            // 对于两个值 (translateX, translateY)
            // A single value is used for both axes.
            val secondValue = if (parameters.size == 1) firstValue else parameters[1]
            // X -> width
            values.add(parseLength(firstValue, width))
            // Y -> height
            values.add(parseLength(secondValue, height))
        }

        /**
         * scale(2) on the two-property scale is duplicated to [2, 2], while scale(2, 3) gives [2,
         * 3]. With one property, any extra arguments make the count mismatch in buildTransformMap.
         */
        private fun parseFloats(
            propertiesSize: Int, parameters: MutableList<String>
        ): MutableList<Float> {
            val values = ArrayList<Float>(parameters.size * 2)
            val numValues = parameters.map { UniUtil.fastGetFloat(it) }
            values.addAll(numValues)
            if (propertiesSize != 1 && parameters.size == 1) {
                values.addAll(numValues)
            }
            return values
        }

        /**
         * Each argument yields one value; "45deg" becomes 45, and a value without "deg" is read as
         * radians and converted.
         */
        private fun parseRotations(parameters: MutableList<String>): MutableList<Float> {
            val values = ArrayList<Float>(1)
            parameters.forEach {
                val index = it.lastIndexOf("deg")
                if (index != -1) {
                    values.add(UniUtil.fastGetFloat(it.substring(0, index)))
                } else {
                    // rad 转 deg
                    values.add(Math.toDegrees(UniUtil.fastGetFloat(it).toDouble()).toFloat())
                }
            }
            return values
        }

        /**
         * Anything other than exactly one argument, or a converted value that is NaN or not
         * positive, gives Float.MAX_VALUE; otherwise the pixel value is multiplied by
         * UniSDKEngine.getScale().
         */
        private fun toScaledPixels(parameters: MutableList<String>): Float {
            return when {
                parameters.size == 1 -> {
                    val pixels = UniUtil.value2px(UniUtil.getFloat(parameters[0]))
                    val scale = UniSDKEngine.getScale()
                    when {
                        pixels.isNaN() || pixels <= 0f -> Float.MAX_VALUE
                        else -> pixels * scale
                    }
                }

                else -> Float.MAX_VALUE
            }
        }
    }

    /**
     * The array length equals the map size and the holders follow the map's iteration order. The
     * casts rely on keys being float Properties and values being Numbers, as parseTransform
     * produces them.
     */
    internal fun createHolders(transformMap: MutableMap<Any?, Any?>): Array<PropertyValuesHolder?> {
        val values = arrayOfNulls<PropertyValuesHolder>(transformMap.size)
        var index = 0
        for ((prop, value) in transformMap) {
            values[index++] = PropertyValuesHolder.ofFloat(prop as Property<*, Float>,
                (value as Number).toFloat()
            )
        }
        return values
    }

    /**
     * The string needs at least one space: the text before the first run of spaces is the
     * horizontal part and the rest is the vertical part. For example, "left 30%" with width 200
     * and height 100 gives (0, 30). Empty text, a single token, or a token followed only by spaces
     * gives null.
     */
    internal fun parsePosition(position: String?, width: Int, height: Int): Pair<Float, Float>? {
        if (!TextUtils.isEmpty(position)) {
            // 至少带有一个空格
            var startIndex = position!!.indexOf(' ')
            if (startIndex != -1) {
                // 跳过可能的多个空格
                while (startIndex < position.length) {
                    if (position[startIndex] == ' ') {
                        startIndex++
                    } else {
                        break
                    }
                }
                when {
                    // Only spaces follow the first token, so control falls through to the null
                    // return.
                    startIndex >= position.length -> {

                    }

                    position[startIndex] == ' ' -> {
                        // unreachable
                    }

                    else -> {
                        val result = ArrayList<String>(2)
                        result.add(position.substring(0, startIndex).trim { it <= ' ' })
                        result.add(position.substring(startIndex, position.length).trim { it <= ' ' })
                        return toPositionPair(result, width, height)
                    }
                }
            }
        }
        return null
    }

    /**
     * The first part is always resolved against width and the second against height.
     */
    private fun toPositionPair(
        parameters: MutableList<String>,
        width: Int,
        height: Int
    ): Pair<Float, Float> {
        val x = parseHorizontalPosition(parameters[0], width)
        val y = parseVerticalPosition(parameters[1], height)
        return Pair(x, y)
    }

    /**
     * Keywords become percentages before parsing; for example, "right" with width 200 becomes
     * "100%", which gives 200.
     */
    private fun parseHorizontalPosition(position: String, width: Int): Float {
        var pos = position
        if ("left" == pos) {
            pos = "0%"
        } else if ("right" == pos) {
            pos = "100%"
        } else if ("center" == pos) {
            pos = "50%"
        } // 其他尺寸单位交由 parseLength 函数内处理
        return parseLength(pos, width)
    }

    /**
     * For example, "center" with height 80 becomes "50%", which gives 40.
     */
    private fun parseVerticalPosition(position: String, height: Int): Float {
        var pos = position
        if ("top" == pos) {
            pos = "0%"
        } else if ("bottom" == pos) {
            pos = "100%"
        } else if ("center" == pos) {
            pos = "50%"
        } // 其他尺寸单位交由 parseLength 函数内处理
        return parseLength(pos, height)
    }

}
