package uts.sdk.modules.qdForegroundService

import android.content.Intent
import io.dcloud.uni_modules.qd_foreground_service.KeepAliveService
import io.dcloud.uts.UTSAndroid

// Asks a running KeepAliveService to leave the foreground and stop.
fun stopKeepAlive() {
    if (!KeepAliveService.isRunning) return
    val context = UTSAndroid.getAppContext()!!
    context.startService(Intent(context, KeepAliveService::class.java).setAction(KeepAliveService.ACTION_STOP))
}
