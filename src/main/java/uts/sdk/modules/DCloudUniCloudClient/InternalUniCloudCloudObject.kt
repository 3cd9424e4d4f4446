/*
 * Cloud objects: a method call is a call of the function named after the object, with data
 * {method, params}. A result whose errCode is set (other than 0) rejects with a UniCloudError
 * carrying that code and errMsg; otherwise a newToken in it is stored and raised as refreshToken
 * (as database results do) and the result is read as the asked type. A generated
 * caller class (one method per cloud object method) is built around the object by importObject.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import java.lang.reflect.Type

open class InternalUniCloudCloudObject(client: UniCloudUnified, objectName: String, options: UniCloudImportObjectOptions) {
	private val _client: UniCloudUnified = client
	val objectName: String = objectName

	private fun _call(method: String, args: UTSArray<Any?>): UTSPromise<UTSJSONObject> {
		return this._client.callFunction(UniCloudCallFunctionOptions(
			name = this.objectName,
			data = _uO("method" to method, "params" to args)
		)).then(fun(res: UniCloudCallFunctionResult<UTSJSONObject>): UTSJSONObject {
			val result = res.result
			val errCode = result.get("errCode")
			if (errCode != null && errCode != "" && !numberEquals(errCode, 0)) {
				throw createUniCloudError(
					(result.get("errMsg") ?: "") as String,
					errCode,
					_uO("requestId" to res.requestId)
				)
			}
			val token = result.getString("newToken.token")
			val tokenExpired = result.getNumber("newToken.tokenExpired")
			if (token != null && tokenExpired != null) {
				setUniIdToken(token, tokenExpired)
				this._client.refreshTokenEventEmitter.emit("refreshToken", UniCloudRefreshTokenEvent(token, tokenExpired))
			}
			return result
		})
	}

	open fun callMethod0(method: String, args: UTSArray<Any?>): UTSPromise<UTSJSONObject> {
		return this._call(method, args)
	}

	@Suppress("UNCHECKED_CAST")
	open fun <T> _callMethod(method: String, args: UTSArray<Any?>, type: Type): UTSPromise<T> {
		return this._call(method, args).then(fun(result: UTSJSONObject): T {
			return JSON.parse(JSON.stringify(result), type) as T
		})
	}

	inline fun <reified T> callMethod1(method: String, args: UTSArray<Any?>): UTSPromise<T> {
		return this._callMethod<T>(method, args, UTSAndroid.getGenericType<T>())
	}
}

open class InternalUniCloudCloudObjectCaller(obj: InternalUniCloudCloudObject) {
	val _obj: InternalUniCloudCloudObject = obj

	/** The spread arguments of a method call, as the params array sent. */
	fun _getArgs(vararg args: Any?): UTSArray<Any?> {
		return UTSArray(args.toList())
	}
}

fun <T : InternalUniCloudCloudObjectCaller> internalImportObject(client: UniCloudUnified, objectName: String, options: UniCloudImportObjectOptions, clazz: Class<T>): T {
	return clazz.getConstructor(InternalUniCloudCloudObject::class.java).newInstance(InternalUniCloudCloudObject(client, objectName, options))
}
