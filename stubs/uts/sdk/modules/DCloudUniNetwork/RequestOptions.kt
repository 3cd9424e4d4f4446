// Stands in for the framework's network module types (uts.sdk.modules.DCloudUniNetwork): request and upload options, results and failures, written from their callers.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uts.UTSJSONObject

open class RequestOptions<T>(
    open var url: String,
    open var data: Any? = null,
    open var header: UTSJSONObject? = null,
    /** GET when not given. */
    open var method: String? = null,
    /** Milliseconds; 60 000 when not given. */
    open var timeout: Number? = null,
    /** "json" (the default) parses the body; any other value keeps it as text. */
    open var dataType: String? = null,
    open var success: ((RequestSuccess<T>) -> Unit)? = null,
    open var fail: ((RequestFail) -> Unit)? = null,
)

open class RequestSuccess<T>(
    open var data: T?,
    open var statusCode: Number,
    /** The response headers as a UTSJSONObject (names in lower case). */
    open var header: Any,
)

open class RequestFail(open var errMsg: String)

open class UploadFileOptions(
    open var url: String,
    open var filePath: String,
    /** The form field that carries the file; "file" when not given. */
    open var name: String? = null,
    open var header: UTSJSONObject? = null,
    open var formData: UTSJSONObject? = null,
    open var success: ((UploadFileSuccess) -> Unit)? = null,
    open var fail: ((UploadFileFail) -> Unit)? = null,
)

open class UploadFileSuccess(open var data: String, open var statusCode: Number)

open class UploadFileFail(open var errMsg: String)

open class OnProgressUpdateResult(open var totalBytesSent: Number, open var totalBytesExpectedToSend: Number)

/** A running upload; progress listeners get the bytes sent so far. */
open class UploadTask {
    internal val progressListeners = ArrayList<(OnProgressUpdateResult) -> Unit>()
    open fun onProgressUpdate(callback: (OnProgressUpdateResult) -> Unit) {
        progressListeners.add(callback)
    }
}
