/*
 * Carries a cloud error's message, code, subject, request id and detail, and converts them to a
 * JSON object. Both constructors route through one shared initializer.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

open class UniCloudError: UTSError {

	/**
	 * The constructor always overwrites code and errCode with the same value.
	 */
	var code: Any = SYSTEM_ERROR_CODE
	var errMsg: String = ""
	var errCode: Any = SYSTEM_ERROR_CODE
	var errSubject: String? = ERROR_SUBJECT
	var requestId: String? = ""
	var detail: UTSJSONObject? = _uO()

	// 构造函数
	constructor(message: String, code: Number, subject: String? = ERROR_SUBJECT, options: UTSJSONObject = _uO()) : super(message) {
		this._init(message, code, subject, options)
	}

	constructor(message: String, code: String, subject: String? = ERROR_SUBJECT, options: UTSJSONObject = _uO()) : super(message) {
		this._init(message, code, subject, options)
	}

	/**
	 * A null subject keeps the default. Missing requestId or detail falls back to "" or an empty
	 * object.
	 */
	private fun _init(message: String, code: Any?, subject: String?, options: UTSJSONObject = _uO()) {
		this.errMsg = message
		code?.let {
			this.code = it
			this.errCode = it
		}
		subject?.let {
			this.errSubject = it
		}
		this.requestId = (options["requestId"] ?: "") as String
		this.detail = (options["detail"] ?: _uO()) as UTSJSONObject
	}

	/**
	 * Leaves code and requestId out of the result.
	 */
	public fun toJson(): UTSJSONObject {
		return _uO("errCode" to this.errCode, "errMsg" to this.errMsg, "errSubject" to this.errSubject, "detail" to this.detail)
	}
}
