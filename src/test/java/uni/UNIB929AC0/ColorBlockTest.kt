package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.extapi.getCanvasElement
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The focus calendar's colour block draws on a canvas of its size in the device's pixels.
@RunWith(RobolectricTestRunner::class)
class ColorBlockTest {
    private val colorBlock = CreateVueComponent(
        GenComponentColorBlockColorBlock::class.java,
        fun(): VueComponentOptions = VueComponentOptions(
            type = "component",
            props = GenComponentColorBlockColorBlock.props,
            setup = { GenComponentColorBlockColorBlock.setup(it as GenComponentColorBlockColorBlock) }
        ),
        fun(ins: ComponentInternalInstance, _: String?): VueComponent = GenComponentColorBlockColorBlock(ins)
    )

    private fun mountedCanvasSize(agreed: Boolean): Pair<Number, Number> {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        setStorageSync("hasAgreedPrivacy", agreed)
        val plans = _uA(_uO("type" to 0, "status" to 1), _uO("type" to 3, "status" to 2))
        val ins = PageHost.mount(colorBlock, _uM("todayPlan" to plans))
        shadowOf(Looper.getMainLooper()).idle()
        val canvas = getCanvasElement(ins.proxy!!, "colorBlockCanvas")!!
        return canvas.width to canvas.height
    }

    // 200rpx on a 360px-wide window is 96px; once privacy is agreed the bitmap has the device's 3 pixels per px
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun sizesItsCanvasToTheDevicePixels() {
        assertEquals(96 to 96, mountedCanvasSize(false))
        assertEquals(288 to 288, mountedCanvasSize(true))
    }

    // Bounds (x0, y0, x1, y1 in bitmap pixels) of each region the block fills for 1 to 4 plans; every region is filled, then stroked
    private fun filledRegions(agreed: Boolean, planCount: Int): List<List<Double>> {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        setStorageSync("hasAgreedPrivacy", agreed)
        val plans = _uA(_uO("type" to 0, "status" to 1), _uO("type" to 1, "status" to 2), _uO("type" to 2, "status" to 0), _uO("type" to 3, "status" to 1))
        val ins = PageHost.mount(colorBlock, _uM("todayPlan" to plans.slice(0, planCount), "startX" to 20, "startY" to 60))
        shadowOf(Looper.getMainLooper()).idle()
        val paths = shadowOf(getCanvasElement(ins.proxy!!, "colorBlockCanvas")!!.bitmap).description.lines().filter { it.startsWith("Path ") }
        assertEquals(2 * planCount, paths.size)
        return paths.filterIndexed { i, _ -> i % 2 == 0 }.map { path ->
            val points = Regex("Point\\(([-0-9.]+),([-0-9.]+),").findAll(path).map { it.groupValues[1].toDouble() to it.groupValues[2].toDouble() }.toList()
            listOf(points.minOf { it.first }, points.minOf { it.second }, points.maxOf { it.first }, points.maxOf { it.second }).map { Math.round(it * 100) / 100.0 }
        }
    }

    // Without privacy consent: 0.5px per rpx, half-pixel offset, the block at (10, 30) 100px wide; whole, halves,
    // two top pieces meeting in the centre over a bottom piece (sides split at 78.9%), quarters.
    // On Android (consent, 3 pixels per px) the single block is snapped to whole device pixels.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun splitsTheBlockByThePlanCount() {
        assertEquals(listOf(listOf(10.5, 30.5, 110.5, 130.5)), filledRegions(false, 1))
        assertEquals(listOf(listOf(10.5, 30.5, 60.5, 130.5), listOf(60.5, 30.5, 110.5, 130.5)), filledRegions(false, 2))
        assertEquals(listOf(listOf(10.5, 30.5, 60.5, 109.4), listOf(60.5, 30.5, 110.5, 109.4), listOf(10.5, 80.5, 110.5, 130.5)), filledRegions(false, 3))
        assertEquals(listOf(listOf(10.5, 30.5, 60.5, 80.5), listOf(60.5, 30.5, 110.5, 80.5), listOf(10.5, 80.5, 60.5, 130.5), listOf(60.5, 80.5, 110.5, 130.5)), filledRegions(false, 4))
        assertEquals(listOf(listOf(29.75, 86.75, 317.75, 374.75)), filledRegions(true, 1))
    }
}
