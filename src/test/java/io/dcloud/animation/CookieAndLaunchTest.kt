/*
 * Exercises app startup plumbing under Robolectric. One test covers the cookie setup done by
 * AppContextInitializer and checks that cookies from a local HttpServer are stored and sent back
 * through NetworkManager. The other covers LaunchTracker, which builds its debug LocalServer once,
 * from intent extras or from the cached debug-info file. Requests are made one at a time, with the
 * main looper pumped until each answer arrives.
 */
package io.dcloud.animation

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.dcloud.uts.UTSJSONObject
import android.webkit.CookieManager
import org.robolectric.RuntimeEnvironment
import io.dcloud.debug.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.net.CookieHandler
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CookieAndLaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cookiesAreAcceptedAndKeptForTheHost() {
        // configure turns on WebView cookie acceptance and installs a PolicyCookieManager as the
        // JVM-wide CookieHandler.
        AppContextInitializer.configure(app)
        assertTrue(CookieManager.getInstance().acceptCookie())
        val handler = CookieHandler.getDefault() as PolicyCookieManager
        val uri = URI("http://localhost/api")
        handler.put(uri, mapOf("Set-Cookie" to listOf("sid=42; Path=/")))
        // Attributes such as Path are stripped; only name=value comes back in the Cookie header.
        assertEquals(listOf("sid=42"), handler.get(uri, emptyMap())["Cookie"])

        // the app's own HTTP keeps a cookie the server sets and sends it back on the next request
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Every response sets token=7 and echoes the request's Cookie header as the body; the
        // server was bound to port 0, so its real port is read back at request time.
        http.createContext("/") { ex ->
            ex.responseHeaders.add("Set-Cookie", "token=7; Path=/")
            val body = (ex.requestHeaders.getFirst("Cookie") ?: "").toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        val sent = mutableListOf<String>()
        repeat(2) {
            val options = RequestOptions<Any>(url = "http://localhost:${http.address.port}/", dataType = "text")
            NetworkManager.getInstance().request(options, object : RequestNetworkListener<Any>(options, Any::class.java, "Any") {
                override fun onResponse(statusCode: Int, header: UTSJSONObject, text: String) { sent.add(text) }
                override fun onFailure(errMsg: String) { sent.add(errMsg) }
            })
            // The looper advances in 10 ms steps until this request's answer is in, so the second
            // request leaves only after the first response stored its cookie.
            while (sent.size <= it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        http.stop(0)
        // The second request carries sid from the handler and token from the first response.
        // Cookies are matched on host and path, so port differences do not matter here.
        assertEquals("sid=42; token=7", sent[1])
    }

    @Test
    fun debugServerIsBuiltOnceFromTheIntentOrTheCachedAddress() {
        val tracker = LaunchTracker(app)
        // the bare activity has the application as its base context
        assertSame(app, tracker.activity.applicationContext)

        // The ip and port extras form the server address "localhost:8080".
        tracker.startDebug("__UNI__X", Intent().putExtra("ip", "localhost").putExtra("port", "8080"))
        val server = tracker.server as LocalServer
        // A second start with no arguments keeps the server that already exists.
        tracker.startDebug()
        assertSame(server, tracker.server)
        assertEquals("localhost:8080", server.address)
        // the debug server comes with the app (a debug build), from where LaunchTracker comes, not from the tests
        val home = { c: Class<*> -> c.classLoader.getResource(c.name.replace('.', '/') + ".class")!!.path.substringBefore("io/dcloud/") }
        // The path prefix before io/dcloud/ names the jar or class directory each class was loaded
        // from.
        assertEquals(home(LaunchTracker::class.java), home(server.javaClass))

        // without extras the address comes from the cached debug info
        val other = LaunchTracker(app)
        // With no extras, the address is read from the uni-debug-info JSON in the activity's
        // external cache directory.
        File(other.activity.externalCacheDir, "uni-debug-info").writeText("{\"ip\":\"localhost\",\"port\":\"9\"}")
        other.startDebug()
        assertEquals("localhost:9", (other.server as LocalServer).address)
        File(other.activity.externalCacheDir, "uni-debug-info").writeText("{\"ip\":\"localhost\"}")
        // The file written just before lacks a port, and this tracker shares the same cache
        // directory, so no server is built.
        val third = LaunchTracker(app)
        third.startDebug()
        assertNull(third.server)
    }
}
