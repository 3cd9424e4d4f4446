package io.dcloud.animation

import android.app.Application
import android.content.Intent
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
import java.io.File
import java.net.CookieHandler
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CookieAndLaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cookiesAreAcceptedAndKeptForTheHost() {
        AppContextInitializer.configure(app)
        assertTrue(CookieManager.getInstance().acceptCookie())
        val handler = CookieHandler.getDefault() as PolicyCookieManager
        val uri = URI("http://localhost/api")
        handler.put(uri, mapOf("Set-Cookie" to listOf("sid=42; Path=/")))
        assertEquals(listOf("sid=42"), handler.get(uri, emptyMap())["Cookie"])
    }

    @Test
    fun debugServerIsBuiltOnceFromTheIntentOrTheCachedAddress() {
        LocalServer.created.clear()
        LocalServer.calls.clear()
        val tracker = LaunchTracker(app)
        // the bare activity has the application as its base context
        assertSame(app, tracker.activity.applicationContext)
        assertEquals(listOf("showDebugInformation", "initializeLeakCanary"), LocalServer.calls.take(2))

        tracker.startDebug("__UNI__X", Intent().putExtra("ip", "localhost").putExtra("port", "8080"))
        tracker.startDebug()
        assertEquals(1, LocalServer.created.size)
        assertEquals("localhost:8080", LocalServer.created[0].address)
        assertEquals(2, LocalServer.created[0].starts)
        assertEquals(app, (LocalServer.leakCallback!!.onCallBack(0, null) as LocalServer).activity.applicationContext)
        tracker.verifySdkVersionIfDebug("__UNI__X")
        assertTrue(LocalServer.calls.contains("verifySDKVersion:__UNI__X"))

        // without extras the address comes from the cached debug info
        val other = LaunchTracker(app)
        File(other.activity.externalCacheDir, "uni-debug-info").writeText("{\"ip\":\"localhost\",\"port\":\"9\"}")
        other.startDebug()
        assertEquals("localhost:9", LocalServer.created[1].address)
        File(other.activity.externalCacheDir, "uni-debug-info").writeText("{\"ip\":\"localhost\"}")
        val third = LaunchTracker(app)
        third.startDebug()
        assertNull(third.server)
    }
}
