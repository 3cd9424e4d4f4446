package uts.sdk.modules.qdBatteryOptimize

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

// The battery plug-in reports the system's exemption for the app, and exitApp closes the app.
@RunWith(RobolectricTestRunner::class)
class BatteryOptimizePluginTest {
    @After
    fun dropActivity() {
        UTSAndroid.hostActivity = null
    }

    @Test
    fun reportsTheExemptionAndExits() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        val answers = ArrayList<Boolean>()
        checkBatteryOptimizeStatus().then(fun(ignored: Boolean) { answers.add(ignored) })
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        checkBatteryOptimizeStatus().then(fun(ignored: Boolean) { answers.add(ignored) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), answers)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.hostActivity = activity
        exitApp()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
