package uts.sdk.modules.qdForegroundService

import android.content.Intent
import android.os.Build
import io.dcloud.uni_modules.qd_foreground_service.KeepAliveService
import io.dcloud.uts.UTSAndroid

// Starts KeepAliveService in the foreground; its notification shows the given title and text (or the last ones).
fun startKeepAlive(title: String? = null, text: String? = null) {
    val context = UTSAndroid.getAppContext()!!
    val intent = Intent(context, KeepAliveService::class.java).setAction(KeepAliveService.ACTION_START)
    if (title != null) intent.putExtra("title", title)
    if (text != null) intent.putExtra("text", text)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
}

// Asks a running KeepAliveService to leave the foreground and stop.
fun stopKeepAlive() {
    if (!KeepAliveService.isRunning) return
    val context = UTSAndroid.getAppContext()!!
    context.startService(Intent(context, KeepAliveService::class.java).setAction(KeepAliveService.ACTION_STOP))
}
