// Stands in for the framework's built-in WebSocket module (uts.sdk.modules.DCloudUniWebsocket): the connection is an OkHttp WebSocket.
package uts.sdk.modules.DCloudUniWebsocket

import okhttp3.WebSocket

open class ConnectSocketOptions(
    var url: String,
    var success: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class SocketTask(val webSocket: WebSocket)
