/*
 * Holds an ordered chain of database stages, serializes it into the clientdb command shape, and
 * sends it through a client's callFunction. push returns a new Stages and leaves this one
 * unchanged, so a base chain can be reused for several queries. Each send method goes through
 * _send, which turns error codes into a thrown UniCloudError, stores any returned token and hands
 * back the raw result. The send method then builds a typed result, emits it (or the error) on the
 * client's response emitter, and returns or rethrows it.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals

open class Stages(
    stages: UTSArray<Stage> = UTSArray<Stage>(),
    isNew: Boolean = false,
    client: UniCloudUnified? = null
) {
    private var _stages: UTSArray<Stage> = stages
    /**
     * Chooses the top-level key in toJSON; push copies it unchanged to every derived chain.
     */
    private var _isNew: Boolean = isNew
    /**
     * Must be non-null before any send; push passes the same client to every derived chain.
     */
    private var _client: UniCloudUnified? = client

    /**
     * Builds a new Stages from concat with the same flag and client; e.g. pushing onto a two-stage
     * chain gives a new three-stage chain while the original still has two.
     */
    open fun push(stage: Stage): Stages {
        return Stages(
            this._stages.concat(stage),
            this._isNew,
            this._client
        )
    }

    /**
     * Keeps stage order; e.g. one Stage with method "where" and param [x] gives {"$db":
     * [{"$method": "where", "$param": [x]}]}, or the same array under "$newDb" when _isNew is
     * true.
     */
    open fun toJSON(): UTSJSONObject {
        val stages = UTSArray<UTSJSONObject>()
        this._stages.forEach<Stage>(fun(stage): Unit {
            stages.push(
                _uO("\$method" to stage.`$method`, "\$param" to stage.`$param`)
            );
        })
        if (this._isNew) {
            return _uO("\$newDb" to stages);
        }
        return _uO("\$db" to stages);
    }

    private fun _emitResponse(content: Any) {
        // The !! depends on the callers: this only runs inside handlers chained on _send's
        // promise, and _send creates that promise only when _client is set.
        this._client!!.responseEventEmitter.emit("response", UniCloudResponseEvent("clientdb", "", content));
    }

    @Suppress("NAME_SHADOWING")
    open fun sendMultiSend(multiCommand: UTSArray<UTSJSONObject>): UTSPromise<UniCloudDBMultiSendResult> {
        // Ignores this chain's stages, because _send forwards a non-null multiCommand as is; each
        // dataList item becomes one result item, in the same order.
        return this._send(_uO("multiCommand" to multiCommand))
            .then(fun(res): UniCloudDBMultiSendResult {
                val result = UniCloudDBMultiSendResult(
                    (res.get("dataList") as UTSArray<UTSJSONObject>)
                        .map<UniCloudDBMultiSendResultItem>(fun(item): UniCloudDBMultiSendResultItem {
                            return UniCloudDBMultiSendResultItem(
                                item.get("errCode") as Any,
                                item.get("errMsg") as String,
                                item.get("data") as UTSArray<UTSJSONObject>?
                            )
                        }),
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendAdd(): UTSPromise<UniCloudDBAddResult> {
        val request = _uO();
        // The empty request makes _send serialize this stage chain; the response's id and optional
        // requestId become the result.
        return this._send(request)
            .then(fun(res): UniCloudDBAddResult {
                val result = UniCloudDBAddResult(
                    res.get("id") as String,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendBatchAdd(): UTSPromise<UniCloudDBBatchAddResult> {
        val request = _uO();
        return this._send(request)
            .then(fun(res): UniCloudDBBatchAddResult {
                // ids and inserted are cast as non-null, so a response missing either makes the
                // cast throw.
                val result = UniCloudDBBatchAddResult(
                    res.get("ids") as UTSArray<String>,
                    res.get("inserted") as Number,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendUpdate(): UTSPromise<UniCloudDBUpdateResult> {
        val request = _uO();
        return this._send(request)
            .then(fun(res): UniCloudDBUpdateResult {
                val result = UniCloudDBUpdateResult(
                    res.get("updated") as Number,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendRemove(): UTSPromise<UniCloudDBRemoveResult> {
        val request = _uO();
        return this._send(request)
            .then(fun(res): UniCloudDBRemoveResult {
                val result = UniCloudDBRemoveResult(
                    res.get("deleted") as Number,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendGet(): UTSPromise<UniCloudDBGetResult> {
        val request = _uO();
        return this._send(request)
            .then(fun(res): UniCloudDBGetResult {
                // count is nullable and data is not, so a response without a count still yields a
                // result.
                val result = UniCloudDBGetResult(
                    res.get("data") as UTSArray<UTSJSONObject>,
                    res.get("count") as Number?,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    @Suppress("NAME_SHADOWING")
    open fun sendCount(): UTSPromise<UniCloudDBCountResult> {
        val request = _uO();
        return this._send(request)
            .then(fun(res): UniCloudDBCountResult {
                val result = UniCloudDBCountResult(
                    res.get("total") as Number,
                    res.get("requestId") as String?
                );
                this._emitResponse(result);
                return result;
            }, fun(err: Any?): Unit {
                val e = err as UniCloudError;
                this._emitResponse(e);
                throw e;
            });
    }

    /**
     * Needs _client set; without it the error is thrown directly at the call rather than delivered
     * through a promise.
     */
    private fun _send(options: UTSJSONObject?): UTSPromise<UTSJSONObject> {
        if (this._client != null) {
            val client = this._client!!;
            val data = run {
                // A non-null multiCommand takes priority; every other request, including the empty
                // objects from the single-operation senders, sends {command: toJSON()}.
                if (options != null && options.get("multiCommand") != null) {
                    return@run _uO("multiCommand" to options.get("multiCommand"));
                } else {
                    return@run _uO("command" to this.toJSON());
                }
            };
            return client.callFunction(
                UniCloudCallFunctionOptions(
                    CLIENT_DB_FUNCTION_NAME,
                    data
                )
            )
                .then(fun(res): UTSJSONObject {
                    // Handling failures
                    val errCode = res.result.get("errCode");
                    val errMsg = res.result.get("errMsg");
                    if (errCode != null) {
                        // A string code listed in UNI_ID_CLIENT_DB_ERR first raises a login-needed
                        // event; this does not stop the checks below, which still throw for any
                        // non-empty string code.
                        if (UTSAndroid.`typeof`(errCode) == "string" && UNI_ID_CLIENT_DB_ERR.has(errCode as String)) {
                            responseNeedLoginEventEmitter.emit(RESPONSE_NEED_LOGIN_EVENT_NAME, LoginStatusError(errCode as String, errMsg as String));
                        }

                        val errCodeType = UTSAndroid.`typeof`(errCode);
                        // Only a non-empty string or a non-zero number counts as failure; e.g.
                        // errCode 0 or "" falls through, and the result is returned as a success.
                        if (errCodeType == "string" && errCode != "") {
                            throw createUniCloudError(errMsg as String, errCode as String);
                        }
                        if ((errCodeType == "number" || errCodeType == "Int") && !(errCode as Number).numberEquals(0)) {
                            throw createUniCloudError(errMsg as String, errCode as Number);
                        }
                    }

                    val token = res.result.get("token");
                    val tokenExpired = res.result.get("tokenExpired");
                    // The token is used only when both values are present; it is stored before
                    // refreshToken listeners are notified.
                    if (token != null && tokenExpired != null) {
                        setUniIdToken(token as String, tokenExpired as Number);
                        this._client!!.refreshTokenEventEmitter.emit(
                            "refreshToken",
                            UniCloudRefreshTokenEvent(token as String, tokenExpired as Number)
                        );
                    }

                    return res.result;
                });
        } else {
            throw createUniCloudError(
                ERROR_MESSAGE.get("SYSTEM_ERROR") as String,
                ERROR_CODE.get("SYSTEM_ERROR") as String
            );
        }
    }
}
