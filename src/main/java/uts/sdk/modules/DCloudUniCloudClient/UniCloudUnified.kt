/*
 * Routes uniCloud requests for one service space through a provider client picked in the
 * constructor, which also checks the credentials that provider needs. In callFunction, options are
 * signed or encrypted by _prepareEncryptionOptions, given client info and the stored token by
 * _getCallFunctionOptions, and then _prepareFunction picks either a local debug server or the
 * deployed function. Local server discovery and client key fetching run through two PromiseHub
 * instances, and device info is cached after its first read. A cloud response reporting a missing
 * client key causes one forced key refresh and one retry. Uploads, temp URLs, object import and
 * WebSocket connections pass straight to the client.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * One instance is bound to a single provider and spaceId for its whole life; nothing shown
 * reassigns _client, _provider or _spaceId after construction.
 */
open class UniCloudUnified {
    lateinit var responseEventEmitter: EventEmitter<UniCloudResponseEvent>;
    lateinit var refreshTokenEventEmitter: EventEmitter<UniCloudRefreshTokenEvent>;
    /**
     * Every branch of the constructor's when either assigns this or throws, so a constructed
     * instance always has a client.
     */
    private lateinit var _client: BaseUniCloud;
    /**
     * When it exposes uniCloudDefaultSpaceInfo, the local debug requests use that provider and
     * spaceId instead of this instance's own.
     */
    private var _failoverInstance: Failover?;
    private var _provider: String;
    private var _spaceId: String;
    /**
     * Holds the client key used to sign and encrypt calls; it is keyed by the same provider and
     * spaceId as the client.
     */
    private var _secureNetworkManager: SecureNetworkManager;
    /**
     * Guards _baseSystemInfo so that getSystemInfoSync runs at most once per instance.
     */
    private var _hasBaseSystemInfo: Boolean = false;
    lateinit var config: UniCloudInitOptions;
    private var _baseSystemInfo: UTSJSONObject = _uO();
    /**
     * _prepareLocalServer is only ever reached through this hub's exec(), from _prepareFunction
     * and _callLocalFunction.
     */
    private val _prepareLocalServerHub: PromiseHub<UniCloudConnectInfo>;
    /**
     * _prepareEncryptionOptions waits on this hub; the forced refresh in callFunction calls
     * _ensureClientKey directly instead.
     */
    private val _ensureClientKeyHub: PromiseHub<Unit>;

