// Stand-in for the framework's app resource paths (io.dcloud.uniapp.appframe.UniAppResource).
package io.dcloud.uniapp.appframe

import android.app.Application
import java.io.File

open class UniAppResource(val application: Application, val appid: String, val type: Int, val appConfig: AppConfig) {
    // an app path such as /static/a.png lies under the app's www folder, where a file the app ships in its
    // assets is copied on first use (callers open it as a file); absolute files stay as they are
    fun convertFullPath(path: String, checkExists: Boolean): String? {
        if (path.startsWith("file://")) return path.substring(7)
        if (File(path).isAbsolute && File(path).exists()) return path
        val file = File(application.filesDir, "apps/$appid/www/" + path.trimStart('/'))
        if (!file.exists()) runCatching { application.assets.open(path.trimStart('/')).use { a -> file.parentFile!!.mkdirs(); file.outputStream().use { a.copyTo(it) } } }
        return if (!checkExists || file.exists()) file.path else null
    }
}
