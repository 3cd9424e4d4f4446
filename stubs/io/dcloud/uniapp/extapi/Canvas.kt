// Stands in for the framework's createCanvasContextAsync (io.dcloud.uniapp.extapi): finds the component's <canvas> node by id and gives it a bitmap-backed context.
package io.dcloud.uniapp.extapi

import android.os.Handler
import android.os.Looper
import io.dcloud.animation.RpxConfig
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.shared._nS
import java.util.WeakHashMap
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CanvasElement
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions

// a style length in px: "Npx", "Nrpx" (750rpx = the window's width) or a number; null for anything else
private fun cssLength(v: Any?): Double? {
    val s = v?.toString()?.trim() ?: return null
    return when {
        s.endsWith("rpx") -> s.removeSuffix("rpx").toDoubleOrNull()?.let { it * getSystemInfoSync().windowWidth.toDouble() / RpxConfig.designWidth }
        s.endsWith("px") -> s.removeSuffix("px").toDoubleOrNull()
        else -> s.toDoubleOrNull()
    }
}

private val elements = WeakHashMap<VueComponent, HashMap<String, CanvasElement>>()

// The host's view of what a component's canvas shows (the element whose bitmap its context draws on).
fun getCanvasElement(component: VueComponent, id: String): CanvasElement? = elements[component]?.get(id)

// Runs after the caller returns (the component is mounted by then). The element's size is its inline style's width and
// height, or the HTML default of 300 x 150.
fun createCanvasContextAsync(options: CreateCanvasContextAsyncOptions) {
    Handler(Looper.getMainLooper()).post {
        val node = options.component?.`$`?.subTree?.find { it.tag == "canvas" && it.props["id"] == options.id }
        if (node == null) {
            options.fail?.invoke(UniError().apply { errMsg = "createCanvasContextAsync:fail canvas `${options.id}` is not found" })
        } else {
            val style = _nS(node.props["style"])
            val element = CanvasElement(cssLength(style["width"]) ?: 300.0, cssLength(style["height"]) ?: 150.0)
            elements.getOrPut(options.component!!) { HashMap() }[options.id] = element
            options.success?.invoke(CanvasContext(element))
        }
        options.complete?.invoke()
    }
}
