/*
 * Holds an animation's timing (duration, delay, easing) and one keyframe, and turns that
 * keyframe's origin text and transform string into PropertyValuesHolder objects for view
 * properties. In applyKeyframe, the origin is parsed against two pivot sizes, parsed transform
 * values are merged into propertyValues, identity values fill every transform left unset, and then
 * holders are appended. Opacity must be assigned before applyKeyframe, because it is only read
 * while holders are built. The companion's alias and default maps are built once and shared by
 * every keyframe.
 */
package io.dcloud.animation

import android.animation.PropertyValuesHolder
import android.util.Pair
import android.util.Property
import android.view.View
import androidx.collection.ArrayMap
import io.dcloud.uniapp.util.UniUtil
import java.util.Collections
import java.util.LinkedList

class AnimationConfig {
    var duration = 0L
    var delay = 0L;
    var easing: String? = null
    var keyframe: Keyframe? = null
    companion object {
    }
    class Keyframe {

        companion object {
            private val backgroundColorKey = "backgroundColor";

            private val widthKey = "width";

            private val heightKey = "height";

            // Transform function names mapped to the view properties they drive
            private var propertyAliases: MutableMap<String, List<Property<View, Float>>>

            // Identity values for transform properties a keyframe leaves unset
            private val defaultValues: MutableMap<Property<View, Float>, Float>;

            init {
                propertyAliases = ArrayMap()
                val translationX = View.TRANSLATION_X
                val translationY = View.TRANSLATION_Y
                // A shorthand name maps to several properties, so "translate" and "scale" drive
                // both axes at once.
                propertyAliases["translate"] = listOf(translationX, translationY);
                propertyAliases["translateX"] = listOf(translationX);
                propertyAliases["translateY"] = listOf(translationY);

                val rotate = View.ROTATION
                propertyAliases["rotate"] = listOf(rotate);
                val rotateX = View.ROTATION_X
                propertyAliases["rotateX"] = listOf(rotateX);
                val rotateY = View.ROTATION_Y
                propertyAliases["rotateY"] = listOf(rotateY);

                val scaleX = View.SCALE_X
                val scaleY = View.SCALE_Y
                propertyAliases["scale"] = listOf(scaleX, scaleY);
                propertyAliases["scaleX"] = listOf(scaleX);
                propertyAliases["scaleY"] = listOf(scaleY);
                // After this wrap the alias map is read-only, and any later put throws
                // UnsupportedOperationException.
                propertyAliases = Collections.unmodifiableMap(propertyAliases)


                defaultValues = ArrayMap()
                defaultValues[translationX] = 0f
                defaultValues[translationY] = 0f
                // Scale defaults to 1 and translation and rotation default to 0, so a filled-in
                // property leaves the view unchanged.
                defaultValues[scaleX] = 1f
                defaultValues[scaleY] = 1f
                defaultValues[rotate] = 0f
                defaultValues[rotateX] = 0f
                defaultValues[rotateY] = 0f
            }

            fun getKey(): String {
                return backgroundColorKey;
            }

            /**
             * Splits on whitespace and uses only the first two tokens. A single token gets
             * "center" as its vertical part, so "left" gives (0, 0.5 × pivotY). Null input gives
             * null, and so does blank input, which splits into one empty token.
             */
            private fun parseOriginText(text: String?, pivotX: Int, pivotY: Int): Pair<Float, Float>? {
                if (text == null) {
                    return null
                }
                val parts = text.trim().split("\\s+".toRegex())
                if (parts.size >= 2) {
                    return parseOriginPair(listOf(parts[0], parts[1]), pivotX, pivotY);
                }
                if (parts.size == 1 && parts[0].isNotEmpty()) {
                    return parseOriginPair(listOf(parts[0], "center"), pivotX, pivotY);
                }
                return null
            }

            private fun parseOriginPair(pair: List<String>, pivotX: Int, pivotY: Int): Pair<Float, Float> {
                return Pair(parseHorizontal(pair[0], pivotX), parseVertical(pair[1], pivotY));
            }

            /**
             * Keywords become percentages, and any other token goes to parseLength unchanged, so
             * "30%" or "20px" also work here.
             */
            private fun parseHorizontal(value: String, pivotX: Int): Float {
                val horizontalValue = when (value) {
                    "left" -> "0%"
                    "right" -> "100%"
                    "center" -> "50%"
                    else -> value
                }
                return parseLength(horizontalValue, pivotX);
            }

            private fun parseVertical(value: String, pivotY: Int): Float {
                val verticalValue = when (value) {
                    "top" -> "0%"
                    "bottom" -> "100%"
                    "center" -> "50%"
                    else -> value
                }
                return parseLength(verticalValue, pivotY);
            }

            /**
             * The '%' check runs first, then "rpx", then "px". The rpx check must come before px:
             * otherwise "10rpx" would be cut to "10r", and the parse would fall back to 1. Text
             * that is not a number also falls back to 1 before conversion.
             */
            private fun parseLength(value: String, pivot: Int): Float {
                val p = value.lastIndexOf('%')
                if (p != -1) {
                    return parsePercent(value.substring(0, p), pivot, 1f)
                }
                if (value.lastIndexOf("rpx") != -1) {
                    return UniUtil.value2px(value);
                }
                if (value.lastIndexOf("px") != -1) {
                    return UniUtil.value2px(UniUtil.fastGetFloat(value.substring(0, value.lastIndexOf("px")), 1F));
                }
                return UniUtil.value2px(UniUtil.fastGetFloat(value, 1F));
            }

            /**
             * The percent is taken of the pivot size. "25" with pivot 200 gives 25 / 100 × 200 =
             * 50. Unparsable text uses the default, so it gives 1 / 100 × 200 = 2.
             */
            private fun parsePercent(substring: String, pivot: Int, defaultValue: Float): Float {
                return UniUtil.fastGetFloat(substring, defaultValue) / 100 * pivot
            }

        }

