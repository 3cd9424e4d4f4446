/*
 * The signed-in user's token in storage, the user info read from it, the need-login event that
 * database errors raise, and the custom client info merged into every call's clientInfo.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts._uO
import java.util.Base64

var customClientInfo: UTSJSONObject = _uO()

open class LoginStatusError(errCode: String, errMsg: String) : UTSObject() {
	var errCode: String = errCode
	var errMsg: String = errMsg
}

val responseNeedLoginEventEmitter: EventEmitter<LoginStatusError> = EventEmitter()

fun setUniIdToken(token: String, tokenExpired: Number) {
	setStorageSync(UNI_ID_TOKEN_KEY, token)
	setStorageSync(UNI_ID_TOKEN_EXPIRED_KEY, tokenExpired)
}

open class UniCloudUserInfo(uid: String? = null, role: UTSArray<String> = UTSArray(), permission: UTSArray<String> = UTSArray(), tokenExpired: Number = 0) : UTSObject() {
	var uid: String? = uid
	var role: UTSArray<String> = role
	var permission: UTSArray<String> = permission
	var tokenExpired: Number = tokenExpired
}

/** Reads the payload (second part) of the stored token; an absent or unreadable token gives no uid. */
@Suppress("UNCHECKED_CAST")
fun internalGetCurrentUserInfo(): UniCloudUserInfo {
	val token = (getStorageSync(UNI_ID_TOKEN_KEY) ?: "") as String
	val parts = token.split(".")
	if (parts.size != 3) {
		return UniCloudUserInfo()
	}
	val payload = try {
		JSON.parse(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)) as? UTSJSONObject
	} catch (e: IllegalArgumentException) {
		null
	} ?: return UniCloudUserInfo()
	return UniCloudUserInfo(
		payload.get("uid") as String?,
		(payload.get("role") as UTSArray<String>?) ?: UTSArray(),
		(payload.get("permission") as UTSArray<String>?) ?: UTSArray(),
		((payload.get("exp") as Number?)?.toLong() ?: 0L) * 1000
	)
}
