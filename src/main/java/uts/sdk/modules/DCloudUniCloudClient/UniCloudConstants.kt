/*
 * Error codes and messages of the cloud client, the client-db function name, the stored token keys
 * and the failover event names.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Set
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

const val SYSTEM_ERROR_CODE = "SYSTEM_ERROR"

val ERROR_SUBJECT: String? = "uniCloud"

val ERROR_CODE: UTSJSONObject = _uO(
	"SYSTEM_ERROR" to SYSTEM_ERROR_CODE,
	"PARAM_REQUIRED" to "PARAM_REQUIRED",
	"INVALID_PARAM" to "INVALID_PARAM",
	"NETWORK_ERROR" to "NETWORK_ERROR",
	"UPLOAD_FAILED" to "UPLOAD_FAILED",
)

val ERROR_MESSAGE: UTSJSONObject = _uO(
	"SYSTEM_ERROR" to "System error",
	"NETWORK_ERROR" to "Network error",
)

/** The function that runs database commands and client key requests. */
const val CLIENT_DB_FUNCTION_NAME = "DCloud-clientDB"

const val UNI_ID_TOKEN_KEY = "uni_id_token"
const val UNI_ID_TOKEN_EXPIRED_KEY = "uni_id_token_expired"

/** Database error codes that mean the user has to sign in again. */
val UNI_ID_CLIENT_DB_ERR: Set<String> = Set<String>().apply {
	add("TOKEN_INVALID")
	add("TOKEN_EXPIRED")
	add("TOKEN_NOT_EXIST")
}

const val RESPONSE_NEED_LOGIN_EVENT_NAME = "needLogin"

val EVENT_NAME: UTSJSONObject = _uO(
	"FETCH_FAILOVER_CONFIG" to "fetchFailoverConfig",
	"FAILOVER" to "failover",
)

/** Builds a UniCloudError from a string or number code. */
fun createUniCloudError(message: String, code: Any, options: UTSJSONObject = _uO()): UniCloudError {
	return if (code is Number) UniCloudError(message, code, ERROR_SUBJECT, options) else UniCloudError(message, code.toString(), ERROR_SUBJECT, options)
}
