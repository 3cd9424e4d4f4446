/*
 * Closes over the color block's geometry and drawing helpers, so a caller supplies only a canvas
 * context and a color list. Each call forwards everything to gen_block1color_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KFunction

/**
 * Geometry is held as ComputedRef and device state as AtomicReference, and the holders themselves
 * are passed on, not values copied at construction. The argument order must match
 * gen_block1color_fn's parameters.
 */
internal class GenComponentColorBlockColorBlockBlock1colorClosure(private val getTaskColors: KFunction<UTSJSONObject>, private val isAndroidDevice: AtomicReference<Boolean?>, private val drawUltraSmootRoundedRect: KFunction<Unit>, private val startXPx: ComputedRef<Number>, private val startYPx: ComputedRef<Number>, private val rectSizePx: ComputedRef<Number>, private val borderRadiusPx: ComputedRef<Number>, private val devicePixelRatio: AtomicReference<Number?>, private val drawRoundedRect: KFunction<Unit>): Function2<CanvasRenderingContext2D, UTSArray<UTSJSONObject>, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, colors: UTSArray<UTSJSONObject>): Unit {
        return GenComponentColorBlockColorBlock.gen_block1color_fn(this.getTaskColors, this.isAndroidDevice, this.drawUltraSmootRoundedRect, this.startXPx, this.startYPx, this.rectSizePx, this.borderRadiusPx, this.devicePixelRatio, this.drawRoundedRect, ctx, colors)
    }
}
