/*
 * Stateless singleton that turns gen_applyAntiAliasing_fn into a one-argument function taking the
 * canvas context.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D

internal object GenComponentColorBlockColorBlockApplyAntiAliasingClosure: Function1<CanvasRenderingContext2D, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D): Unit {
        return GenComponentColorBlockColorBlock.gen_applyAntiAliasing_fn(ctx)
    }
}
