/*
 * Implements the uniCloud client for the Aliyun provider, where every call is a signed JSON POST
 * to the endpoint's "/client" path. The body carries method, params, spaceId, a timestamp and,
 * once obtained, an access token. _requestL0 builds, signs and sends one request and turns the
 * reply into a result object or a UniCloudError. _requestL1 first makes sure a token exists, using
 * an anonymous authorize call run through a PromiseHub, and retries once with a fresh token when
 * the server rejects the old one. callFunction and the upload steps go through _requestL1, and all
 * of them share the single _accessToken field.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.toString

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
import uts.sdk.modules.DCloudUniNetwork.UploadTask
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

open class UniCloudAliyun(options: UniCloudInitOptions) : BaseUniCloud() {

    /**
     * Provider, spaceId and clientSecret are copied from the options, and endpoint falls back to a
     * fixed default when it is null; _getSign force-unwraps clientSecret, so it must be set before
     * the first request.
     */
    override var config: UniCloudInitOptions = UniCloudInitOptions(
        provider = options.provider,
        spaceId = options.spaceId,
        clientSecret = options.clientSecret,
        endpoint = options.endpoint ?: "https://api.next.bspapp.com"
    )

    /**
     * An empty string means no token is held, which is all that getHasAccessToken checks.
     */
    private var _accessToken: String = ""

    /**
     * Token fetches go through this hub rather than calling _getAccessToken directly, both for the
     * first fetch in _requestL1 and for the refresh after an invalid-token error.
     */
    private val _getAccessTokenHub = PromiseHub<String>({
        this._getAccessToken()
    }, PROMISE_RETRY_RULE.NOT_PENDING)

    public fun getHasAccessToken(): Boolean {
        return _accessToken != ""
    }

    private fun _setAccessToken(accessToken: String) {
        this._accessToken = accessToken
    }

    // Sorts the fields by key, joins them as key=value with "&" and signs the result with HMAC-MD5
    private fun _getSign(data: UTSJSONObject): String {
        // For example, {method: "m", spaceId: "s", timestamp: 5} becomes the string
        // "method=m&spaceId=s&timestamp=5" before hashing.
        var array: UTSArray<UTSArray<Any>> = UTSArray<UTSArray<Any>>()
        var jobj = data.toMap()
        jobj.forEach({ v: Any?, k: String ->
            array.push(_uA(k, v as Any))
        })
        // Pairs are ordered by key string alone, and every value is rendered with toString; params
        // is already a JSON string, so it is signed as that text.
        var sign = array.sort({ a: UTSArray<Any>, b: UTSArray<Any> ->
            var _a: String = a[0] as String
            var _b: String = b[0] as String
            if (_a == _b) 0 else if (_a.compareTo(_b) > 0) 1 else -1
        }).map({ item ->
            item[0].toString(10) + "=" + item[1].toString(10)
        }).join("&")
        // The secret keys the HMAC, and the server is expected to recompute the same string from
        // the same fields.
        return hmacMd5(sign, this.config.clientSecret!!)
    }

    /**
     * Sends one signed request without any token handling, resolving to {success, result,
     * requestId} or rejecting with a UniCloudError.
     */
    private fun _requestL0(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        var method: Any? = options["method"]
        var params: Any? = options["params"]
        var spaceId = this.config.spaceId
        // Date.now() gives the timestamp in milliseconds, and it is part of the signed string.
        var requestData: UTSJSONObject = _uO(
            "method" to method,
            "params" to params,
            "spaceId" to spaceId,
            "timestamp" to Date.now()
        )
        var headers: UTSJSONObject = _uO()
        headers["Content-Type"] = "application/json"
        // The token goes into both the body and a header before signing, so the signature covers
        // it.
        if (this.getHasAccessToken()) {
            requestData["token"] = this._accessToken
            headers["x-basement-token"] = this._accessToken
        }
        // The signature must be computed last, after every body field is set, or the server's
        // check would see different fields.
        headers["x-serverless-sign"] = this._getSign(requestData)
        var promise: UTSPromise<UTSJSONObject> = UTSPromise<UTSJSONObject>({ _resolve, _reject ->
            var requestOptions = RequestOptions<Any>(url = this.config.endpoint + "/client", data = requestData, header = headers, method = "POST", dataType = "json", success = success@{ res2: RequestSuccess<Any> ->
                var data = res2.data as UTSJSONObject
                // The request id comes from the body's header object when present, otherwise from
                // the response's "request-id" header, otherwise "".
                var requestId: String = (if (data["header"] == null) "" else ((data["header"] as UTSJSONObject)["x-serverless-request-id"] ?: "")) as String
                if (requestId == "") {
                    var resHeader = res2.header as UTSJSONObject
                    requestId = (if (null == resHeader["request-id"]) "" else resHeader["request-id"]) as String
                }
                // This generic NETWORK_ERROR is only used for an error status that comes with no
                // error body.
                var e: UniCloudError = createUniCloudError(
                    message = ERROR_MESSAGE["NETWORK_ERROR"] as String,
                    code = ERROR_CODE["NETWORK_ERROR"] as String,
                    options = _uO("requestId" to requestId)
                )
                // An error object in the body wins over the status code; its message falls back to
                // the NETWORK_ERROR message, and its code is passed through as given.
                if (data["error"] != null) {
                    var err = data["error"] as UTSJSONObject
                    _reject(createUniCloudError(
                        message = (if (err["message"] == null) ERROR_MESSAGE["NETWORK_ERROR"] else err["message"]) as String,
                        code = (err["code"] as String),
                        options = _uO("requestId" to requestId)
                    ))
                    return@success
                }
                // Any status of 400 or more without an error body rejects with the generic error
                // built above.
                if (res2.statusCode >= 400) {
                    _reject(e)
                    return@success
                }
                // A missing data field resolves as an empty result object rather than null.
                _resolve(_uO(
                    "success" to true,
                    "result" to (if (data["data"] == null) _uO() else (data["data"] as UTSJSONObject)),
                    "requestId" to requestId
                ))
            }, fail = { err: RequestFail ->
                _reject(createUniCloudError(
                    message = err.errMsg,
                    code = ERROR_CODE["NETWORK_ERROR"] as String
                ))
            })
            // Generic type details for Any are handed to the listener together with the request
            // options.
            var type: Type = UTSAndroid.getGenericType<Any>()
            var clzName = UTSAndroid.getGenericClassName<Any>()
            NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, clzName))
        })
        return promise
    }

    /**
     * Adds token handling to _requestL0, and the retried flag limits the invalid-token retry to
     * one attempt.
     */
    private fun _requestL1(options: UTSJSONObject, retried: Boolean = false): UTSPromise<UTSJSONObject> {
        var promise = UTSPromise.resolve<String>("")
        // A freshly fetched token is not refreshed again on an invalid-token error
        var canRetry = !retried
        // With no token, one is fetched first, and retry is turned off because a token that was
        // just issued is not refreshed again.
        if (!this.getHasAccessToken()) {
            canRetry = false
            promise = this._getAccessTokenHub.exec()
        }
        return (promise.then({ _: String ->
            _requestL0(options)
        }) as UTSPromise<UTSJSONObject>).then({ it: UTSJSONObject -> it }, { err: UniCloudError ->
            if ((err.code == "GATEWAY_INVALID_TOKEN" || err.code == "InvalidParameter.InvalidToken") && canRetry) {
                // Refreshes the token and calls again with retried = true. For example, an expired
                // token gives GATEWAY_INVALID_TOKEN, a new token is fetched, and the call is
                // repeated once; a second failure is thrown to the caller.
                this._getAccessTokenHub.exec().then({ _: String ->
                    _requestL1(options, retried = true)
                })
            } else {
                // Every other error, or an invalid-token error when retry is not allowed,
                // propagates unchanged.
                throw err
            }
        })
    }

    /**
     * Calls _requestL0 directly, because _requestL1 would itself try to fetch a token; params is a
     * JSON string, like every other call's params.
     */
    private fun _getAccessToken(): UTSPromise<String> {
        return this._requestL0(_uO(
            "method" to "serverless.auth.user.anonymousAuthorize",
            "params" to "{}"
        )).then({ res: UTSJSONObject ->
            var result = res["result"] as UTSJSONObject
            var accessToken = result["accessToken"] as String
            // The token is stored before the promise resolves, so requests chained after the hub
            // see it in getHasAccessToken.
            this._setAccessToken(accessToken)
            accessToken
        })
    }

    /**
     * Invokes a cloud function, sending the name and arguments as a JSON string in params; a null
     * data becomes an empty object.
     */
    public override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        var name: String = options.name
        var data = if (options.data == null) UTSJSONObject() else options.data as UTSJSONObject
        return _requestL1(_uO(
            "method" to "serverless.function.runtime.invoke",
            "params" to JSON.stringify(_uO(
                "functionTarget" to name,
                "functionArgs" to data
            ))
        )).then({ res: UTSJSONObject -> UniCloudCallFunctionResult<UTSJSONObject>(
            result = res["result"] as UTSJSONObject,
            requestId = res["requestId"] as String
        ) })
    }

    /**
     * Asks the server for the OSS upload credentials and target for the given filename or fileId.
     */
    private fun _getOSSUploadOptionsFromPath(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return _requestL1(_uO(
            "method" to "serverless.file.resource.generateProximalSign",
            "params" to JSON.stringify(options)
        ))
    }

    /**
     * Tells the server the upload finished; used only when no OSS callback URL was issued.
     */
    private fun _reportOSSUpload(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return _requestL1(_uO(
            "method" to "serverless.file.resource.report",
            "params" to JSON.stringify(options)
        ))
    }

    /**
     * Posts the file as multipart form data to OSS, resolving to an empty object on any status
     * below 400.
     */
    private fun _uploadFileToOSS(options: UploadToOssOptions): UTSPromise<UTSJSONObject> {
        var url = options.url
        var formData = options.formData
        var name = options.name
        var filePath = options.filePath
        var onUploadProgress = options.onUploadProgress
        return UTSPromise<UTSJSONObject>({ _resolve, _reject ->
            var header: UTSJSONObject = _uO()
            // Requests AES256 server-side encryption from OSS for the stored object.
            header["X-OSS-server-side-encrpytion"] = "AES256"
            var task: UploadTask? = uni_uploadFile(UploadFileOptions(
                url = url,
                filePath = filePath,
                name = name,
                header = header,
                formData = formData,
                success = { res2: UploadFileSuccess ->
                    if (res2.statusCode < 400) {
                        _resolve(_uO())
                    } else {
                        var msg = "file upload failed"
                        // On an error status, a string body becomes the error message; any other
                        // body keeps the default text.
                        if (res2.data != null) {
                            if (res2.data is String) {
                                msg = res2.data
                            }
                        }
                        _reject(createUniCloudError(
                            message = msg,
                            code = ERROR_CODE["UPLOAD_FAILED"] as String
                        ))
                    }
                },
                fail = { e: UploadFileFail ->
                    _reject(createUniCloudError(
                        message = e.errMsg,
                        code = ERROR_CODE["UPLOAD_FAILED"] as String
                    ))
                }
            ))
            // The progress listener is attached only when a callback was given, and it relies on
            // uni_uploadFile having returned a task.
            if (onUploadProgress != null) {
                task!!.onProgressUpdate({ res3: OnProgressUpdateResult ->
                    onUploadProgress(UniCloudUploadProgress(res3.totalBytesSent, res3.totalBytesExpectedToSend))
                })
            }
        })
    }

    /**
     * Uploads in three steps: get signed OSS form fields, post the file to OSS, then either trust
     * the OSS callback or report the upload.
     */
    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        var spaceId = this.config.spaceId
        var filePath = options.filePath
        var cloudPath = options.cloudPath.trim()
        var cloudPathAsRealPath = options.cloudPathAsRealPath ?: false
        var onUploadProgress = options.onUploadProgress
        var callbackUrl: String = ""
        var fileUrl: String = ""
        var fileId: String = ""
        // With cloudPathAsRealPath, "a/b.png" becomes "/a/b.png", so filename is "b.png" and
        // fileId is "/a/b.png"; otherwise the whole path is sent as filename.
        if (cloudPathAsRealPath && cloudPath.substring(0 as Number, 1 as Number) != "/") {
            cloudPath = "/" + cloudPath
        }
        var params: UTSJSONObject = _uO("env" to "public")
        if (cloudPathAsRealPath) {
            params["filename"] = cloudPath.split("/").pop()
            params["fileId"] = cloudPath
        } else {
            params["filename"] = cloudPath
        }
        return this._getOSSUploadOptionsFromPath(params).then({ getResult: UTSJSONObject ->
            var result = getResult["result"] as UTSJSONObject
            fileId = result["id"] as String
            fileUrl = "https://" + result["cdnDomain"].toString(10) + "/" + result["ossPath"].toString(10)
            var securityToken = result["securityToken"]
            var accessKeyId = result["accessKeyId"]
            var signature = result["signature"]
            var host = result["host"]
            var ossPath = result["ossPath"]
            var policy = result["policy"]
            // callbackUrl, fileId and fileUrl are kept in outer variables so the next then step
            // can read them.
            callbackUrl = (if (result["ossCallbackUrl"] == null) "" else result["ossCallbackUrl"]) as String
            var formData = _uO(
                "Cache-Control" to "max-age=2592000",
                "Content-Disposition" to "attachment",
                "OSSAccessKeyId" to accessKeyId,
                "Signature" to signature,
                "host" to host,
                "id" to fileId,
                "Key" to ossPath,
                "policy" to policy,
                "success_action_status" to "200"
            )
            // The security token is added only when the server returns one.
            if (securityToken != null) {
                formData["x-oss-security-token"] = securityToken
            }
            if (callbackUrl != "") {
                // The callback field is Base64 of a JSON object whose callbackBody is itself a
                // JSON string holding fileId and spaceId.
                formData["callback"] = toBase64(JSON.stringify(_uO(
                    "callbackUrl" to callbackUrl,
                    "callbackBody" to JSON.stringify(_uO(
                        "fileId" to fileId,
                        "spaceId" to spaceId
                    )),
                    "callbackBodyType" to "application/json"
                )))
            }
            var uploadO = UploadToOssOptions(
                url = "https://" + host.toString(10),
                formData = formData,
                name = "file",
                filePath = filePath
            )
            if (onUploadProgress != null) {
                uploadO.onUploadProgress = onUploadProgress
            }
            // Returning this promise makes the next step wait for the upload to finish.
            this._uploadFileToOSS(uploadO)
        }).then({ ->
            // With an OSS callback the upload is reported by OSS itself
            if (callbackUrl != "") {
                UTSPromise.resolve<UniCloudUploadFileResult>(UniCloudUploadFileResult(filePath, fileUrl))
            } else {
                // Without a callback, the upload is reported by id, and the result is returned
                // once the report succeeds.
                _reportOSSUpload(_uO("id" to fileId)).then({ ->
                    UniCloudUploadFileResult(filePath, fileUrl)
                })
            }
        }) as UTSPromise<UniCloudUploadFileResult>
    }

    /**
     * Makes no request and maps each entry to an item that uses it as both fileID and tempFileURL;
     * an empty list gives an empty result.
     */
    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        var fileList = options.fileList
        return UTSPromise<UniCloudGetTempFileURLResult>({ resolve, _ ->
            resolve(UniCloudGetTempFileURLResult(
                fileList = fileList.map({ url: String ->
                    UniCloudGetTempFileURLResultItem(
                        fileID = url,
                        tempFileURL = url
                    )
                })
            ))
        })
    }

    /**
     * Always throws a SYSTEM_ERROR, because this provider has no WebSocket connection.
     */
    public override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        throw createUniCloudError(
            message = "Aliyun does not support connectWebSocket API",
            code = ERROR_CODE["SYSTEM_ERROR"] as String
        )
    }

}
