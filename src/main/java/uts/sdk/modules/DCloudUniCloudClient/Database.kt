/*
 * Provides the database entry point for the client. collection wraps its arguments into an array
 * and hands them with the client to a Collection. getCommand and getGeo return the command and geo
 * companions. multiSend wraps each command object as {command: …} and sends the batch through an
 * empty, non-ended Stages bound to the same client.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

open class Database {
    private var _client: UniCloudUnified;
    constructor(client: UniCloudUnified) {
        this._client = client;
    }
    open fun collection(vararg spreadArgs: Any): Collection {
        return Collection(this._client, UTSArray(
            *spreadArgs
        ));
    }
    open fun getCommand(): UniCloudDBCommand.Companion {
        return UniCloudDBCommand;
    }
    open fun getGeo(): UniCloudDBGeo.Companion {
        return UniCloudDBGeo;
    }
    @Throws(UniCloudError::class)
    open fun multiSend(vararg spreadArgs: UTSJSONObject): UTSPromise<UniCloudDBMultiSendResult> {
        val command = UTSArray(*spreadArgs);
        val stages = Stages(UTSArray<Stage>(), false, this._client);
        // The commands a and b become [{command: a}, {command: b}] before sending.
        return stages.sendMultiSend(command.map(fun(p_command: UTSJSONObject): UTSJSONObject {
            return _uO("command" to p_command)
        }));
    }
}
