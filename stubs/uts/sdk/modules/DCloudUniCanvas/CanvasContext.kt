// Stands in for the framework's built-in canvas module (uts.sdk.modules.DCloudUniCanvas): the canvas element and its context, drawn on an Android Bitmap.
package uts.sdk.modules.DCloudUniCanvas

import android.graphics.Bitmap
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uniapp.vue.VueComponent

// offsetWidth / offsetHeight: the element's laid-out size in px; width / height: its bitmap's size in pixels
open class CanvasElement(val offsetWidth: Number, val offsetHeight: Number) {
    var bitmap: Bitmap = Bitmap.createBitmap(maxOf(1, offsetWidth.toInt()), maxOf(1, offsetHeight.toInt()), Bitmap.Config.ARGB_8888)
        private set
    internal val context = CanvasRenderingContext2D(this)

    var width: Number
        get() = bitmap.width
        set(v) { resize(v, height) }
    var height: Number
        get() = bitmap.height
        set(v) { resize(width, v) }

    private fun resize(w: Number, h: Number) {
        bitmap = Bitmap.createBitmap(maxOf(1, w.toInt()), maxOf(1, h.toInt()), Bitmap.Config.ARGB_8888)
        context.reset()
    }
}

open class CanvasContext(val element: CanvasElement) {
    fun getContext(type: String): CanvasRenderingContext2D? = if (type == "2d") element.context else null
}

open class CreateCanvasContextAsyncOptions(
    var id: String,
    var component: VueComponent? = null,
    var success: ((CanvasContext) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: (() -> Unit)? = null
)
