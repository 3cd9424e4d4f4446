// Stands in for the framework's built-in media module's option, result and error classes (uts.sdk.modules.DCloudUniMedia).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSArray

interface IMediaError {
    val errCode: Number
    val errMsg: String
}

open class MediaErrorImpl(override val errMsg: String, override val errCode: Number = 1101001) : IMediaError

open class ChooseImageSuccess(var tempFilePaths: UTSArray<String>)

open class ChooseImageOptions(
    var count: Number? = null,
    var sizeType: UTSArray<String>? = null,
    var sourceType: UTSArray<String>? = null,
    var success: ((ChooseImageSuccess) -> Unit)? = null,
    var fail: ((IMediaError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class CompressImageSuccess(var tempFilePath: String)

open class CompressImageOptions(
    var src: String,
    var quality: Number? = null,
    var compressedWidth: Number? = null,
    var compressedHeight: Number? = null,
    var success: ((CompressImageSuccess) -> Unit)? = null,
    var fail: ((IMediaError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class GetImageInfoSuccess(var width: Number, var height: Number, var path: String)

open class GetImageInfoOptions(
    var src: String,
    var success: ((GetImageInfoSuccess) -> Unit)? = null,
    var fail: ((IMediaError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)
