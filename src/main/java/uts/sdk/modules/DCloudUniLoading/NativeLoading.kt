package uts.sdk.modules.DCloudUniLoading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import io.dcloud.uniapp.runtime.UniNativeViewElement

// The Android side of the loading component: a spinning arc bound to its native-view element.
open class NativeLoading(element: UniNativeViewElement) {
    open val view = LoadingView(element.getAndroidActivity()!!)

    init {
        element.bindAndroidView(view)
        view.turn(true)
    }

    // color: the arc's colour (a CSS colour, grey when absent); strokeWidth: "thick" or "medium"
    open fun updateStyle(color: String?, strokeWidth: String) {
        view.paint.color = color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
        view.strokeDp = if (strokeWidth == "thick") 3f else 2f
        view.invalidate()
    }

    open fun updatePaused(paused: Boolean) {
        view.turn(!paused)
    }

    open fun destroy() {
        view.turn(false)
    }

    open class LoadingView(context: Context) : View(context) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; color = Color.GRAY }
        var strokeDp = 2f
        private var angle = 0f
        // whether the arc turns (one turn a second, a step each frame)
        var turning = false
            private set
        private val step = object : Runnable {
            override fun run() {
                angle = (angle + 6f) % 360f
                invalidate()
                postDelayed(this, 16)
            }
        }

        fun turn(on: Boolean) {
            if (on == turning) return
            turning = on
            if (on) postDelayed(step, 16) else removeCallbacks(step)
        }

        override fun onDraw(canvas: Canvas) {
            val stroke = strokeDp * resources.displayMetrics.density
            paint.strokeWidth = stroke
            val r = RectF(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
            canvas.drawArc(r, angle, 270f, false, paint)
        }
    }
}
