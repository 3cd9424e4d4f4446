/*
 * Access tokens of the Tencent provider: the Store keeps the space's token, and
 * OAuth hands out the stored token, or signs in anonymously to the space's endpoint to get one.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

/**
 * Holds one space's access token, where the empty string means no token is held yet.
 */
open class Store(spaceId: String) {
	val spaceId: String = spaceId
	var accessToken: String = ""

	/** No trace value is ever handed out to this client. */
	open fun getTcbTrace(): String? = null

	/**
	 * Clearing the token makes the next getAccessToken sign in anew.
	 */
	open fun resetAccessToken() {
		this.accessToken = ""
	}
}

open class OAuthProps(spaceId: String, store: Store) {
	var spaceId: String = spaceId
	var store: Store = store
}

open class AccessTokenResult(accessToken: String) {
	var accessToken: String = accessToken
}

open class OAuth(props: OAuthProps) {
	private val _props: OAuthProps = props

	/**
	 * A held token is returned without a request. Otherwise one anonymous sign-in POST goes to the
	 * space's endpoint, and calls made before its answer arrives each send their own request.
	 */
	open fun getAccessToken(): UTSPromise<AccessTokenResult> {
		val store = this._props.store
		if (store.accessToken != "") {
			return UTSPromise.resolve(AccessTokenResult(store.accessToken))
		}
		return UTSPromise<AccessTokenResult>(fun(resolve, reject) {
			val requestOptions = RequestOptions<UTSJSONObject>(
				url = "https://tcb-api.tencentcloudapi.com/web?env=" + this._props.spaceId,
				data = _uO("action" to "auth.signInAnonymously", "env" to this._props.spaceId),
				method = "POST",
				dataType = "json",
				success = fun(res: RequestSuccess<UTSJSONObject>) {
					// If the body has no access_token, the call rejects with SYSTEM_ERROR and the
					// store keeps its empty token.
					val token = res.data?.get("access_token") as String?
					if (token == null) {
						reject(createUniCloudError("Failed to get access token", ERROR_CODE["SYSTEM_ERROR"] as String))
						return
					}
					// The token is stored before resolving, so calls made after this point reuse
					// it.
					store.accessToken = token
					resolve(AccessTokenResult(token))
				},
				fail = fun(err: RequestFail) {
					// Transport failures reject with NETWORK_ERROR, carrying the request's errMsg.
					reject(createUniCloudError(err.errMsg, ERROR_CODE["NETWORK_ERROR"] as String))
				}
			)
			// The generic type and class name let the listener parse the JSON body as a
			// UTSJSONObject.
			val type: Type = UTSAndroid.getGenericType<UTSJSONObject>()
			NetworkManager.getInstance().request(requestOptions, RequestNetworkListener(requestOptions, type, UTSAndroid.getGenericClassName<UTSJSONObject>()))
		})
	}
}

/**
 * Returns the message unchanged.
 */
fun formatErrorMessage(message: String): String = message
