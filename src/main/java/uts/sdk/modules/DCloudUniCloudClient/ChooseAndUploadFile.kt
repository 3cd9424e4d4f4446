/*
 * chooseAndUploadFile: lets the user choose images and uploads each under a random cloud path
 * through the space's client, resolving with the upload results in order. Also the SSE channel
 * object the client hands out.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError

open class UniCloudChooseAndUploadFileOptions(count: Number? = null, onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = null) : UTSObject() {
	var count: Number? = count
	var onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = onUploadProgress
}

open class UniCloudChooseAndUploadFileResult(tempFiles: UTSArray<UniCloudUploadFileResult>) : UTSObject() {
	var tempFiles: UTSArray<UniCloudUploadFileResult> = tempFiles
}

fun internalChooseAndUploadFile(client: UniCloudUnified, options: UniCloudChooseAndUploadFileOptions): UTSPromise<UniCloudChooseAndUploadFileResult> {
	val chosen = UTSPromise<UTSArray<String>>(fun(resolve, reject) {
		chooseImage(ChooseImageOptions(
			count = options.count,
			success = fun(res: ChooseImageSuccess) { resolve(res.tempFilePaths) },
			fail = fun(err: IMediaError) { reject(createUniCloudError(err.errMsg, ERROR_CODE["SYSTEM_ERROR"] as String)) }
		))
	})
	return UTSPromise<UniCloudChooseAndUploadFileResult>(fun(resolve, reject) {
		chosen.then(fun(paths: UTSArray<String>) {
		val uploads = paths.map { path ->
			client.uploadFile(UniCloudUploadFileOptions(
				filePath = path,
				cloudPath = generateRandomString() + "_" + path.substringAfterLast('/'),
				onUploadProgress = options.onUploadProgress
			))
		}
		UTSPromise.all(uploads).then({ results: UTSArray<UniCloudUploadFileResult> -> resolve(UniCloudChooseAndUploadFileResult(results)) }, { e: Any? -> reject(e) })
		}, { e: Any? -> reject(e) })
	})
}

/** A server-sent-events channel; the client only hands it out. */
open class SSEChannel
