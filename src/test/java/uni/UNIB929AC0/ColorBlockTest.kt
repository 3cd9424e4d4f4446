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
}