    constructor(options: UniCloudInitOptions, failoverInstance: Failover?) {
        val provider = options.provider;
        val spaceId = options.spaceId;
        val clientSecret = options.clientSecret;
        val endpoint = options.endpoint;
        val spaceAppId = options.spaceAppId;
        val accessKey = options.accessKey;
        val secretKey = options.secretKey;
        val wsEndpoint = options.wsEndpoint;
        this._failoverInstance = failoverInstance;
        this._provider = provider;
        this._spaceId = spaceId;
        this.responseEventEmitter = EventEmitter<UniCloudResponseEvent>();
        this.refreshTokenEventEmitter = EventEmitter<UniCloudRefreshTokenEvent>();
        this.config = options;
        // Built before the provider check, so it exists even when the when below throws.
        this._secureNetworkManager = SecureNetworkManager(this._provider, this._spaceId);
        // client
        when(provider){
            "" -> this._client = DummyUniCloud(UniCloudInitOptions(
                provider = provider,
                spaceId = spaceId,
            ));
            "aliyun" -> {
                // The "aliyun" provider cannot work without clientSecret; endpoint is forwarded as
                // given, including null.
                if (clientSecret == null) {
                    throw createUniCloudError(
                        "Parameter required: "+"clientSecret",
                        ERROR_CODE.get("PARAM_REQUIRED") as String,
                    );
                }
            val aliyun = UniCloudAliyun(UniCloudInitOptions(
                provider = provider,
                spaceId = spaceId,
                clientSecret = clientSecret,
                endpoint = endpoint,
            ));
            
            this._client = aliyun;
            }
            "tencent", "tcb" -> {
            // "tencent" and "tcb" share one client type, and only provider and spaceId are passed
            // on, so any other options are dropped.
            val tencent = UniCloudTencent(UniCloudInitOptions(
                provider = provider,
                spaceId = spaceId,
            ));
            
            this._client = tencent;
            }
            "alipay" -> {
                // The three credentials are checked in this order, so when several are missing
                // only the first, spaceAppId, is reported.
                if (spaceAppId == null) {
                    throw createUniCloudError(
                        "Parameter required: "+"spaceAppId",
                        ERROR_CODE.get("PARAM_REQUIRED") as String,
                    );
                }
                if (accessKey == null) {
                    throw createUniCloudError(
                        "Parameter required: "+"accessKey",
                        ERROR_CODE.get("PARAM_REQUIRED") as String,
                    );
                }
                if (secretKey == null) {
                    throw createUniCloudError(
                        "Parameter required: "+"secretKey",
                        ERROR_CODE.get("PARAM_REQUIRED") as String,
                    );
                }
            val alipay = UniCloudAlipay(UniCloudInitOptions(
                provider = provider,
                spaceId = spaceId,
                endpoint = endpoint,
                spaceAppId = spaceAppId,
                accessKey = accessKey,
                secretKey = secretKey,
                wsEndpoint = wsEndpoint,
            ));
            
            this._client = alipay;
            }
            else -> {
                // Any other provider string, including a different casing of a known one, fails
                // construction with INVALID_PARAM.
                throw createUniCloudError(
                    "Unsupported uniCloud provider: "+provider,
                    ERROR_CODE.get("INVALID_PARAM") as String,
                );
            }
        }
        // The hubs are created after the provider switch, so a constructor that throws never
        // builds them; the lambdas capture this and call the private preparers.
        this._prepareLocalServerHub = PromiseHub(fun(): UTSPromise<UniCloudConnectInfo> {
            return this._prepareLocalServer();
        }, PROMISE_RETRY_RULE.REJECTED);
        this._ensureClientKeyHub = PromiseHub(fun(): UTSPromise<Unit> {
            return this._ensureClientKey();
        }, PROMISE_RETRY_RULE.NOT_PENDING);
    }

    /**
     * customClientInfo is not a field of this class, so the value set here is not tied to this
     * instance; _getSystemInfo merges it into every request's clientInfo.
     */
    open fun setCustomClientInfo(info: UTSJSONObject) {
        customClientInfo = info;
    }

    /**
     * The first call reads getSystemInfoSync and stores the result; later calls return that same
     * object, so later changes to device info are not seen.
     */
    private fun _getBaseSystemInfo(): UTSJSONObject {
        if (this._hasBaseSystemInfo) {
            return this._baseSystemInfo;
        }
        val systemInfo: GetSystemInfoResult = getSystemInfoSync();
        val appId = systemInfo.appId;
        val appLanguage = systemInfo.appLanguage;
        val appName = systemInfo.appName;
        val appVersion = systemInfo.appVersion;
        val appVersionCode = systemInfo.appVersionCode;
        val appWgtVersion = systemInfo.appWgtVersion;
        val browserName = systemInfo.browserName;
        val browserVersion = systemInfo.browserVersion;
        val deviceBrand = systemInfo.deviceBrand;
        val deviceId = systemInfo.deviceId;
        val deviceModel = systemInfo.deviceModel;
        val deviceType = systemInfo.deviceType;
        val osName = systemInfo.osName;
        val osVersion = systemInfo.osVersion;
        val romName = systemInfo.romName;
        val romVersion = systemInfo.romVersion;
        val ua = systemInfo.ua;
        val uniPlatform = systemInfo.uniPlatform;
        val uniRuntimeVersion = systemInfo.uniRuntimeVersion;
        val uniRuntimeVersionCode = systemInfo.uniRuntimeVersionCode;
        val uniCompilerVersion = systemInfo.uniCompilerVersion;
        val uniCompilerVersionCode = systemInfo.uniCompilerVersionCode;
        // APPID, DEVICEID, OS and PLATFORM repeat appId, deviceId, osName and uniPlatform under
        // upper-case keys, so both spellings reach the server.
        val baseSystemInfo = _uO(
            "APPID" to appId,
            "DEVICEID" to deviceId,
            "OS" to osName,
            "PLATFORM" to uniPlatform,

            "appId" to appId,
            "appLanguage" to appLanguage,
            "appName" to appName,
            "deviceId" to deviceId,
            "osName" to osName,
            "uniPlatform" to uniPlatform,

            "osVersion" to osVersion,
            "romName" to romName,
            "romVersion" to romVersion,
            "appVersion" to appVersion,
            "appVersionCode" to appVersionCode,
            "appWgtVersion" to appWgtVersion,
            "browserName" to browserName,
            "browserVersion" to browserVersion,
            "deviceBrand" to deviceBrand,
            "deviceModel" to deviceModel,
            "deviceType" to deviceType,
            "ua" to ua,
            "uniRuntimeVersion" to uniRuntimeVersion,
            "uniRuntimeVersionCode" to uniRuntimeVersionCode,
            "uniCompilerVersion" to uniCompilerVersion,
            "uniCompilerVersionCode" to uniCompilerVersionCode,
        );
        this._baseSystemInfo = baseSystemInfo;
        this._hasBaseSystemInfo = true;
        return baseSystemInfo;
    }

