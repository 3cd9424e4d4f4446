// Stands in for the framework's connectSocket (io.dcloud.uniapp.extapi): opens an OkHttp WebSocket.
package io.dcloud.uniapp.extapi

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

private val socketClient by lazy { OkHttpClient() }

fun connectSocket(options: ConnectSocketOptions): SocketTask {
    // Empty listener: received messages reach nothing, unlike uni-app's SocketTask onMessage.
    val task = SocketTask(socketClient.newWebSocket(Request.Builder().url(options.url).build(), object : WebSocketListener() {}))
    val res = AsyncApiSuccessResult("connectSocket:ok")
    options.success?.invoke(res)
    options.complete?.invoke(res)
    return task
}
