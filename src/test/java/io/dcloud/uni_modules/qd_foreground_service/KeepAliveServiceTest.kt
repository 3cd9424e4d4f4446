package io.dcloud.uni_modules.qd_foreground_service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveServiceTest {

    @Test
    fun startShowsOngoingNotificationAndStopEndsIt() {
        val controller = Robolectric.buildService(KeepAliveService::class.java).create()
        val service = controller.get()
        val start = Intent(KeepAliveService.ACTION_START)
            .putExtra("title", "Plan running")
            .putExtra("text", "22:30 - 07:00")
        controller.withIntent(start).startCommand(0, 1)

        assertTrue(KeepAliveService.isRunning)
        val shadow = shadowOf(service)
        val notification = shadow.lastForegroundNotification
        assertEquals(KeepAliveService.NOTIFICATION_ID, shadow.lastForegroundNotificationId)
        assertEquals("Plan running", notification.extras.getString("android.title"))
        assertEquals("22:30 - 07:00", notification.extras.getString("android.text"))
        val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(KeepAliveService.CHANNEL_ID, nm.getNotificationChannel(KeepAliveService.CHANNEL_ID).id)

        controller.withIntent(Intent(KeepAliveService.ACTION_STOP)).startCommand(0, 2)
        assertFalse(KeepAliveService.isRunning)
        assertTrue(shadow.isStoppedBySelf)
        assertTrue(shadow.isForegroundStopped)
    }
}
