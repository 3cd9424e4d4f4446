package uni.UNIB929AC0

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import java.time.Duration

/** Pages against the backend stand-in, started on a free port, with an activity as their host. */
abstract class BackendPageTest {
    protected lateinit var backend: Backend
    protected lateinit var http: HttpServer

    @Before
    fun startServer() {
        backend = Backend()
        http = backend.start(0)
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        UTSAndroid.hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        envConfig.requestBaseUrl = "http://localhost:" + http.address.port
    }

    @After
    fun stopServer() {
        PageHost.pages.toList().forEach { PageHost.closePage(it) }
        UTSAndroid.hostActivity = null
        http.stop(0)
    }

    /** Runs the main looper (its clock too, for timers) until the condition holds. */
    protected fun pumpUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** The promise's answer once it settles; a rejection fails the test. */
    protected fun call(p: UTSPromise<Any>): UTSJSONObject {
        var done = false
        var value: Any? = null
        var error: Any? = null
        p.then({ v: Any -> value = v; done = true }, { e: Any? -> error = e; done = true })
        pumpUntil("an answer") { done }
        if (error != null) throw AssertionError("rejected: $error")
        return value as UTSJSONObject
    }

    /** Signs in by SMS code through the user API; the login's result (uid, is_firstly). */
    protected fun signIn(phone: String): UTSJSONObject {
        call(userApi.getCode(_uO("phone" to phone, "type" to 1)))
        val reply = call(userApi.login(_uO("jsonrpc" to "2.0", "method" to "call", "params" to _uO("phone" to phone, "code" to backend.smsCodes[phone]!!.first, "type" to 2))))
        return reply["result"] as UTSJSONObject
    }
}
