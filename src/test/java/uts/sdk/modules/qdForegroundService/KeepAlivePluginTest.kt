package uts.sdk.modules.qdForegroundService

import android.content.Intent
import io.dcloud.uni_modules.qd_foreground_service.KeepAliveService
import io.dcloud.uts.UTSAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// KeepAliveService runs in the foreground on its start intent; the plug-in stops a running one with its stop intent.
@RunWith(RobolectricTestRunner::class)
class KeepAlivePluginTest {
    @Test
    fun startsAndStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = app
        val shadowApp = shadowOf(app)

        val start = Intent(app, KeepAliveService::class.java).setAction(KeepAliveService.ACTION_START)
            .putExtra("title", "Focus plan").putExtra("text", "until 18:00")
        val controller = Robolectric.buildService(KeepAliveService::class.java, start).create().startCommand(0, 1)
        assertTrue(KeepAliveService.isRunning)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Focus plan", notification.extras.getString("android.title"))
        assertEquals("until 18:00", notification.extras.getString("android.text"))
        assertEquals(KeepAliveService.CHANNEL_ID, notification.channelId)

        stopKeepAlive()
        val stop = shadowApp.nextStartedService
        assertEquals(KeepAliveService.ACTION_STOP, stop.action)
        controller.withIntent(stop).startCommand(0, 2)
        assertFalse(KeepAliveService.isRunning)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)

        // nothing is sent to a service that is not running
        stopKeepAlive()
        assertNull(shadowApp.nextStartedService)
    }
}