    private fun _getSystemInfo(): UTSJSONObject {
        // Merges into a fresh object, custom info first and base info last, so base keys win on
        // conflict: custom {appId:"x", channel:"y"} gives the system appId plus channel "y".
        return UTSJSONObject.assign(_uO(), customClientInfo, this._getBaseSystemInfo());
    }

    private fun _getUniIdToken(): String {
        // A missing storage entry becomes "", which _getCallFunctionOptions treats as having no
        // token.
        val uniIdToken = getStorageSync(UNI_ID_TOKEN_KEY) ?: "";
        return uniIdToken as String;
    }

    /**
     * Resolves false, and never rejects, on a failed request or a non-200 status; resolves true
     * only when the body's code equals 0, and waits at most 500 ms.
     */
    private fun _isServerOk(host: String, port: Number): UTSPromise<Boolean> {
        return UTSPromise<Boolean>(fun(resolve, reject) {
            val requestOptions = RequestOptions<Any>(
                url = "http://${host}:${port.toString(10)}" + "/system/ping",
                method = "GET",
                timeout = 500,
                success = fun(result: RequestSuccess<Any>) {
                    if (!numberEquals(result.statusCode, 200)) {
                        resolve(false);
                        return;
                    }
                    val resData = result.data as UTSJSONObject;
                    resolve(numberEquals(resData.get("code"), 0));
                },
                fail = fun(e: RequestFail) {
                    resolve(false);
                },
            );
            val type: Type = UTSAndroid.getGenericType<Any>();
            val clzName = UTSAndroid.getGenericClassName<Any>();
            NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, clzName));
        });
    }

    /**
     * Port 0 in the result is the sentinel for "no server found"; outside dev mode or with no
     * debugger addresses it returns that sentinel at once.
     */
    private fun _pingLocalServer(): UTSPromise<UniCloudLocalServerInfo> {
        val server = UniCloudLocalServerInfo(
            "",
            0,
        );
        if (!isDev()) {
            return UTSPromise.resolve(server);
        }
        if (numberEquals(debuggerInfo.address.length, 0)) {
            return UTSPromise.resolve(server);
        }
        // The chain starts from the resolved sentinel, so the addresses are pinged one after
        // another rather than in parallel.
        var pings = UTSPromise.resolve(server);
        val port = debuggerInfo.servePort;
        for (i in debuggerInfo.address){
            // Copies the loop variable so each deferred step pings its own address.
            val _i = i;
            pings = pings.then(fun(res): UTSPromise<UniCloudLocalServerInfo> {
                // Once an earlier address answered, its result passes through and later addresses
                // are skipped: for [a, b, c] with a down and b up, the result is b, and c is never
                // pinged.
                if (!numberEquals(res.port, 0)) {
                    return UTSPromise.resolve(res);
                }
                return this._isServerOk(_i, port).then(fun(isOk): UTSPromise<UniCloudLocalServerInfo> {
                    if (isOk) {
                        return UTSPromise.resolve(UniCloudLocalServerInfo(_i, port));
                    }
                    return UTSPromise.resolve(server);
                }
                ) as UTSPromise<UniCloudLocalServerInfo>;
            }
            ) as UTSPromise<UniCloudLocalServerInfo>;
        }
        return pings;
    }

    /**
     * Always yields "cloud" outside dev mode; in dev mode yields "local" with host and port only
     * when the ping found a server, so a "local" result always carries a server.
     */
    private fun _prepareLocalServer(): UTSPromise<UniCloudConnectInfo> {
        if (!isDev()) {
            return UTSPromise.resolve(UniCloudConnectInfo(
                "cloud",
            ));
        }
        return this._pingLocalServer().then(fun(server): UTSPromise<UniCloudConnectInfo> {
            if (numberEquals(server.port, 0)) {
                console.log("\u001b[33m当前客户端和HBuilderX不在同一局域网下（或其他网络原因无法连接HBuilderX），uniCloud本地调试服务不对当前客户端生效。详情参考：[客户端连接本地云函数](https://uniapp.dcloud.net.cn/uniCloud/rundebug.html#calllocalfunction)、[uniCloud发行](https://uniapp.dcloud.net.cn/uniCloud/publish.html)\u001b[33m");
                return UTSPromise.resolve(UniCloudConnectInfo(
                    "cloud",
                ));
            }
            return UTSPromise.resolve(UniCloudConnectInfo(
                "local",
                UniCloudLocalServerInfo(
                    server.host,
                    server.port,
                ),
            ));
        }
        ) as UTSPromise<UniCloudConnectInfo>;
    }

    /**
     * Asks the local debug server whether the named function can run locally, using the failover
     * default space when one exists; the result is only ever "local" or "cloud", or a thrown
     * error.
     */
    private fun _checkFunction(host: String, port: Number, name: String): UTSPromise<String> {
        return UTSPromise<UTSJSONObject>(fun(resolve, reject) {
            var provider: String = this._provider;
            var spaceId: String = this._spaceId;
            val defaultSpaceInfo = this._failoverInstance?.uniCloudDefaultSpaceInfo;
            if (defaultSpaceInfo != null) {
                provider = defaultSpaceInfo.provider;
                spaceId = defaultSpaceInfo.spaceId;
            }
            val requestOptions = RequestOptions<Any>(
                url = "http://${host}:${port.toString(10)}" + "/system/check-function",
                data = _uO(
                    "name" to name,
                    "platform" to this._getSystemInfo().get("uniPlatform"),
                    "provider" to provider,
                    "spaceId" to spaceId,
                ),
                method = "POST",
                timeout = 3000,
                success = fun(result: RequestSuccess<Any>) {
                    val resData = result.data as UTSJSONObject;
                    resolve(resData);
                },
                fail = fun(e: RequestFail) {
                    // A request failure is turned into a NETWORK_ERROR body here so that the
                    // then-step below handles it and throws.
                    resolve(_uO(
                        "code" to "NETWORK_ERROR",
                        "message" to "连接本地调试服务失败，请检查客户端是否和主机在同一局域网下，自动切换为已部署的云函数。",
                    ));
                },
            );
            val type: Type = UTSAndroid.getGenericType<Any>();
            val clzName = UTSAndroid.getGenericClassName<Any>();
            NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, clzName));
        })
        .then(fun(res): String {
            val code = res.get("code");
            // A missing message becomes "", so the ACTION_ENCRYPTED branch falls back to its
            // built-in text.
            val message = (if (res.get("message") == null) {
                ""
            } else {
                res.get("message")
            }) as String;
            var result = "";
            // Code 0 means the function runs locally; the three *_ENCRYPTED codes log a warning
            // and switch to the cloud, and SWITCH_TO_CLOUD switches silently.
            if (numberEquals(code, 0)) {
                return "local";
            }
            if (code == "MODULE_ENCRYPTED") {
                result = "此云函数（${name}）依赖加密公共模块不可本地调试，自动切换为云端已部署的云函数";
            } else if (code == "FUNCTION_ENCRYPTED") {
                result = "此云函数（${name}）已加密不可本地调试，自动切换为云端已部署的云函数";
            } else if (code == "ACTION_ENCRYPTED") {
                result = if (message == "") {
                    "需要访问加密的uni-clientDB-action，自动切换为云端环境"
                } else {
                    message
                }
            } else if (code == "NETWORK_ERROR") {
                console.error("连接本地调试服务失败，请检查客户端是否和主机在同一局域网下");
                throw createUniCloudError(
                    "连接本地调试服务失败，请检查客户端是否和主机在同一局域网下",
                    ERROR_CODE.get("SYSTEM_ERROR") as String,
                );
            } else if (code != "SWITCH_TO_CLOUD") {
                console.error("检测本地调试服务出现错误：" + message + "，请检查网络环境或重启客户端再试");
                throw createUniCloudError(
                    "检测本地调试服务出现错误：" + message + "，请检查网络环境或重启客户端再试",
                    ERROR_CODE.get("SYSTEM_ERROR") as String,
                );
            }
            if (result != "") {
                console.warn(result);
            }
            return "cloud";
        }
        );
    }

    /**
     * Encrypted calls, client key requests and functions that need client verification always go
     * to the deployed function and are never offered to the local server.
     */
    private fun _prepareFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudConnectInfo> {
        val name = options.name;
        val cloud = UniCloudConnectInfo("cloud");
        if (isEncryptedCall(options) || isGetAppClientKeyRequest(options) || isNeedVerifyClient(this._provider, this._spaceId, name)) {
            return UTSPromise.resolve(cloud);
        }
        return this._prepareLocalServerHub.exec().then(fun(info): UTSPromise<UniCloudConnectInfo> {
            // A "cloud" answer, a missing server or the port-0 sentinel all end in the cloud
            // without calling _checkFunction.
            if (info.type == "cloud" || info.server == null) {
                return UTSPromise.resolve(cloud);
            }
            val server = info.server as UniCloudLocalServerInfo;
            if (numberEquals(server.port, 0)) {
                return UTSPromise.resolve(cloud);
            }
            val host = server.host;
            val port = server.port;
            // A "local" answer is returned with the host and port of the server that answered,
            // which _callLocalFunction reads again from the hub.
            return this._checkFunction(host, port, name).then(fun(res): UTSPromise<UniCloudConnectInfo> {
                return UTSPromise.resolve(if (res == "cloud") {
                    cloud
                } else {
                    UniCloudConnectInfo(
                        res,
                        UniCloudLocalServerInfo(
                            host,
                            port,
                        ),
                    )
                });
            }
            ) as UTSPromise<UniCloudConnectInfo>;
        }
        ) as UTSPromise<UniCloudConnectInfo>;
    }

    /**
     * @internal
     */
    fun _getCallFunctionOptions(options: UniCloudCallFunctionOptions): UniCloudCallFunctionOptions {
        // Copies the caller's data entry by entry, so the caller's object is not changed by the
        // keys added next.
        val name = options.name;
        val data = options.data ?: _uO();
        val newData = _uO();
        data.toMap().forEach(fun(v: Any?, k: String){
            newData.set(k, v);
        });
        // Set after the copy, so clientInfo always replaces any clientInfo the caller put in data.
        newData.set("clientInfo", this._getSystemInfo());
        // uniIdToken is added only when storage holds a non-empty token; otherwise any uniIdToken
        // the caller supplied stays as given.
        if (this._getUniIdToken() != "") {
            newData.set("uniIdToken", this._getUniIdToken());
        }
        return UniCloudCallFunctionOptions(
            name = name,
            data = newData,
            secretType = options.secretType,
        );
    }

    /**
     * @internal
     */
    fun _ensureClientKey(forceUpdate: Boolean = false): UTSPromise<Unit> {
        // Fails fast when the client has no provider or spaceId; with a key already stored it does
        // nothing unless forceUpdate is true.
        return wrapUTSPromise<Unit>(suspend w@{
            if (this._client.config.provider == "" || this._client.config.spaceId == "") {
                throw UniCloudError(
                    "尚未关联uniCloud服务空间，请关联后再尝试调用uniCloud相关接口",
                    ERROR_CODE.get("SYSTEM_ERROR") as String,
                );
            }
            val hasClientKey = await<Boolean>(this._secureNetworkManager.hasClientKey());
            if (hasClientKey && !forceUpdate) {
                return@w;
            }
            val action = "getAppClientKey";
            val requestParams = await<UTSJSONObject>(this._secureNetworkManager.encryptGetClientKeyPayload(_uO()));
            val data = requestParams.get("data") as String;
            val key = requestParams.get("key") as String;
            // Calls _client.callFunction directly rather than callFunction, because callFunction
            // goes through _prepareEncryptionOptions, which itself waits for this key.
            val checkResult = await<UniCloudCallFunctionResult<UTSJSONObject>>(this._client.callFunction(UniCloudCallFunctionOptions(
                name = "DCloud-clientDB",
                data = _uO(
                    "redirectTo" to "encryption",
                    "action" to action,
                    "data" to data,
                    "key" to key,
                    "clientInfo" to this._getSystemInfo(),
                ),
            )));
            val result = checkResult.result;
            // A non-zero errCode rejects with the server's errMsg and errCode, tagged with
            // subject; no key is stored in that case.
            if (!numberEquals(result.get("errCode"), 0)) {
                throw UniCloudError(
                    result.get("errMsg") as String,
                    result.get("errCode") as Number,
                    subject,
                );
            }
            val clientKey = result.get("clientKey") as String;
            val usePasswordKey = result.get("key") as String;
            // Both the client key and the key returned with it are stored together, and the
            // promise resolves only after storing finishes.
            await(this._secureNetworkManager.setClientKey(clientKey, usePasswordKey));
            return@w;
        }
        );
    }

    /**
     * @internal
     */
    fun _isClientKeyNotFound(response: UniCloudCallFunctionResult<UTSJSONObject>): Boolean {
        // Returns true only when errCode is 70009 and errSubject equals subject; a matching code
        // from another subject does not count.
        val result = response.result;
        if (!numberEquals(result.get("errCode"), 70009)) {
            return false;
        }
        if (result.get("errSubject") != subject) {
            return false;
        }
        return true;
    }

    private fun _getVerifyClientSignOption(): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise<UTSJSONObject>(suspend w@{
            // Encrypts an empty object; its data becomes verifyClientSign and its key becomes
            // encryptKeyId in the option sent with the call.
            val payload = await<UTSJSONObject>(this._secureNetworkManager.encrypt(_uO()));
            val data = payload.get("data");
            val key = payload.get("key");
            return@w _uO(
                "verifyClientSign" to data,
                "encryptKeyId" to key,
            );
        }
        );
    }

    @Suppress("UNCHECKED_CAST")
    private fun _encryptData(data: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend w@{
            return@w this._secureNetworkManager.encrypt(data);
        }
        ) as UTSPromise<UTSJSONObject>;
    }

    /**
     * @internal
     */
    @Suppress("UNCHECKED_CAST")
    fun _callCloudFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        // Sends the options to the provider client as they are, with no local routing, encryption
        // or key retry.
        return wrapUTSPromise(suspend w@{
            return@w this._client.callFunction(options);
        }
        ) as UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>;
    }

    /**
     * @internal
     */
    fun _callLocalFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        // Falls back to the cloud when the hub reports "cloud"; otherwise the server is non-null,
        // since _prepareLocalServer only builds "local" with one.
        return this._prepareLocalServerHub.exec().then(fun(info): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
            if (info.type == "cloud") {
                return this._callCloudFunction(
                    options
                );
            }
            val server = info.server!!;
            val host = server.host;
            val port = info.server!!.port;
            val name = options.name;
            val data = options.data;
            return UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>(fun(resolve, reject){
                val endpoint = "http://${host}:${port.toString(10)}" + "/cloudfunctions/${name}";
                val defaultSpaceInfo = this._failoverInstance?.uniCloudDefaultSpaceInfo;
                // The failover provider is sent as given; otherwise this instance's provider
                // passes through toServiceProvider, unlike _checkFunction, which sends _provider
                // unconverted.
                val provider: String = if (defaultSpaceInfo != null) {
                    defaultSpaceInfo.provider
                } else {
                    toServiceProvider(this._provider)
                };
                // Unlike the ping and check requests, this request sets no timeout of its own.
                val requestOptions = RequestOptions<Any>(
                    url = endpoint,
                    data = _uO(
                        "provider" to provider,
                        "platform" to this._getSystemInfo().get("uniPlatform"),
                        "param" to data,
                    ),
                    method = "POST",
                    success = fun(result: RequestSuccess<Any>){
                        // Only status 200 is treated as success, and the whole body becomes the
                        // function result.
                        if (numberEquals(result.statusCode, 200)) {
                            val resData = result.data as UTSJSONObject;
                            resolve(UniCloudCallFunctionResult<UTSJSONObject>(
                                result = resData,
                            ));
                            return;
                        }
                        // A non-200 status with no body rejects as NETWORK_ERROR with the status
                        // in the message, for example "...: 500".
                        if (result.data == null) {
                            reject(createUniCloudError(
                                "调用本地云函数失败，状态码：" + result.statusCode.toString(10),
                                ERROR_CODE.get("NETWORK_ERROR") as String,
                            ));
                            return;
                        }
                        val code = (result.data as UTSJSONObject).get("code");
                        val message = (result.data as UTSJSONObject).get("message");
                        // A non-empty string code is kept as a string error code, while a numeric
                        // code is kept as a number.
                        if (UTSAndroid.`typeof`(code).equals("string") && code != "") {
                            reject(createUniCloudError(
                                message as String,
                                code as String,
                            ));
                        } else if (UTSAndroid.`typeof`(code).equals("number") || UTSAndroid.`typeof`(code).equals("Int")) {
                            reject(createUniCloudError(
                                message as String,
                                code as Number,
                            ));
                        } else {
                            reject(createUniCloudError(
                                "调用本地云函数失败，状态码：" + result.statusCode.toString(10),
                                ERROR_CODE.get("NETWORK_ERROR") as String,
                            ));
                        }
                        return;
                    },
                    fail = fun(err: RequestFail){
                        // Transport failures reject with the request's errMsg under NETWORK_ERROR.
                        reject(createUniCloudError(
                            err.errMsg,
                            ERROR_CODE.get("NETWORK_ERROR") as String,
                        ));
                        return;
                    },
                );
                val type: Type = UTSAndroid.getGenericType<Any>();
                val clzName = UTSAndroid.getGenericClassName<Any>();
                NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, clzName));
            }
            );
        }
        ) as UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>;
    }

    /**
     * Changes options.data in place, so callFunction copies the data for local calls before
     * calling this.
     */
    fun _prepareEncryptionOptions(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionOptions> {
        return wrapUTSPromise<UniCloudCallFunctionOptions>(suspend w@{
            // 受 provider, spaceId影响的扩展支持
            val provider = this._provider;
            val spaceId = this._spaceId;
            val name = options.name;
            val needVerifyClient = isNeedVerifyClient(provider, spaceId, name);
            val encryptedCall = isEncryptedCall(options);
            val encryptedRequest = isEncryptedRequest(options);
            // The key must exist before signing or encrypting, since both go through
            // _secureNetworkManager.
            if (needVerifyClient || encryptedCall) {
                await(this._ensureClientKeyHub.exec());
            }
            if (needVerifyClient) {
                if (options.data == null) {
                    options.data = _uO();
                }
                // The verify-sign option is added to the plain data, so in an encrypted call it
                // ends up inside the encrypted content.
                options.data!!.set("_uniCloudOptions", await<UTSJSONObject>(this._getVerifyClientSignOption()));
            }
            val requestData = options.data ?: _uO();
            if (!encryptedCall) {
                return@w options;
            }
            // Runs even when only the response is encrypted, because the outer _uniCloudOptions
            // needs the encryptKeyId that the encryption returns.
            val payloadRes = await<UTSJSONObject>(this._encryptData(requestData));
            // Replaces the data entirely: {a:1} becomes {content:...,
            // _uniCloudOptions:{secretType, encryptKeyId}}, where content is the encrypted string
            // or, when the request itself is not encrypted, the plain {a:1}.
            options.data = _uO();
            if (encryptedRequest) {
                options.data!!.set("content", payloadRes.get("data") as String);
            } else {
                options.data!!.set("content", requestData);
            }
            options.data!!.set("_uniCloudOptions", _uO(
                "secretType" to options.secretType,
                "encryptKeyId" to (payloadRes.get("key") as String),
            ));
            return@w options;
        }
        );
    }

    @Suppress("UNCHECKED_CAST")
    open fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        return wrapUTSPromise(suspend w@{
            val provider = this._provider;
            val spaceId = this._spaceId;
            val name = options.name;
            val needVerifyClient = isNeedVerifyClient(provider, spaceId, name);
            val encryptedCall = isEncryptedCall(options);
            val encryptedResponse = isEncryptedResponse(options);
            val newData = options.data ?: _uO();
            // A shallow copy taken before _prepareEncryptionOptions changes options.data, so
            // localFunOpts keeps the caller's unencrypted data.
            val localData = UTSJSONObject.assign(_uO(), newData);
            val localFunOpts = UniCloudCallFunctionOptions(
                name = options.name,
                data = localData,
                secretType = options.secretType,
            );
            val preparedOptions = await<UniCloudCallFunctionOptions>(this._prepareEncryptionOptions(options));
            // The secretType carried into cloudFunOpts is what lets _prepareFunction keep
            // encrypted calls in the cloud.
            val cloudFunOpts = this._getCallFunctionOptions(preparedOptions);
            return@w this._prepareFunction(cloudFunOpts).then(fun(info): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
                return wrapUTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>(suspend w1@{
                    // the local debug service gets the unencrypted copy of the data
                    if (info.type == "local") {
                        return@w1 await(this._callLocalFunction(localFunOpts));
                    }
                    val res = await(this._callCloudFunction(cloudFunOpts));
                    // Only signed or encrypted calls are retried, and only once; the response to
                    // the retry is returned even if it reports the same error.
                    if ((needVerifyClient || encryptedCall) && this._isClientKeyNotFound(res)) {
                        // the server no longer knows the client key: fetch a new one and call again
                        await(this._ensureClientKey(true));
                        // Rebuilt from a fresh copy of the plain data, since options was already
                        // rewritten; the copy keeps localFunOpts unchanged by this second
                        // preparation.
                        val retryOptions = await<UniCloudCallFunctionOptions>(this._prepareEncryptionOptions(UniCloudCallFunctionOptions(
                            name = localFunOpts.name,
                            data = UTSJSONObject.assign(_uO(), localFunOpts.data ?: _uO()),
                            secretType = localFunOpts.secretType,
                        )));
                        return@w1 await(this._callCloudFunction(this._getCallFunctionOptions(retryOptions)));
                    }
                    return@w1 res;
                }
                );
            }
            );
        }
        ) as UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>;
    }
    /**
     * Passed straight to the client, with no client info, token or encryption added.
     */
    open fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        return this._client.uploadFile(
            options
        );
    }
    /**
     * Passed straight to the client, like uploadFile.
     */
    open fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        return this._client.getTempFileURL(
            options
        );
    }
    /**
     * Hands this instance to internalImportObject, so calls on the returned object can use this
     * instance; the declared exceptions are the reflective ones that instantiating clazz can
     * raise.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    open fun <T : InternalUniCloudCloudObjectCaller> importObject(objectName: String, options: UniCloudImportObjectOptions, clazz: Class<T>): T {
        return internalImportObject<T>(
            this,
            objectName,
            options,
            clazz,
        );
    }
    /**
     * Delegated to the client, which may throw UniCloudError instead of returning a task.
     */
    @Throws(UniCloudError::class)
    open fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        return this._client.connectWebSocket(
            options
        );
    }
}
