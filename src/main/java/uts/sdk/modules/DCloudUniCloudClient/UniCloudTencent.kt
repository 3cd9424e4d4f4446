/*
 * Implements the uniCloud client against Tencent's cloud backend, where every call is a JSON POST
 * to the tcb-api endpoint for the configured space. Requests pass through two layers: _requestL1
 * first awaits an access token from the OAuth helper and adds it to the payload. _requestL0 then
 * stamps action, sequence id and environment fields, and turns HTTP or service errors into
 * rejected UniCloudError promises. callFunction, the upload metadata lookup and getTempFileURL all
 * build on _requestL1 and unwrap the response's data object, while uploadFile then posts the file
 * itself to the returned storage URL. The Store is shared by the OAuth helper and the request
 * layer, which clears its access token when the service reports it disabled.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * uniCloud Tencent 实现
 */
open class UniCloudTencent : BaseUniCloud {
	/**
	 * Created per space id and handed to OAuth; the request layer reads the trace value from it
	 * and can reset the access token.
	 */
	private val _store: Store;
	private val _oauth: OAuth
	/**
	 * Holds only provider and spaceId copied from the init options; spaceId serves both as the env
	 * query parameter and as the env body field.
	 */
	override lateinit var config: UniCloudInitOptions

	constructor(options: UniCloudInitOptions) {
		this.config = UniCloudInitOptions(
			provider = options.provider,
			spaceId = options.spaceId
		)
		// The store must be built before OAuth, because OAuth receives it in its props.
		this._store = Store(options.spaceId)
		this._oauth = OAuth(
			OAuthProps(
				options.spaceId,
				this._store
			)
		)
	}

	// 对应开发中的各个请求头

	private fun _requestL0(action: String, data: UTSJSONObject): UTSPromise<UTSJSONObject> {
		// The caller's data object is changed in place: action, seqId, dataVersion and env are
		// added to it, and that same object is what gets posted.
		val tcbTrace = this._store.getTcbTrace();
		// One random seqId goes into both the X-Seqid header and the body, so the two can be
		// matched.
		val seqId = generateRandomString();
		val headers = UTSJSONObject(
			mapOf(
				"content-type" to "application/json",
				"X-SDK-Version" to "1.3.5",
				"X-Seqid" to seqId,
			)
		);
		data.set("action", action);
		data.set("seqId", seqId);
		data.set("dataVersion", "2019-08-16");
		data.set("env", this.config.spaceId);


		// The trace header is sent only when the store returns a non-null, non-empty value.
		if (tcbTrace != null && tcbTrace != "") {
			headers.set("X-TCB-Trace", tcbTrace);
		}

		val requsetOptions = RequestOptions<UTSJSONObject>(
			url = "https://tcb-api.tencentcloudapi.com/web?env=" + this.config.spaceId,
			data = data,
			header = headers,
			method = "POST",
			dataType = "json"
		)

		// Resolution order: status 400 or above rejects with NETWORK_ERROR and the whole body as
		// message; otherwise any code field in the body rejects with that code; only a body
		// without code resolves.
		return UTSPromise<UTSJSONObject> { resolve, reject ->
			requsetOptions.success = fun(options : RequestSuccess<UTSJSONObject>){
				val res = options.data as UTSJSONObject
				// Defaults to an empty string so the error details always carry a requestId key.
				var requestId: String = (res.get("requestId") ?: "") as String;

				if (options.statusCode >= 400) {
					reject(
						createUniCloudError(
							JSON.stringify(res),
							ERROR_CODE.get("NETWORK_ERROR") as String,
							UTSJSONObject(
								mapOf(
									"requestId" to requestId
								)
							)
						)
					);
				} else if (res.get("code") != null) {
					// 清空本地 token 信息
					if (res.get("code") == "ACCESS_TOKEN_DISABLED") {
						// The call is still rejected after the reset; it is not retried here.
						this._store.resetAccessToken();
					}

					reject(
						createUniCloudError(
							formatErrorMessage(res.get("message") as String),
							res.get("code") as String,
							UTSJSONObject(
								mapOf(
									"requestId" to requestId
								)
							)
						)
					);
				} else {
					resolve(res);
				}
			}
			requsetOptions.fail = fun(options : RequestFail){
				// Reached when no HTTP response arrives; the network layer's errMsg becomes the
				// message under NETWORK_ERROR.
				reject(createUniCloudError(options.errMsg, ERROR_CODE.get("NETWORK_ERROR") as String));
			}
			// The type and class name let the listener parse the body as UTSJSONObject, which the
			// success handler then casts to.
			val type: Type = UTSAndroid.getGenericType<UTSJSONObject>()
			val clzName: String = UTSAndroid.getGenericClassName<UTSJSONObject>()
			NetworkManager.getInstance().request(requsetOptions, RequestNetworkListener(requsetOptions, type, clzName));
		}
	}

