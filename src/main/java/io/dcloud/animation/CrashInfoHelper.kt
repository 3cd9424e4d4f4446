package io.dcloud.animation

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * Reads the crash record the app left behind and turns it into the report sent on quit.
 */
object CrashInfoHelper {
    private const val FILE_NAME = "uni_crash_info.json"

    fun readCrashInfo(context: Context): String {
        val file = File(context.filesDir, FILE_NAME)
        return if (file.isFile) file.readText() else ""
    }

    fun buildCheckInfo(crashInfo: String): String {
        val info = JSONObject(crashInfo)
        return JSONObject().put("type", "crash").put("info", info).toString()
    }
}
