/*
 * Captures the geometry refs and the four drawFourTask helpers. Each call forwards them, with the
 * context and colors, to gen_block4color_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * The four drawers are passed as top left, top right, bottom left and bottom right, the same order
 * as the constructor. ComputedRef values go on as refs, not as numbers fixed at construction.
 */
internal class GenComponentColorBlockColorBlockBlock4colorClosure(private val getTaskColors: KFunction<UTSJSONObject>, private val strokeWidthPx: ComputedRef<Number>, private val startXPx: ComputedRef<Number>, private val rectSizePx: ComputedRef<Number>, private val startYPx: ComputedRef<Number>, private val endX: ComputedRef<Number>, private val endY: ComputedRef<Number>, private val drawFourTaskTopLeft: KFunction<Unit>, private val drawFourTaskTopRight: KFunction<Unit>, private val drawFourTaskBottomLeft: KFunction<Unit>, private val drawFourTaskBottomRight: KFunction<Unit>): Function2<CanvasRenderingContext2D, UTSArray<UTSJSONObject>, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, colors: UTSArray<UTSJSONObject>): Unit {
        return GenComponentColorBlockColorBlock.gen_block4color_fn(this.getTaskColors, this.strokeWidthPx, this.startXPx, this.rectSizePx, this.startYPx, this.endX, this.endY, this.drawFourTaskTopLeft, this.drawFourTaskTopRight, this.drawFourTaskBottomLeft, this.drawFourTaskBottomRight, ctx, colors)
    }
}
