/*
 * The provider client every space goes through, and the client used when no provider is set,
 * whose calls fail because no service space is linked. The upload option holders carry one OSS
 * form post.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * Contract for every provider client: the options it was built with, plus function calls, file
 * upload and temp URL lookup, which return promises, and connectWebSocket, which returns its task
 * directly.
 */
abstract class BaseUniCloud {
	abstract var config: UniCloudInitOptions
	abstract fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>
	abstract fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult>
	abstract fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult>
	abstract fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask
}

/**
 * Builds a new SYSTEM_ERROR UniCloudError on each call, which every DummyUniCloud method fails
 * with.
 */
private fun noSpaceError(): UniCloudError = createUniCloudError(
	"No uniCloud service space is linked",
	ERROR_CODE["SYSTEM_ERROR"] as String
)

/**
 * Keeps the options as config, but each promise method rejects at once. connectWebSocket has no
 * promise to reject, so it throws synchronously, and callers must catch there rather than wait for
 * a rejection.
 */
open class DummyUniCloud(options: UniCloudInitOptions) : BaseUniCloud() {
	override var config: UniCloudInitOptions = options
	override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> = UTSPromise.reject(noSpaceError())
	override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> = UTSPromise.reject(noSpaceError())
	override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> = UTSPromise.reject(noSpaceError())
	override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask = throw noSpaceError()
}

/**
 * Holds one form-post upload: the target url, the extra form fields, the name of the file field,
 * the local file path, and an optional progress callback.
 */
open class UploadToOssOptions(url: String, formData: UTSJSONObject, name: String, filePath: String, onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = null) {
	var url: String = url
	var formData: UTSJSONObject = formData
	var name: String = name
	var filePath: String = filePath
	var onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = onUploadProgress
}

/**
 * Same fields as UploadToOssOptions except the file field name, which this form has no field for.
 */
open class AlipayUploadToOssOptions(url: String, formData: UTSJSONObject, filePath: String, onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = null) {
	var url: String = url
	var formData: UTSJSONObject = formData
	var filePath: String = filePath
	var onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = onUploadProgress
}
