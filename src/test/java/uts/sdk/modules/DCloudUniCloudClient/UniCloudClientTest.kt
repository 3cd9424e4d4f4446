/*
 * Runs the cloud client against a CloudServer that is started on a free port before each test and
 * stopped after it. Both sides use the alipay provider with the same space id and keys. Every
 * client call returns a UTSPromise: outcome drives the main looper and the real clock until it
 * settles, and settle and rejection turn the result into a value or a UniCloudError. The tests
 * cover a cloud function, a cloud object's register and login with token refresh, a JQL add and
 * filtered get, and an upload read back through a temporary URL.
 */
package uts.sdk.modules.DCloudUniCloudClient

import android.os.Looper
import cloud.CloudServer
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIB929AC0.GenCloudObjUniIdCo
import java.io.File
import java.time.Duration

/** The cloud client (alipay provider, signed requests) against the cloud stand-in, started here on a free port. */
@RunWith(RobolectricTestRunner::class)
class UniCloudClientTest {
    private lateinit var cloud: CloudServer
    private lateinit var http: HttpServer
    private lateinit var uniCloud: UniCloud

    @Before
    fun start() {
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        cloud = CloudServer("test-space", "test-ak", "test-sk")
        // Port 0 lets the system pick a free port, and the endpoint below reads the actual one
        // from the server's address.
        http = cloud.start(0)
        uniCloud = UniCloud(UniCloudInitOptions(provider = "alipay", spaceId = "test-space", spaceAppId = "test-app",
            accessKey = "test-ak", secretKey = "test-sk", endpoint = "http://localhost:" + http.address.port), null)
    }

    @After
    fun stop() {
        http.stop(0)
    }

    /** Runs the main looper until the promise settles: its value, or its rejection reason as a failure. */
    private fun <T> outcome(p: UTSPromise<T>): Pair<Any?, Any?> {
        var done = false
        var value: Any? = null
        var error: Any? = null
        // Both callbacks set done, so the loop below ends on either settlement.
        p.then({ v: T -> value = v; done = true }, { e: Any? -> error = e; done = true })
        // The ten-second wall-clock limit makes the assertion fail the test instead of letting it
        // hang.
        val end = System.currentTimeMillis() + 10_000
        while (!done) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short sleep gives the HTTP server and client threads time to work, since the
            // response can arrive off the main looper.
            Thread.sleep(5)
        }
        return Pair(value, error)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> settle(p: UTSPromise<T>): T {
        val (value, error) = outcome(p)
        // A rejection fails the test with its reason, and keeps that reason as the cause when it
        // is a Throwable.
        if (error != null) throw AssertionError("rejected: $error", error as? Throwable)
        return value as T
    }

    private fun rejection(p: UTSPromise<*>): UniCloudError {
        val (_, error) = outcome(p)
        assertTrue("expected a UniCloudError, got $error", error is UniCloudError)
        return error as UniCloudError
    }

    @Test
    fun callFunctionGivesTheFunctionsResultAndAnUnknownFunctionFails() {
        // The handler adds a and b and echoes the client's deviceId. So 2 and 3 give 5, and the
        // client info must carry the device id as a string.
        cloud.functions["sum"] = { e -> mapOf("sum" to (e.data["a"] as Number).toInt() + (e.data["b"] as Number).toInt(), "deviceId" to e.clientInfo["deviceId"]) }
        val res = settle(uniCloud.callFunction(UniCloudCallFunctionOptions("sum", _uO("a" to 2, "b" to 3))))
        assertEquals(5, (res.result["sum"] as Number).toInt())
        assertTrue(res.result["deviceId"] is String)

        val err = rejection(uniCloud.callFunction(UniCloudCallFunctionOptions("no-such-function", _uO())))
        assertEquals("FUNCTION_NOT_FOUND", err.errCode)
    }

    @Test
    fun cloudObjectMethodsReachTheirHandlers() {
        val co = uniCloud.importObject("uni-id-co", GenCloudObjUniIdCo::class.java)
        val registered = settle(co.registerUser(_uO("username" to "alice", "password" to "secret1")))
        val uid = registered["uid"] as String
        val refreshed = ArrayList<String>()
        // The listener is registered after registerUser, so it collects only tokens from the
        // login.
        uniCloud.onRefreshToken { e -> refreshed.add(e.token) }
        assertEquals(uid, settle(co.login(_uO("username" to "alice", "password" to "secret1")))["uid"])
        // the login's new token is stored, raised, and read back as the signed-in user
        assertEquals(uid, uniCloud.getCurrentUserInfo().uid)
        assertEquals(listOf(getStorageSync("uni_id_token")), refreshed)

        val err = rejection(co.login(_uO("username" to "alice", "password" to "wrong-one")))
        assertEquals("PASSWORD_ERROR", err.errCode)
    }

    @Test
    fun databaseAddThenGet() {
        val db = uniCloud.databaseForJQL()
        val added = settle(db.collection("books").add(_uO("title" to "Night", "pages" to 120)))
        settle(db.collection("books").add(_uO("title" to "Day", "pages" to 80)))
        // gt(100) keeps only the 120-page book, so the result has one row, carrying the first
        // add's id.
        val got = settle(db.collection("books").where(_uO("pages" to db.getCommand().gt(100))).get())
        assertEquals(1, got.data.size)
        assertEquals(added.id, got.data[0]["_id"])
        assertEquals("Night", got.data[0]["title"])
    }

    @Test
    fun uploadGivesAUrlServingTheBytes() {
        val bytes = byteArrayOf(0, 1, 2, 3, 13, 10, 45, 45, -1, 127)
        val file = File.createTempFile("upload", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        val up = settle(uniCloud.uploadFile(UniCloudUploadFileOptions(filePath = file.path, cloudPath = "docs/data.bin")))
        val urls = settle(uniCloud.getTempFileURL(UniCloudGetTempFileURLOptions(_uA(up.fileId))))
        assertEquals(up.fileId, urls.fileList[0].fileID)
        // The temporary URL is fetched with a plain OkHttp client, outside the cloud client, and
        // the served bytes must equal those written.
        val served = OkHttpClient().newCall(Request.Builder().url(urls.fileList[0].tempFileURL).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, served)
    }
}
