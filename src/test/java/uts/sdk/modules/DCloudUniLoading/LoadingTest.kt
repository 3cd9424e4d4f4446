/*
 * Mounts a host component that renders the loading tag, then takes the spinner view bound to its
 * native-view element. Setting the host's paused and shown refs should change the view's turning
 * flag, and the view's paint should carry the colour from the tag's style. The main looper is
 * idled after each change, since the view only reflects a change after that.
 */
package uts.sdk.modules.DCloudUniLoading

import android.app.Activity
import android.os.Looper
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The loading tag on a page: its spinner turns, takes the colour the page styles it with, stops on paused and stops for good when removed.
@RunWith(RobolectricTestRunner::class)
class LoadingTest {
    /**
     * Renders loading with bold and a red border-top-color style; paused and shown are refs, so
     * setting them re-renders the tag.
     */
    class Host(ins: ComponentInternalInstance) : VueComponent(ins) {
        val paused = ref(false)
        val shown = ref(true)
        override fun `$render`(): Any? =
            if (shown.value) _cV(resolveComponent("loading"), _uM("paused" to paused.value, "bold" to true, "style" to _uM("border-top-color" to "#ff0000"))) else null
    }

    @Test
    fun theSpinnerTurnsStopsOnPausedAndEndsWhenRemoved() {
        // NativeLoading builds its view on the element's Android activity, so a host activity is
        // set before mounting.
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ins = PageHost.mount(CreateVueComponent(Host::class.java, { VueComponentOptions() }, { i, _ -> Host(i) }))
        val host = ins.proxy as Host
        shadowOf(Looper.getMainLooper()).idle()
        val el = ins.subTree!!.find { it.tag == "native-view" }!!.element as UniNativeViewElement
        val view = el.getAndroidView<NativeLoading.LoadingView>()!!
        assertTrue(view.turning)
        // The red from border-top-color reaches the paint as the opaque 0xffff0000.
        assertEquals(0xffff0000.toInt(), view.paint.color)

        host.paused.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.turning)
        host.paused.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.turning)

        // Removing the tag leaves the view stopped.
        host.shown.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.turning)
        PageHost.unmount(ins)
    }
}
