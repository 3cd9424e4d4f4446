// Stands in for the framework's request / uploadFile (io.dcloud.uniapp.extapi): hands on to the network module's NetworkManager.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadTask

// the response body is read as T
inline fun <reified T> request(options: RequestOptions<T>) {
    NetworkManager.getInstance().request(options, RequestNetworkListener(options, UTSAndroid.getGenericType<T>(), UTSAndroid.getGenericClassName<T>()))
}

fun uploadFile(options: UploadFileOptions): UploadTask = NetworkManager.getInstance().uploadFile(options)
