package uni.UNIB929AC0

import android.os.Looper
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.framework.PageHost
import io.dcloud.uts.UTSAndroid
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import java.time.Duration

// The program's start (not part of the test suite): `mvn -B -q test -Dtest=StartApp` starts the backend stand-in on a
// free localhost port, points the app's base URL at it, runs the launcher activity under Robolectric and prints the
// route and the rendered text of the page shown.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val http = Backend().start(0)
        UTSAndroid.hostContext = RuntimeEnvironment.getApplication()
        envConfig.requestBaseUrl = "http://localhost:" + http.address.port
        println("backend: " + envConfig.requestBaseUrl)
        Robolectric.buildActivity(AppLaunchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = PageHost.pages.last()
        println("route: " + page.route)
        PageHost.tree(page).findAll { !it.text.isNullOrEmpty() && it.tag != "#comment" }
            .forEach { println((if (it.tag == "#text") it.parent?.tag else it.tag) + ": " + it.text) }
        http.stop(0)
    }
}
