/*
 * Runs a foreground service that keeps the app process alive behind an ongoing, low-importance
 * notification, and stops it on request. Every call arrives through onStartCommand: the stop
 * action removes the notification and ends the service, and any other intent (including null)
 * updates the shared title and text, makes sure the channel exists, builds the notification and
 * promotes the service to foreground. The companion fields live for the whole process, so the last
 * title and text outlive a single start.
 */
package io.dcloud.uni_modules.qd_foreground_service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

class KeepAliveService : Service() {

  companion object {
    const val ACTION_START = "io.dcloud.uni_modules.qd_foreground_service.START"
    const val ACTION_STOP = "io.dcloud.uni_modules.qd_foreground_service.STOP"
    const val CHANNEL_ID = "kiklok_foreground"
    const val NOTIFICATION_ID = 1001

    /**
     * Written only in onStartCommand; volatile so a read from another thread sees the latest
     * write.
     */
    @Volatile
    var isRunning = false
    @Volatile
    var gTitle = "KikLok"
    @Volatile
    var gText = "正在运行中"
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A null intent, which the system sends when it recreates a sticky service, takes the start
    // path below.
    if (intent?.action == ACTION_STOP) {
      // Stop both the foreground notification and the service
      @Suppress("DEPRECATION")
      stopForeground(true)
      stopSelf()
      isRunning = false
      return START_NOT_STICKY
    }

    // On a sticky restart both extras are null, so the previous gTitle and gText are reused; empty
    // strings are ignored in the same way.
    val title = intent?.getStringExtra("title")
    val text = intent?.getStringExtra("text")
    if (!title.isNullOrEmpty()) gTitle = title
    if (!text.isNullOrEmpty()) gText = text

    // On API 26+ the builder refers to CHANNEL_ID, so the channel has to exist before the
    // notification is built and posted.
    createNotificationChannel()

    val notification = buildNotification()
    startForeground(NOTIFICATION_ID, notification)

    isRunning = true
    // START_STICKY asks the system to recreate the service after it is killed, which lands back
    // here with a null intent.
    return START_STICKY
  }

  private fun createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // The channel is created only once; later changes to its name or importance here do not
      // alter a channel that already exists.
      if (nm.getNotificationChannel(CHANNEL_ID) == null) {
        val channel = NotificationChannel(
          CHANNEL_ID,
          "KikLok 保活",
          NotificationManager.IMPORTANCE_LOW
        ).apply {
          description = "监督期间保持应用运行"
        }
        nm.createNotificationChannel(channel)
      }
    }
  }

  private fun buildNotification(): Notification {
    val intent = packageManager.getLaunchIntentForPackage(packageName)
    // API 31+ requires PendingIntent to declare its mutability, so FLAG_IMMUTABLE is set.
    val pendingIntent = PendingIntent.getActivity(
      this, 0, intent,
      PendingIntent.FLAG_IMMUTABLE
    )

    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Notification.Builder(this, CHANNEL_ID)
    } else {
      @Suppress("DEPRECATION")
      Notification.Builder(this)
    }

    return builder
      .setContentTitle(gTitle)
      .setContentText(gText)
      .setSmallIcon(android.R.drawable.ic_menu_info_details)
      .setOngoing(true)
      .setContentIntent(pendingIntent)
      .build()
  }
}
