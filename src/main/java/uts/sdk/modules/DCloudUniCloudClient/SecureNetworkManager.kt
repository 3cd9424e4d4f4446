/*
 * Secure network: a client key per provider and space, fetched from the client-db function and
 * used to encrypt call data (AES-GCM, Base64 of IV and cipher text). Which calls are signed or
 * encrypted follows the call's secretType and the list of functions that need client
 * verification.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The errSubject of secure-network errors from the server. */
const val subject = "uni-secure-network"

/** Functions that need client verification, as "provider/spaceId/name". */
val verifyClientFunctions: MutableSet<String> = LinkedHashSet()

fun isNeedVerifyClient(provider: String, spaceId: String, name: String): Boolean {
	return verifyClientFunctions.contains("$provider/$spaceId/$name")
}

fun isEncryptedRequest(options: UniCloudCallFunctionOptions): Boolean {
	return options.secretType == "request" || options.secretType == "both"
}

fun isEncryptedResponse(options: UniCloudCallFunctionOptions): Boolean {
	return options.secretType == "response" || options.secretType == "both"
}

fun isEncryptedCall(options: UniCloudCallFunctionOptions): Boolean {
	return isEncryptedRequest(options) || isEncryptedResponse(options)
}

fun isGetAppClientKeyRequest(options: UniCloudCallFunctionOptions): Boolean {
	val data = options.data ?: return false
	return options.name == CLIENT_DB_FUNCTION_NAME && data.get("redirectTo") == "encryption" && data.get("action") == "getAppClientKey"
}

private val clientKeys = HashMap<String, Pair<String, String>>()
private val secureRandom = SecureRandom()

private fun aesEncrypt(text: String, key: ByteArray): String {
	val iv = ByteArray(12).also { secureRandom.nextBytes(it) }
	val cipher = Cipher.getInstance("AES/GCM/NoPadding")
	cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
	return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
}

open class SecureNetworkManager(provider: String, spaceId: String) {
	private val _id = "$provider/$spaceId"

	open fun hasClientKey(): UTSPromise<Boolean> = UTSPromise.resolve(clientKeys.containsKey(this._id))

	/** clientKey is the Base64 AES key; key is its id, sent along with encrypted data. */
	open fun setClientKey(clientKey: String, key: String): UTSPromise<Unit> {
		clientKeys[this._id] = Pair(clientKey, key)
		return UTSPromise.resolve(Unit)
	}

	/** {data: the encrypted JSON of data, key: the client key's id}. */
	open fun encrypt(data: UTSJSONObject): UTSPromise<UTSJSONObject> {
		val pair = clientKeys[this._id] ?: return UTSPromise.reject(createUniCloudError("No client key", ERROR_CODE["SYSTEM_ERROR"] as String))
		return UTSPromise.resolve(_uO("data" to aesEncrypt(JSON.stringify(data), Base64.getDecoder().decode(pair.first)), "key" to pair.second))
	}

	/** The key request carries its data encrypted with a fresh one-time key, sent with it. */
	open fun encryptGetClientKeyPayload(data: UTSJSONObject): UTSPromise<UTSJSONObject> {
		val key = ByteArray(32).also { secureRandom.nextBytes(it) }
		return UTSPromise.resolve(_uO("data" to aesEncrypt(JSON.stringify(data), key), "key" to Base64.getEncoder().encodeToString(key)))
	}
}
