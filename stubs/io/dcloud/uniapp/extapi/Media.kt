// Stands in for the framework's image APIs (io.dcloud.uniapp.extapi chooseImage/compressImage/getImageInfo): the system picker, the runtime's image loader for sizes, BitmapFactory and Bitmap.compress.
package io.dcloud.uniapp.extapi

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.dcloud.animation.FrescoImageLoaderAdapter
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.CompressImageOptions
import uts.sdk.modules.DCloudUniMedia.CompressImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniMedia.MediaErrorImpl
import java.io.File

private fun <T : Any> report(value: T?, error: String, success: ((T) -> Unit)?, fail: ((IMediaError) -> Unit)?, complete: ((Any) -> Unit)?) {
    val res: Any = value ?: MediaErrorImpl(error)
    if (value != null) success?.invoke(value) else fail?.invoke(res as IMediaError)
    complete?.invoke(res)
}

private fun tempFile(ext: String): File {
    val dir = File(UTSAndroid.getAppContext()!!.cacheDir, "uni-media")
    dir.mkdirs()
    return File.createTempFile("img", ext, dir)
}

// Picks one image with the system's picker (from a headless fragment on the app's activity) and copies it to a temporary file.
@Suppress("DEPRECATION")
class ImagePickerFragment : Fragment() {
    var options: ChooseImageOptions? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val o = options ?: return
        val uri: Uri? = if (resultCode == Activity.RESULT_OK) data?.data else null
        var path: String? = null
        if (uri != null) {
            val file = tempFile(".jpg")
            activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            path = file.absolutePath
        }
        report(path?.let { ChooseImageSuccess(UTSArray(listOf(it))) }, "chooseImage:fail cancel", o.success, o.fail, o.complete)
        activity.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}

@Suppress("DEPRECATION")
fun chooseImage(options: ChooseImageOptions) {
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        report<ChooseImageSuccess>(null, "chooseImage:fail no activity", options.success, options.fail, options.complete)
        return
    }
    val fragment = ImagePickerFragment()
    fragment.options = options
    activity.fragmentManager.beginTransaction().add(fragment, "uni-choose-image").commitNow()
    // Only one image can be picked, from the system's content picker, and it is always saved as
    // .jpg; uni-app's chooseImage also honors count (default 9) and sourceType (camera as well as
    // album).
    fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
}

private fun localPath(src: String) = src.removePrefix("file://")

// the size comes from the runtime's image loader, which reads the file's header
fun getImageInfo(options: GetImageInfoOptions) {
    // Only local files are read here, while uni-app's getImageInfo also accepts network image URLs
    // and downloads them first.
    val size = FrescoImageLoaderAdapter().getImageSize("file://" + localPath(options.src))
    val info = if (size != null) GetImageInfoSuccess(size.width, size.height, options.src) else null
    report(info, "getImageInfo:fail image not found", options.success, options.fail, options.complete)
}

// Scales the image down to fit compressedWidth x compressedHeight (aspect kept) and writes it as JPEG of the given quality.
fun compressImage(options: CompressImageOptions) {
    val bitmap = BitmapFactory.decodeFile(localPath(options.src))
    var result: CompressImageSuccess? = null
    if (bitmap != null) {
        val maxW = options.compressedWidth?.toDouble() ?: bitmap.width.toDouble()
        val maxH = options.compressedHeight?.toDouble() ?: bitmap.height.toDouble()
        val scale = minOf(1.0, maxW / bitmap.width, maxH / bitmap.height)
        val scaled = if (scale < 1.0) Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true) else bitmap
        val file = tempFile(".jpg")
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, options.quality?.toInt() ?: 80, it) }
        result = CompressImageSuccess(file.absolutePath)
    }
    report(result, "compressImage:fail image not found", options.success, options.fail, options.complete)
}
