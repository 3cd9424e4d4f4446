/*
 * Binds the geometry refs and the left and right rectangle drawers. Each call passes them, with
 * the given context and colors, to gen_block2color_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * The parameter order differs from the other block closures, so keep it matched to
 * gen_block2color_fn rather than copying a sibling's list.
 */
internal class GenComponentColorBlockColorBlockBlock2colorClosure(private val getTaskColors: KFunction<UTSJSONObject>, private val startXPx: ComputedRef<Number>, private val rectSizePx: ComputedRef<Number>, private val strokeWidthPx: ComputedRef<Number>, private val startYPx: ComputedRef<Number>, private val endY: ComputedRef<Number>, private val endX: ComputedRef<Number>, private val drawTwoTaskLeftRect: KFunction<Unit>, private val drawTwoTaskRightRect: KFunction<Unit>): Function2<CanvasRenderingContext2D, UTSArray<UTSJSONObject>, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, colors: UTSArray<UTSJSONObject>): Unit {
        return GenComponentColorBlockColorBlock.gen_block2color_fn(this.getTaskColors, this.startXPx, this.rectSizePx, this.strokeWidthPx, this.startYPx, this.endY, this.endX, this.drawTwoTaskLeftRect, this.drawTwoTaskRightRect, ctx, colors)
    }
}
