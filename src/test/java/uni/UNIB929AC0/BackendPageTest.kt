package uni.UNIB929AC0

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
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
}
