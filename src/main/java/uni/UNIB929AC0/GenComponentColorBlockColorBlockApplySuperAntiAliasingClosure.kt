/*
 * Keeps an applyAntiAliasing function reference and forwards it, with each call's context, line
 * width and pixel ratio, to gen_applySuperAntiAliasing_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import kotlin.reflect.KFunction

internal class GenComponentColorBlockColorBlockApplySuperAntiAliasingClosure(private val applyAntiAliasing: KFunction<Unit>): Function3<CanvasRenderingContext2D, Number, Number, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, lineWidth: Number, pixelRatio: Number): Unit {
        return GenComponentColorBlockColorBlock.gen_applySuperAntiAliasing_fn(this.applyAntiAliasing, ctx, lineWidth, pixelRatio)
    }
}
