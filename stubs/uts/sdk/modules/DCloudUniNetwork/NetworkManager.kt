// Stands in for the framework's network module (uts.sdk.modules.DCloudUniNetwork NetworkManager): real HTTP through OkHttp, callbacks on the main looper.
package uts.sdk.modules.DCloudUniNetwork

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.ForwardingSink
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.CookieHandler
import java.util.concurrent.TimeUnit

/** Delivers one request's outcome to its options' callbacks, reading a JSON body as [type]. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: Type, val clzName: String) {
    @Suppress("UNCHECKED_CAST")
    open fun onResponse(statusCode: Int, header: UTSJSONObject, text: String) {
        val json = options.dataType == null || options.dataType == "json"
        val data: Any? = if (json && text.isNotEmpty()) JSON.parse(text, type) ?: text else text
        // Only success is called here; the public uni.request also calls a complete callback after
        // either success or fail, and these options carry no complete field.
        options.success?.invoke(RequestSuccess(data as T?, statusCode, header))
    }

    open fun onFailure(errMsg: String) {
        options.fail?.invoke(RequestFail(errMsg))
    }
}

open class NetworkManager {
    private val plain = OkHttpClient()
    // the cookie store the host's requests use (AppContextInitializer sets it as java.net's default)
    private val client get() = CookieHandler.getDefault()?.let { plain.newBuilder().cookieJar(JavaNetCookieJar(it)).build() } ?: plain
    private val main = Handler(Looper.getMainLooper())

    open fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>) {
        val method = (options.method ?: "GET").uppercase()
        val data = options.data
        val type = options.header?.let { h -> h.keys().find { it.equals("content-type", true) }?.let { h[it]?.toString() } }
            ?: "application/json; charset=utf-8"
        val builder = Request.Builder()
        if (method == "GET" || method == "HEAD") {
            val url = options.url.toHttpUrl().newBuilder()
            if (data is UTSJSONObject) data.forEach { v, k -> url.addQueryParameter(k, if (v is String) v else JSON.stringify(v)) }
            builder.url(url.build()).method(method, null)
        } else {
            val text = when (data) {
                null -> ""
                is String -> data
                else -> JSON.stringify(data)
            }
            builder.url(options.url).method(method, text.toRequestBody(type.toMediaType()))
        }
        options.header?.forEach { v, k -> if (v != null) builder.header(k, v.toString()) }
        val timeout = options.timeout?.toLong() ?: 60_000L
        client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onFailure("request:fail " + (e.message ?: e.toString())) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                val header = UTSJSONObject()
                for ((k, v) in response.headers) header[k.lowercase()] = v
                main.post { listener.onResponse(response.code, header, text) }
            }
        })
    }

    /** Posts the file as multipart form data with the form fields, reporting progress to the task's listeners. */
    open fun uploadFile(options: UploadFileOptions): UploadTask {
        val task = UploadTask()
        val file = File(options.filePath.removePrefix("file://"))
        if (!file.isFile) {
            main.post { options.fail?.invoke(UploadFileFail("uploadFile:fail file not found: " + options.filePath)) }
            return task
        }
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        options.formData?.forEach { v, k -> form.addFormDataPart(k, if (v is String) v else JSON.stringify(v)) }
        form.addFormDataPart(options.name ?: "file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
        val body = form.build()
        val total = body.contentLength()
        val counted = object : RequestBody() {
            override fun contentType() = body.contentType()
            override fun contentLength() = total
            override fun writeTo(sink: BufferedSink) {
                var sent = 0L
                val counting = object : ForwardingSink(sink) {
                    override fun write(source: okio.Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        sent += byteCount
                        val now = sent
                        main.post { task.progressListeners.forEach { it(OnProgressUpdateResult(now, total)) } }
                    }
                }.buffer()
                body.writeTo(counting)
                counting.flush()
            }
        }
        val builder = Request.Builder().url(options.url).post(counted)
        options.header?.forEach { v, k -> if (v != null) builder.header(k, v.toString()) }
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { options.fail?.invoke(UploadFileFail("uploadFile:fail " + (e.message ?: e.toString()))) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                main.post { options.success?.invoke(UploadFileSuccess(text, response.code)) }
            }
        })
        // The task only collects progress listeners; the public uni.uploadFile task also has
        // abort(), which this stub leaves out because it never keeps the enqueued call.
        return task
    }

    companion object {
        private val shared by lazy { NetworkManager() }
        fun getInstance(): NetworkManager = shared
    }
}
