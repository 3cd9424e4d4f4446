// Stand-in for the framework's value helpers (io.dcloud.uniapp.util.UniUtil).
package io.dcloud.uniapp.util

import android.view.Window
import android.view.WindowManager
import io.dcloud.animation.RpxConfig
import io.dcloud.uniapp.UniSDKEngine
import org.json.JSONObject
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Turns loose values (numbers, strings, maps, JSON objects) into typed results or defaults, and
 * lengths into pixels: numbers and px values scale by UniSDKEngine.getScale(), and rpx values
 * scale by screen width over RpxConfig.designWidth. The rpx suffix is tested before px because it
 * also ends in px.
 */
object UniUtil {
    fun fastGetFloat(raw: String?): Float = fastGetFloat(raw, 0f)

    fun fastGetFloat(raw: String?, defaultValue: Float): Float = raw?.trim()?.toFloatOrNull() ?: defaultValue

    // precision: decimals kept
    fun fastGetFloat(raw: String?, precision: Int): Float {
        val v = raw?.trim()?.toDoubleOrNull() ?: return 0f
        val p = 10.0.pow(precision)
        return ((v * p).roundToLong() / p).toFloat()
    }

    fun getFloat(value: Any?): Float = when (value) {
        is Number -> value.toFloat()
        else -> value?.toString()?.trim()?.toFloatOrNull() ?: Float.NaN
    }

    fun getBoolean(value: Any?, defaultValue: Boolean): Boolean = when (value) {
        is Boolean -> value
        is String -> when (value) { "true" -> true; "false" -> false; else -> defaultValue }
        else -> defaultValue
    }

    fun getInt(value: Any?, defaultValue: Int): Int = when (value) {
        is Number -> value.toInt()
        else -> value?.toString()?.toIntOrNull() ?: defaultValue
    }

    fun getLong(value: Any?, defaultValue: Long): Long = when (value) {
        is Number -> value.toLong()
        else -> value?.toString()?.toLongOrNull() ?: defaultValue
    }

    fun getString(value: Any?): String? = value?.toString()

    fun getString(value: Any?, defaultValue: String?): String? = value?.toString() ?: defaultValue

    @Suppress("UNCHECKED_CAST")
    fun getMap(value: Any?): Map<String, Any?>? = when (value) {
        is Map<*, *> -> value as Map<String, Any?>
        is JSONObject -> value.keys().asSequence().associateWith { value.opt(it) }
        else -> null
    }

    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    // "__UNI__B929AC0" -> "uni.UNIB929AC0"
    fun getUniAppPackage(appid: String): String = "uni." + appid.replace("_", "")

    fun px2dip(px: Float): Float = px / UniSDKEngine.getScale()

    fun px2dip(px: Int): Float = px2dip(px.toFloat())

    fun value2px(value: Any?): Float = value2px(value, 0f)

    // css px and plain numbers scale by density; rpx scale by the screen width over the design width
    fun value2px(value: Any?, defaultValue: Float): Float {
        if (value is Number) return value.toFloat() * UniSDKEngine.getScale()
        val s = value?.toString()?.trim() ?: return defaultValue
        return when {
            s.endsWith("rpx") -> s.dropLast(3).trim().toFloatOrNull()
                ?.let { it * UniSDKEngine.getApplication().resources.displayMetrics.widthPixels / RpxConfig.designWidth } ?: defaultValue
            s.endsWith("px") -> s.dropLast(2).trim().toFloatOrNull()?.let { it * UniSDKEngine.getScale() } ?: defaultValue
            else -> s.toFloatOrNull()?.let { it * UniSDKEngine.getScale() } ?: defaultValue
        }
    }

    // immersive != 0 draws the window under the status bar
    fun setImmersive(window: Window, immersive: Int) {
        if (immersive != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
