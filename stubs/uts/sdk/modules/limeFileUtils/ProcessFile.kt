// Small working replacement for the third-party file-utilities plug-in (uts.sdk.modules.limeFileUtils): processFile turns a local file into a data URL.
package uts.sdk.modules.limeFileUtils

import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

open class ProcessFileOptions(
    var type: String,
    var tempFilePath: String,
    var success: ((String) -> Unit)? = null,
    var fail: ((Any?) -> Unit)? = null,
    var complete: ((Any?) -> Unit)? = null
)

// type "toDataURL": "data:<mime>;base64,<the file's bytes>", the mime type read from the image itself
fun processFile(options: ProcessFileOptions) {
    val file = File(options.tempFilePath.removePrefix("file://"))
    if (options.type != "toDataURL" || !file.isFile) {
        val err = "processFile:fail " + if (file.isFile) "unsupported type ${options.type}" else "file not found"
        options.fail?.invoke(err)
        options.complete?.invoke(err)
        return
    }
    val bounds = BitmapFactory.Options()
    bounds.inJustDecodeBounds = true
    BitmapFactory.decodeFile(file.path, bounds)
    val mime = bounds.outMimeType ?: file.inputStream().buffered().use { java.net.URLConnection.guessContentTypeFromStream(it) } ?: "application/octet-stream"
    val dataUrl = "data:$mime;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    options.success?.invoke(dataUrl)
    options.complete?.invoke(dataUrl)
}
