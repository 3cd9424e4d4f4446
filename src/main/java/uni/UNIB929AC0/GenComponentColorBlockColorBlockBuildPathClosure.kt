/*
 * Stateless singleton that hands a canvas context and a list of point lists, each a UTSArray of
 * numbers, to gen_buildPath_fn.
 */
package uni.UNIB929AC0

import io.dcloud.uniapp.runtime.CanvasRenderingContext2D
import io.dcloud.uts.UTSArray

internal object GenComponentColorBlockColorBlockBuildPathClosure: Function2<CanvasRenderingContext2D, UTSArray<UTSArray<Number>>, Unit> {
    override fun invoke(ctx: CanvasRenderingContext2D, points: UTSArray<UTSArray<Number>>): Unit {
        return GenComponentColorBlockColorBlock.gen_buildPath_fn(ctx, points)
    }
}
