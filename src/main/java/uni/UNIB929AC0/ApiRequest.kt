package uni.UNIB929AC0

import android.content.Context
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

/**
 * The server the API objects talk to, read once from the app's request_base_url setting
 * (res/values/config.xml); requestBaseUrl may be changed at run time.
 */
val envConfig: EnvConfig by lazy {
    EnvConfig((UTSAndroid.getAppContext() as Context).getString(R.string.request_base_url))
}

/**
 * Sends data as a JSON POST to requestBaseUrl + path; resolves with the parsed reply object, rejects
 * on a network failure, an HTTP error status or a reply that is not an object.
 */
fun apiPost(path: String, data: UTSJSONObject): UTSPromise<Any> {
    return UTSPromise(fun(resolve, reject) {
        val options = RequestOptions<Any>(url = envConfig.requestBaseUrl + path, data = data, method = "POST", dataType = "json")
        options.success = fun(res) {
            val body = res.data
            if (res.statusCode.toInt() < 400 && body is UTSJSONObject) {
                resolve(body)
            } else {
                reject(UTSError("request " + path + " failed: " + res.statusCode.toInt() + " " + body))
            }
        }
        options.fail = fun(err) {
            reject(UTSError(err.errMsg))
        }
        NetworkManager.getInstance().request(options, RequestNetworkListener(options, Any::class.java, "Any"))
    })
}
