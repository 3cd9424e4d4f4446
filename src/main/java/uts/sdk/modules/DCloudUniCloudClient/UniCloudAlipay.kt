/*
 * Implements a uniCloud client for an Alipay-hosted cloud space, with calls to cloud functions,
 * file uploads, temporary download URLs and WebSocket connections. Each HTTP call is built as an
 * object holding method, pathname, search, headers and body. That object passes through _requestL1
 * to _requestL0, which adds tracing headers, signs the request with HMAC-SHA256 through
 * _getAuthorization and sends it with uni request. Uploads take two round trips: first a signed
 * request for the upload URL and form fields, then a form post of the file. WebSocket connections
 * carry their signature in the URL query instead, and all signing reads accessKey and secretKey
 * from config.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.connectSocket as uni_connectSocket
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp

import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

open class UniCloudAlipay(options: UniCloudInitOptions) : BaseUniCloud() {
	/**
	 * Rebuilt in init from the constructor options, so every later method reads the resolved
	 * endpoints rather than the caller's nulls.
	 */
	override lateinit var config: UniCloudInitOptions
	
	init {
		val provider = options.provider
		val spaceId = options.spaceId
		val spaceAppId = options.spaceAppId
		val accessKey = options.accessKey
		val secretKey = options.secretKey
		// When endpoint or wsEndpoint is absent, a default host is built from spaceId; all other
		// fields are copied unchanged.
		val endpoint = if (options.endpoint != null) options.endpoint!! else "https://" + spaceId + ".api-hz.cloudbasefunction.cn"
		val wsEndpoint = if (options.wsEndpoint != null) options.wsEndpoint!! else "wss://" + spaceId + ".api-hz.cloudbasefunction.cn"
		config = UniCloudInitOptions(provider = provider, spaceId = spaceId, spaceAppId = spaceAppId, accessKey = accessKey, secretKey = secretKey, endpoint = endpoint, wsEndpoint = wsEndpoint)
	}

    /**
     * Builds the Authorization header: a canonical request string is hashed with sha256, wrapped
     * with the algorithm name and timestamp, then signed with HMAC-SHA256 using secretKey. For
     * headers {b:"1", a:"2", x-trace-id:"t"}, the signed names are "a;b" and the header lines are
     * "a:2\nb:1".
     */
    private fun _getAuthorization (
        method: String, pathname: String, search: String, headers: UTSJSONObject, body: String, timestamp: Number
    ): String {
        // 不参与签名的请求头
		val blackHeaderKeys: UTSArray<String> = _uA(
            "x-alipay-cloud-mode",
            "x-alipay-source",
            "x-request-id",
            "x-alipay-callid",
            "x-trace-id"
        )
        val headerKeys = UTSArray<String>()
        val headersStr = UTSArray<String>()
        // The callback receives value before key, and blacklisted headers are still sent, only
        // left out of the signature.
        headers.toMap().forEach(fun (value, key) {
            if (!blackHeaderKeys.includes(key)) {
                headerKeys.push(key)
            }
        })

        // Sorting fixes the header order, so the signed string does not depend on the order in
        // which headers were inserted.
        headerKeys.sort()
        headerKeys.forEach(fun (name) {
            headersStr.push(name + ":" + headers[name].toString(10))
        })
        val headerKeysStr: String = headerKeys.join(";");
        // A search of "?post_url" enters the canonical string as "post_url"; the body enters only
        // as its own sha256 hash.
        val hashedRequestPayload = sha256(method.toUpperCase() + "\n"
                + pathname + "\n"
                + search.replace(UTSRegExp("^\\?", ""), "") + "\n"
                + headersStr.join("\n") + "\n\n"
                + headerKeysStr + "\n"
                + sha256(body) + "\n"
		)
        val hashedString = "HMAC-SHA256\n" + timestamp.toString(10) + "\n" + hashedRequestPayload + "\n"
		// The non-null assertions throw if accessKey or secretKey was not configured.
		val signature = hmacSha256(hashedString, config.secretKey!!)
        val authorization = "HMAC-SHA256 Credential=" + config.accessKey!! + ", SignedHeaders=" + headerKeysStr + ", Signature=" + signature
        return authorization
	}

	/**
	 * Sends one signed request and turns the reply into a promise of {success, result, requestId},
	 * or of a uniCloud error.
	 */
	private fun _requestL0 (options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        val method = options.get("method") as String
        val pathname = options.get("pathname") as String
        val search = options.get("search") as String
        val requestHeaders = options.get("headers") as UTSJSONObject
        val body = options.get("body") as String
        // The same timestamp goes into x-client-timestamp and into the signature, so both must
        // come from this one value.
        val timestamp: Number = Date.now()
        val reqId: String = generateUUID()
        val customHeader: UTSJSONObject = _uO(
            "x-from-app-id" to config.spaceAppId,
            "x-from-env-id" to config.spaceId,
            "x-to-env-id" to config.spaceId,
            "x-from-instance-id" to (timestamp + ""),
            "x-client-timestamp" to (timestamp + ""),
            "x-from-function-name" to (if (requestHeaders.get("x-to-function-name") != null) {
                requestHeaders.get("x-to-function-name")
            } else {
                ""
            }),
            "x-alipay-source" to "client",
            "x-request-id" to reqId,
            "x-alipay-callid" to reqId,
            "x-trace-id" to reqId
        )
        // Caller headers are merged after the defaults, so a caller header with the same name
        // replaces the default value.
        requestHeaders.toMap().forEach(fun (value, key) {
            customHeader.set(key, value)
        })
        // Signing must follow the merge, because it signs every non-blacklisted header in
        // customHeader; content-type is set later and so stays out of the signature.
        customHeader.set("Authorization", _getAuthorization(
            method,
            pathname,
            search,
            customHeader,
            body,
            timestamp
        ))
		val url = config.endpoint + pathname + search
        return UTSPromise<UTSJSONObject> { resolve, reject -> 
            customHeader.set("content-type", "application/json")
			uni_request<Any?>(RequestOptions<Any?>(url = url, data = body, header = customHeader, method = method, dataType = "json", success = fun (res) {
                    // The casts assume the JSON-parsed body and the response headers are both
                    // objects.
                    val resData: UTSJSONObject = res.data as UTSJSONObject
                    val headers: UTSJSONObject = res.header as UTSJSONObject
                    val statusCode = res.statusCode
                    val requestId: String = (if (headers.get("x-request-id") != null) {
                        headers.get("x-request-id")
                    } else {
                        ""
                    }) as String
                    // A reply without a status code is treated as a network error, tagged with any
                    // x-request-id found.
                    if (statusCode == null) {
                        reject(createUniCloudError(
                            ERROR_MESSAGE["NETWORK_ERROR"] as String,
                            ERROR_CODE["NETWORK_ERROR"] as String,
                            _uO("requestId" to requestId)
                        ))
                        return
                    }
                    // The error code falls back from code to errCode and then to SYSTEM_ERROR; the
                    // message falls back from message to errMsg and then to the SYSTEM_ERROR text.
                    if (statusCode >= 400) {
                        val code: Any? = if (resData["code"] == null) {
                            resData["errCode"]
                        } else {
                            resData["code"]
                        }
                        val message: Any? = if (resData["message"] == null) {
                            resData["errMsg"]
                        } else {
                            resData.get("message")
                        }
                        reject(createUniCloudError(
                            if (message != null) { message as String } else { ERROR_MESSAGE["SYSTEM_ERROR"] as String },
                            if (code != null) { code } else { ERROR_CODE["SYSTEM_ERROR"]!! },
                            _uO("requestId" to requestId)
                        ))
                    }
                    resolve(_uO(
                        "success" to true,
                        "result" to resData,
                        "requestId" to requestId
                    ))
                }, fail = fun (err) {
                    // A transport failure maps to NETWORK_ERROR and keeps the platform's errMsg.
                    reject(createUniCloudError(code = ERROR_CODE["NETWORK_ERROR"] as String, message = err.errMsg))
                }
		))
        }
	}

    /**
     * Every caller goes through this layer, which currently forwards to _requestL0 unchanged.
     */
    private fun _requestL1 (options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return _requestL0(options)
    }

    /* 调用云函数 */
    override fun callFunction (options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        val name = options.name
        // Missing data becomes an empty object, so the body sent is "{}".
        val data: UTSJSONObject = if (options.data == null) {
            _uO()
        } else {
            options.data!!
        }
		// The target function is named only by the x-to-function-name header; _requestL0 also
		// copies it into x-from-function-name.
		return _requestL1(_uO(
			"method" to "POST",
			"pathname" to "/functions/invokeFunction",
			"search" to "",
			"headers" to _uO(
				"x-to-function-name" to name
			),
			"body" to JSON.stringify(data)
        )).then(fun (res): UniCloudCallFunctionResult<UTSJSONObject> {
            // The whole response body becomes the call result.
            val data: UTSJSONObject = res.get("result") as UTSJSONObject
            val requestId: String = res.get("requestId") as String
            return UniCloudCallFunctionResult<UTSJSONObject>(
                result = data,
                requestId = requestId
            )
        })
    }

    /* 上传文件 */
    private fun _getOSSUploadOptionsFromPath (options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        // The leading slash is removed and one is added back, so "a/b.png" and "/a/b.png" both
        // request "/a/b.png". The expiry is one minute after now, sent as a string.
        return _requestL1(_uO(
            "method" to "GET",
            "pathname" to "/" + (options.get("cloudPath") as String).replace(UTSRegExp("^\\/", ""), ""),
            "search" to "?post_url",
            "headers" to _uO(
                "x-alipay-cloud-mode" to "oss",
                "x-data-api-type" to "oss",
                "x-expire-timestamp" to (Date.now() + 60000 + "")
            ),
            "body" to ""
        )).then(fun (res): UTSJSONObject {
            // Unwraps result.data, which uploadFile expects to hold file_id, upload_url and
            // form_data.
            return (res.get("result") as UTSJSONObject)
            .get("data") as UTSJSONObject
        })
    }
    
    /**
     * Posts the local file to the given URL with the form fields and resolves with an empty object
     * on any status below 400.
     */
    private fun _uploadFileToOSS (options: AlipayUploadToOssOptions): UTSPromise<UTSJSONObject> {
        val url = options.url
        val formData = options.formData
        val filePath = options.filePath
        val onUploadProgress = options.onUploadProgress
        return UTSPromise<UTSJSONObject> { resolve, reject -> 
            val task = uni_uploadFile(UploadFileOptions(
                url = url,
                filePath = filePath,
                formData = formData,
                success = fun (res) {
                    if (res.statusCode < 400) {
                        resolve(_uO())
                    } else {
                        reject(
                            createUniCloudError(
                                code = ERROR_CODE["UPLOAD_FAILED"] as String,
                                message = if(UTSAndroid.`typeof`(res.data) == "string"){ res.data as String } else { "file upload failed" }
                            )
                        )
                    }
                },
                fail = fun (err) {
                    reject(createUniCloudError(code = ERROR_CODE["UPLOAD_FAILED"] as String, message = err.errMsg))
                }
            ))
            // Progress reporting is attached after the task starts and relies on uploadFile
            // returning a non-null task.
            if (onUploadProgress != null) {
                task!!.onProgressUpdate(fun (ev) {
					onUploadProgress.invoke(UniCloudUploadProgress(currentBytes = ev.totalBytesSent, totalBytes = ev.totalBytesExpectedToSend))
                })
            }
        }
    }

    override fun uploadFile (options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        // Throws at once if filePath is null, before any request is made.
        val filePath: String = options.filePath!!
        val cloudPath: String = options.cloudPath.trim().toString()
        val onUploadProgress = options.onUploadProgress
        val data = _uO(
            "cloudPath" to cloudPath
        )
        // Written by the first step and read by the final step, because the second step's result
        // carries no file id.
        var fileId: String = ""
        // 获取 OSS 上传参数
        return this._getOSSUploadOptionsFromPath(data).then(fun (res): UTSPromise<UTSJSONObject> {
            fileId = res.get("file_id") as String
            val uploadUrl: String = res.get("upload_url") as String
            val formDataArray: UTSArray<UTSJSONObject> = res.get("form_data") as UTSArray<UTSJSONObject>
            val formData = _uO()
            // Flattens [{key:"policy", value:"p"}] into {policy:"p"}; for a repeated key, the
            // later value wins.
            formDataArray.forEach(fun (value) {
                val key = value.get("key") as String
				val _value = value.get("value") as String
                formData.set(key, _value)
            })
            val uploadOptions = AlipayUploadToOssOptions(url = uploadUrl, formData = formData, filePath = filePath)
            if (onUploadProgress != null) {
                uploadOptions.onUploadProgress = onUploadProgress
            }
            // Returning the upload promise makes the next then wait for the file post to finish.
            return this._uploadFileToOSS(uploadOptions)
        }).then(fun (): UniCloudUploadFileResult {
            return UniCloudUploadFileResult(
                filePath = filePath,
                fileId = fileId
            )
        })
    }
    /* 获取文件地址 */
    private fun _fileIDToCloudPath (fileID: String): String {
        val noCloudPrefixStr: String = fileID.trim().replace(UTSRegExp("^cloud:\\/\\/", ""), "")
        val index: Number = noCloudPrefixStr.indexOf("/")
        // An index of -1 (no slash) or 0 (empty space id) is rejected.
        if (index <= 0) {
            throw createUniCloudError(
                code = ERROR_CODE["INVALID_PARAM"] as String,
                message = "Invalid fileID: " + fileID
            )
        }
        val spaceId: String = noCloudPrefixStr.substring(0, index)
        val cloudPath: String = noCloudPrefixStr.substring(index + 1)
        // A fileID from a different space is rejected. The error is thrown, not returned as a
        // rejected promise.
        if (spaceId != config.spaceId) {
            throw createUniCloudError(
                code = ERROR_CODE["INVALID_PARAM"] as String,
                message = "Invalid fileID: " + fileID
            )
        }
        return cloudPath
    }

    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        // An invalid fileID throws while mapping, before any request is sent; each entry asks for
        // a URL valid for 600.
        val fileList: UTSArray<UTSJSONObject> = options.fileList.map(fun (fileID): UTSJSONObject {
            return _uO(
                "file_id" to this._fileIDToCloudPath(fileID),
                "expire" to 600 // 10分钟
            )
        })
        // All files are resolved in one POST whose body is {"file_list": [...]}.
        return _requestL1(_uO(
            "method" to "POST",
            "pathname" to "/",
            "search" to "?download_url",
            "headers" to _uO(
                "x-alipay-cloud-mode" to "oss",
                "x-data-api-type" to "oss",
                "x-expire-timestamp" to (Date.now() + 60000)
            ),
            "body" to JSON.stringify(_uO(
                "file_list" to fileList
            ))
        )).then(fun (res): UniCloudGetTempFileURLResult {
            // Each response item gives fileID as the caller passed it (same place in the list) and
            // tempFileURL from its download_url.
            return UniCloudGetTempFileURLResult(
                (((res.get("result") as UTSJSONObject)
                    .get("data") as UTSJSONObject)
                    .get("file_list") as UTSArray<UTSJSONObject>)
                    .map<UniCloudGetTempFileURLResultItem>(fun (item, index): UniCloudGetTempFileURLResultItem {
                        return UniCloudGetTempFileURLResultItem(
                            fileID = options.fileList[index],
                            tempFileURL = item.get("download_url") as String
                        )
                    })
            )
        })
    }
    /* WebSocket 通信 */
    private fun _getWebSocketURL (name: String, query: UTSJSONObject?): String {
        // Builds a signed WebSocket URL. Its signature covers the path, the known parameters and
        // the host, and is appended after the query.
        val query: UTSJSONObject = query ?: _uO()
        val wsmSvrPath: String = "/ws/function/$name"
        val host: String? = this.config.wsEndpoint?.replace(UTSRegExp("^ws(s)?:\\/\\/", ""), "")
        // 根据文档组织参数
        val keysInOrder: UTSArray<String> = _uA<String>(
            "accessKeyId",
            "authorization",
            "signatureNonce",
            "timestamp"
        )
        val qsParams: UTSJSONObject = _uO(
                    "accessKeyId" to config.accessKey!!,
                    "signatureNonce" to generateUUID(),
                    "timestamp" to "" + Date.now().toString(10)
                )
        // Later sources win, so a caller query key named accessKeyId, signatureNonce or timestamp
        // is replaced by the generated value.
        val allParams: UTSJSONObject = io.dcloud.uts.Object.assign(_uO(), query, qsParams) as UTSJSONObject
        // 签名
        // 对参数名进行字典序排序
        val sortedKeys: UTSArray<String> = keysInOrder.sort()
        val QueryString: UTSArray<String> = sortedKeys.map<String>(fun (key: String): String {
                    return if (allParams[key] != null) {
                        key + '=' + (allParams[key] as String)
                    } else {
                        ""
                    }
                }).filter(fun (it: String): kotlin.Boolean {
                    return it != ""
                })
        // The string to sign is "HMAC-SHA256" on one line, followed by the sha256 of the path, the
        // query string and "host:<host>" joined by newlines.
        val toBeHash = _uA<String>(
            "HMAC-SHA256",
            sha256(_uA<String?>(wsmSvrPath, QueryString.join("&"), "host:" + host).join("\n"))
        )
        val signature = hmacSha256(toBeHash.join("\n"), config.secretKey!!)
        val rawSearch: UTSArray<String> = UTSArray<String>()
        // Every merged parameter appears in the URL with its value percent-encoded, and each value
        // is cast to String.
        resolveUTSKeyIterator(allParams).forEach(fun (key) {
            rawSearch.push(key)
        })
        val queryStr: String = rawSearch.map(fun (key): String {
                val value: String = allParams[key] as String
                return "$key=" + encodeURIComponent(value)
            }).join("&")
        return this.config.wsEndpoint!! + wsmSvrPath + '?' + queryStr + "&signature=" + signature
    }
	
	override fun connectWebSocket (options: UniCloudConnectWebSocketOptions): SocketTask  {
		val url = _getWebSocketURL(options.name, options.query)
		// The socket is opened with an empty complete callback, and the platform's task is
		// returned for the caller to manage.
		return uni_connectSocket(ConnectSocketOptions(url = url, complete = fun (res) {}))
	}
}
