/*
 * Builds notification channels and channel-bound Notification builders through single-call factory
 * methods; both constructors need API 26 or later.
 */
package uts.sdk.modules.lVibrate

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context

object NotificationCompatFactory {
    fun newChannel(id: String, name: CharSequence, importance: Int) = NotificationChannel(id, name, importance)
    fun newBuilder(context: Context, channelId: String) = Notification.Builder(context, channelId)
    fun m() {}
    fun `m$1`() {}
}
