/*
 * Wraps a UniCloudUnified client built from the init options and passes cloud function calls, file
 * transfers, cloud objects, JQL database access, WebSocket connections and event subscriptions
 * through to it. Both callFunction variants publish a "response" event on the client's response
 * emitter for every success and failure. When a Failover is supplied, the constructor subscribes
 * to that same emitter and asks the failover to fetch its config whenever a cloud function or
 * clientdb response carries a UniCloudError. Without a failover, onFailover and offFailover do
 * nothing.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

open class UniCloud internal constructor(options: UniCloudInitOptions, failoverInstance: Failover?){
    private val _client: UniCloudUnified;
    private val _provider: String;
    private val _spaceId: String?;
    lateinit var config: UniCloudInitOptions;
    private var failoverInstance: Failover? = null;
    /**
     * Builds a separate instance with no failover; this instance and its client stay unchanged.
     */
    open fun init(options: UniCloudInitOptions): UniCloud{
        return UniCloud(options, null)
    }
    init {
        _client = UniCloudUnified(options, failoverInstance)
        val provider: String = options.provider
        val spaceId: String? = options.spaceId
        this._provider = provider
        this._spaceId = spaceId
        this.config = options
        // 云函数或 clientdb 请求出错时，通知 failover 拉取配置
        this.failoverInstance = failoverInstance;
        // The failover listener is registered only when a failover is passed in, so instances made
        // through init never trigger config fetches.
        failoverInstance?.run {
            _client.responseEventEmitter.on("response", fun (event: UniCloudResponseEvent){
                // Successful responses and other event types, such as uploads, are ignored; only
                // error content from cloudfunction or clientdb requests starts a failover config
                // fetch.
                if ((event.type == "cloudfunction" || event.type == "clientdb") && (event.content is UniCloudError)) {
                    this@UniCloud.failoverInstance!!.event.emit(EVENT_NAME["FETCH_FAILOVER_CONFIG"] as String, UniCloudFailoverEvent())
                }
            })
        }
    }
    open fun setCustomClientInfo(info: UTSJSONObject) {
        _client.setCustomClientInfo(info)
    }
    open fun callFunction (options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        // Listeners get the event before the caller's promise settles. The catch branch rethrows
        // after emitting, so callers still see the rejection.
        return _client.callFunction(options).then<UniCloudCallFunctionResult<UTSJSONObject>, Unit>({
            result -> // then
            this._client.responseEventEmitter.emit(
                "response",
                UniCloudResponseEvent(
                    "cloudfunction",
                    options.name,
                    result
                )
            )
            result
        }, {
            // catch
            e: UniCloudError ->
            this._client.responseEventEmitter.emit(
                "response",
                UniCloudResponseEvent(
                    "cloudfunction",
                    options.name,
                    e
                ))
            throw e
        })
     
    }
    /**
     * Runs in two stages. The first converts the untyped result into genericType by round-tripping
     * it through JSON.stringify and JSON.parse, and throws a SYSTEM_ERROR carrying the requestId
     * if parsing yields null. The second stage emits the response event with the typed result. A
     * rejection from the first stage passes down the chain to the second stage's catch, so parse
     * failures are also emitted before being rethrown.
     */
    open fun <T> _callFunction(options: UniCloudCallFunctionOptions, genericType: Type): UTSPromise<UniCloudCallFunctionResult<T>> {
        return _client.callFunction(options).then<UniCloudCallFunctionResult<T>, Unit> ({
            result -> // then
            val resultInObject = result.result;
            val requestId = result.requestId;
            // 通过 JSON 转换为指定类型
            val parsedResult = JSON.parse(JSON.stringify(resultInObject), genericType) as T ?
                ?: throw createUniCloudError(
                "Failed to parse result",
                ERROR_CODE["SYSTEM_ERROR"] as String,
                _uO(
                    "requestId" to requestId
                )
            )
            UniCloudCallFunctionResult(parsedResult, requestId)
        }).then<UniCloudCallFunctionResult<T>, Unit>({
            result -> // then
            this._client.responseEventEmitter.emit(
                "response",
                UniCloudResponseEvent(
                    "cloudfunction",
                    options.name,
                    result
                )
            )
            return@then result;
        }, fun (e: UniCloudError) : Unit { 
            // catch
            this._client.responseEventEmitter.emit(
                "response",
                UniCloudResponseEvent(
                    "cloudfunction",
                    options.name,
                    e
                )
            )
            throw e
        })
    }
    /**
     * The JVM name keeps this apart from the untyped callFunction, which has the same parameter
     * list. The reified T is resolved at each call site into a Type for _callFunction, so
     * _callFunction must stay public for this inline body to reach it.
     */
    @JvmName("callFunctionTyped") inline fun <reified T> callFunction (options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<T>> {
        return _callFunction(options, UTSAndroid.getGenericType<T>())
    }
    open fun uploadFile (options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        return _client.uploadFile(options)
    }
    open fun getTempFileURL (options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        return _client.getTempFileURL(options);
    }
    // 镜像 importObject 方法
    open fun <T: InternalUniCloudCloudObjectCaller> importObject(objectName: String, clazz: Class<T>): T {
        return _client.importObject(objectName, UniCloudImportObjectOptions(), clazz)
    }
    open fun <T: InternalUniCloudCloudObjectCaller> importObject(objectName: String, options: UniCloudImportObjectOptions, clazz: Class<T>): T {
        return _client.importObject(objectName, options, clazz);
    }
    // 镜像 onResponse 方法
    open fun onResponse(callback: (event: UniCloudResponseEvent) -> Any) {
        _client.responseEventEmitter.on("response", callback)
    }
    // 镜像 offResponse 方法
    open fun offResponse(callback: (event: UniCloudResponseEvent) -> Any) {
        _client.responseEventEmitter.off("response", callback)
    }
    // 镜像 onRefreshToken 方法
    open fun onRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any) {
        _client.refreshTokenEventEmitter.on("refreshToken", callback)
    }
    // 镜像 offRefreshToken 方法
    open fun offRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any) {
        _client.refreshTokenEventEmitter.off("refreshToken", callback)
    }
    /**
     * Each call returns a new Database bound to the shared client.
     */
    open fun databaseForJQL(): Database {
        return Database(_client);
    }
    open fun getCurrentUserInfo (): UniCloudUserInfo {
        return internalGetCurrentUserInfo()
    }
    open fun chooseAndUploadFile(options: UniCloudChooseAndUploadFileOptions): UTSPromise<UniCloudChooseAndUploadFileResult> {
        return internalChooseAndUploadFile(_client, options)
    }
    open fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask{
        return _client.connectWebSocket(options);
    }
    /**
     * Fully qualified because this method's name shadows the SSEChannel constructor. The new
     * channel is not tied to _client.
     */
    open fun SSEChannel(): SSEChannel{
        return uts.sdk.modules.DCloudUniCloudClient.SSEChannel();
    }
    open fun onFailover(callback: (event:UniCloudFailoverEvent) -> Any){
        // Returns silently when no failover was configured, so the callback is never registered.
        failoverInstance ?: return;
        failoverInstance!!.event.on(EVENT_NAME["FAILOVER"] as String, callback)
    }
    open fun offFailover(callback: (event: UniCloudFailoverEvent) -> Any) {
        failoverInstance ?: return;
        failoverInstance!!.event.off(EVENT_NAME["FAILOVER"] as String, callback)
    }
}