        /**
         * Keyed by view property, so a later value for the same property replaces the earlier one.
         */
        private val propertyValues: MutableMap<Property<View, Float>, Float> = mutableMapOf()

        val holders: MutableList<PropertyValuesHolder> = LinkedList()

        var origin: Pair<Float, Float>? = null

        var name: String? = null

        var opacity: String? = null;

        var value: String? = null;

        var order: Float = Int.MAX_VALUE.toFloat()
        var timingFunction: String? = null

        /**
         * i is the horizontal pivot size and i1 the vertical one. They resolve percentages in both
         * the origin and the transform.
         */
        fun applyKeyframe(origin: String?, value: String?, i: Int, i1: Int) {
            this.origin = parseOriginText(origin, i, i1)

            // Parsed values go in before fillDefaults, so defaults only fill properties the
            // transform did not set.
            propertyValues.putAll(TransformStyle.parseTransform(value, i, i1) as Map<Property<View, Float>, Float>)
            fillDefaults()
            // Holders are appended to the existing list, which is never cleared here, so each call
            // adds another full set.
            buildHolders()
        }

        /**
         * Each holder carries a single end value per property. Opacity adds an ALPHA holder only
         * when it is non-empty, and unparsable opacity text becomes 1.
         */
        private fun buildHolders() {
            for ((key, value) in propertyValues) {
                val holder = PropertyValuesHolder.ofFloat(key, value)
                holders.add(holder)
            }
            opacity?.let {
                if (it.isNotEmpty()) {
                    val holder = PropertyValuesHolder.ofFloat(View.ALPHA, UniUtil.fastGetFloat(it, 1f))
                    holders.add(holder)
                }
            }
        }

        private fun fillDefaults() {
            for ((key, value) in defaultValues) {
                if (!propertyValues.containsKey(key)) {
                    propertyValues[key] = value
                }
            }
        }
    }


}