	private fun _requestL1(action: String, data: UTSJSONObject = UTSJSONObject()): UTSPromise<UTSJSONObject> {
		// The token await must finish before _requestL0 runs, so a failed token fetch rejects the
		// call without sending anything; the block returns _requestL0's promise, which the outer
		// promise follows.
		return wrapUTSPromise(suspend {
			val token = await(this._oauth.getAccessToken())
			data.set("access_token", token.accessToken);
			this._requestL0(
				action,
				data
			)
		}) as UTSPromise<UTSJSONObject>
	}

	override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
		val name = options.name
		var data = options.data ?: UTSJSONObject()
		// The caller's data is sent as a JSON string, for example {"a":1} becomes request_data
		// "{\"a\":1}", and response_data comes back as a string that is parsed again.
		return this._requestL1(
			action = "functions.invokeFunction",
			data = UTSJSONObject(
				mapOf(
					"function_name" to name,
					"request_data" to JSON.stringify(
						data
					)
				)
			)
		)
			.then(fun(
			res
		): UniCloudCallFunctionResult<UTSJSONObject> {
			var requestId = ""
			if (res.get("requestId") != null) {
				requestId = res.get("requestId") as String
			}
			// Three outcomes: data with response_data gives the parsed result, data without it
			// gives an empty object, and no data throws with message and code defaulting to
			// SYSTEM_ERROR.
			if (res.get("data") != null) {
				val responseData = res.get("data") as UTSJSONObject
				if (responseData.get("response_data") != null) {
					val jsonString = responseData.get("response_data") as String
					return UniCloudCallFunctionResult<UTSJSONObject>(
						result = JSON.parseType<UTSJSONObject>(jsonString)!!,
						requestId = requestId
					)
				}
				return UniCloudCallFunctionResult<UTSJSONObject>(
					result = UTSJSONObject(),
					requestId = requestId
				)
			}

			var message = ERROR_MESSAGE.get("SYSTEM_ERROR") as String
			if (res.get("message") != null) {
				message = res.get("message") as String
			}

			var code = ERROR_CODE.get("SYSTEM_ERROR") as String
			if (res.get("code") != null) {
				code = res.get("code") as String
			}

			throw createUniCloudError(message, code, UTSJSONObject(
				mapOf(
					"requestId" to requestId
				)
			))
		})
	}

	private fun _getUploadMetadata(cloudPath: String): UTSPromise<UTSJSONObject> {
		return this._requestL1(
			action = "storage.getUploadMetadata",
			data = UTSJSONObject(
				mapOf(
					"path" to cloudPath
				)
			)
		)
			.then(fun(
			res
		): UTSJSONObject {
			// Returns the inner data object itself, with the outer requestId copied onto it.
			val data = res.get("data") as UTSJSONObject
			data.set(
				"requestId",
				res.get("requestId")
			)
			return data
		})
	}

	override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
		val filePath = options.filePath
		val cloudPath = options.cloudPath
		val onUploadProgress = options.onUploadProgress

		// Two phases: fetch upload metadata through the API, then POST the file directly to the
		// storage URL it returns.
		return this._getUploadMetadata(cloudPath)
			.then(fun(
				metadata
			): UTSPromise<UniCloudUploadFileResult> {
				val url = metadata.get("url") as String
				val authorization = metadata.get("authorization")
				val token = metadata.get("token")
				val fileId = metadata.get("fileId")
				val cosFileId = metadata.get("cosFileId")
				val seqId = generateRandomString()

				// The object key is the cloudPath; signature, security token and COS file id all
				// come from the metadata.
				val formData = UTSJSONObject(
					mapOf(
						"key" to options.cloudPath,
						"signature" to authorization,
						"x-cos-meta-fileid" to cosFileId,
						"success_action_status" to "201",
						"x-cos-security-token" to token,
						"seqId" to seqId
					)
				);
				return UTSPromise<UniCloudUploadFileResult> { resolve, reject ->
					val task  = uni_uploadFile(
						 UploadFileOptions(
							 url = url,
							 filePath = filePath,
							 header = UTSJSONObject(
								 mapOf(
									 "X-Seqid" to seqId
								 )
							 ),
							 formData = formData,
							 success = fun (options: UploadFileSuccess){
								 // Only exactly 201 counts as success, matching the
								 // success_action_status sent in the form; any other status, e.g.
								 // 200, rejects with UPLOAD_FAILED and the body text.
								 if (!numberEquals(options.statusCode, 201)) {
									 reject(
										 createUniCloudError(
											 "STORAGE_REQUEST_FAIL: " + options.data,
											 ERROR_CODE.get("UPLOAD_FAILED") as String
										 )
									 );
								 } else {
									 resolve(UniCloudUploadFileResult(
										 filePath = filePath,
										 fileId = fileId as String
									 ));
								 }
							 },
							fail = fun(error: UploadFileFail){
								reject(createUniCloudError(error.errMsg, ERROR_CODE.get("UPLOAD_FAILED") as String))
							}
					))

					// The progress hook is attached only when a callback was given, mapping
					// totalBytesSent to currentBytes and totalBytesExpectedToSend to totalBytes.
					if(onUploadProgress != null){
						task!!.onProgressUpdate(fun(options:OnProgressUpdateResult){
							onUploadProgress.invoke(UniCloudUploadProgress(
								currentBytes = options.totalBytesSent,
								totalBytes = options.totalBytesExpectedToSend
							))
						})
					}
				}
			}) as UTSPromise<UniCloudUploadFileResult>
	}

	override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
		val _options = UTSArray<UTSJSONObject>();
		// Each id is wrapped as {fileid: id}, so two ids produce a two-element file_list.
		for(i in 0 until options.fileList.length.toInt()){
			_options.push(
				UTSJSONObject(
					mapOf(
						"fileid" to options.fileList.get(i)
					)
				)
			)
		}

		return this._requestL1(
			action = "storage.batchGetDownloadUrl",
			data = UTSJSONObject(
				mapOf(
					"file_list" to _options
				)
			)
		)
			.then(fun(
				res
			): UniCloudGetTempFileURLResult {
				// Built up front with the whole response as its message, and thrown if either data
				// or download_list is missing.
				val e = createUniCloudError(
					JSON.stringify(res),
					ERROR_CODE["SYSTEM_ERROR"] as String
				)
				if (res.get("data") == null) {
					throw e
				}
				val data = res.get("data") as UTSJSONObject
				if (
					data.get("download_list") == null
				) {
					throw e
				}

				var response = UniCloudGetTempFileURLResult(
					fileList = UTSArray<UniCloudGetTempFileURLResultItem>()
				);

				// Output items keep the order of download_list.
				for (index in 0 until (data.get("download_list") as UTSArray<UTSJSONObject>).length.toInt()) {
					val item = (data.get("download_list") as UTSArray<UTSJSONObject> )[index]
					response.fileList.push(
						UniCloudGetTempFileURLResultItem(
							fileID = (item.get("fileID") as String),
							tempFileURL = (item.get("tempFileURL") as String)
						)
					);
				}

				return response
			});
	}

	@Throws(UniCloudError::class)
	override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask{
		// Always throws, so callers get no SocketTask from this provider.
		throw createUniCloudError("Tencent does not support connectWebSocket API", ERROR_CODE["SYSTEM_ERROR"] as String);
	}

}
