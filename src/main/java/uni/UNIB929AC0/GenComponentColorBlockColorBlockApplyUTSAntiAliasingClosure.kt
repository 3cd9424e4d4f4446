/*
 * Keeps an applyAntiAliasing function reference and forwards it to gen_applyUTSAntiAliasing_fn
 * with the context and line width, but no pixel ratio.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import kotlin.reflect.KFunction

internal class GenComponentColorBlockColorBlockApplyUTSAntiAliasingClosure(private val applyAntiAliasing: KFunction<Unit>): Function2<CanvasRenderingContext2D, Number, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, lineWidth: Number): Unit {
        return GenComponentColorBlockColorBlock.gen_applyUTSAntiAliasing_fn(this.applyAntiAliasing, ctx, lineWidth)
    }
}
