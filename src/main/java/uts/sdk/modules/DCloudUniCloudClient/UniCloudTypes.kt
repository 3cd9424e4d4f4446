/*
 * Options, results and events of the cloud client's calls (function calls, uploads, temp URLs,
 * WebSocket, object import, local debug server), with the fields their callers read and write.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniCloudCallFunctionOptions(name: String, data: UTSJSONObject? = null, secretType: String? = null) : UTSObject() {
	var name: String = name
	var data: UTSJSONObject? = data
	/** "none", "request", "response" or "both"; null means none. */
	var secretType: String? = secretType
}

open class UniCloudCallFunctionResult<T>(result: T, requestId: String? = null) : UTSObject() {
	var result: T = result
	var requestId: String? = requestId
}

open class UniCloudUploadProgress(currentBytes: Number, totalBytes: Number) : UTSObject() {
	var currentBytes: Number = currentBytes
	var totalBytes: Number = totalBytes
}

open class UniCloudUploadFileOptions(filePath: String, cloudPath: String, cloudPathAsRealPath: Boolean? = null, onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = null) : UTSObject() {
	var filePath: String = filePath
	var cloudPath: String = cloudPath
	var cloudPathAsRealPath: Boolean? = cloudPathAsRealPath
	var onUploadProgress: ((UniCloudUploadProgress) -> Unit)? = onUploadProgress
}

open class UniCloudUploadFileResult(filePath: String, fileId: String) : UTSObject() {
	var filePath: String = filePath
	var fileId: String = fileId
}

open class UniCloudGetTempFileURLOptions(fileList: UTSArray<String>) : UTSObject() {
	var fileList: UTSArray<String> = fileList
}

open class UniCloudGetTempFileURLResultItem(fileID: String, tempFileURL: String) : UTSObject() {
	var fileID: String = fileID
	var tempFileURL: String = tempFileURL
}

open class UniCloudGetTempFileURLResult(fileList: UTSArray<UniCloudGetTempFileURLResultItem>) : UTSObject() {
	var fileList: UTSArray<UniCloudGetTempFileURLResultItem> = fileList
}

open class UniCloudConnectWebSocketOptions(name: String, query: UTSJSONObject? = null) : UTSObject() {
	var name: String = name
	var query: UTSJSONObject? = query
}

open class UniCloudImportObjectOptions : UTSObject()

/** type is "cloudfunction" or "clientdb"; content is the result or the UniCloudError. */
open class UniCloudResponseEvent(type: String, name: String, content: Any) : UTSObject() {
	var type: String = type
	var name: String = name
	var content: Any = content
}

open class UniCloudRefreshTokenEvent(token: String, tokenExpired: Number) : UTSObject() {
	var token: String = token
	var tokenExpired: Number = tokenExpired
}

/** port 0 means no local debug server was found. */
open class UniCloudLocalServerInfo(host: String, port: Number) : UTSObject() {
	var host: String = host
	var port: Number = port
}

/** type "cloud" (deployed functions) or "local" (the local debug server in server). */
open class UniCloudConnectInfo(type: String, server: UniCloudLocalServerInfo? = null) : UTSObject() {
	var type: String = type
	var server: UniCloudLocalServerInfo? = server
}

/** The local debug servers to try, in order, and their port; empty outside development. */
open class UniCloudDebuggerInfo(address: UTSArray<String>, servePort: Number) : UTSObject() {
	var address: UTSArray<String> = address
	var servePort: Number = servePort
}
