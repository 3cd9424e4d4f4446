/*
 * Drives AppEngineHost with AppLaunchActivity under Robolectric in three cases. The first is an
 * app id with no config, the second is a full start with lifecycle, key, back, theme and quit
 * relays, and the third is an app whose entry cannot be loaded. initEngine sets the activity's
 * nativeApp and makes the host the current app, but work posted to the main looper runs only when
 * idle drains it. For that reason the started app and the error dialog are checked only after
 * idle.
 */
package io.dcloud.animation

import android.app.AlertDialog
import android.os.Looper
import android.view.KeyEvent
import io.dcloud.uniapp.R
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.runtime.UniThemeChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EngineStartTest {
    /**
     * Runs every task queued on the main looper, including the deferred app start.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun launcherWithoutAppConfigShowsLoadError() {
        val activity = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        val host = AppEngineHost(activity.application)
        // With no config for this id, the engine never becomes active and shows an alert with the
        // load error text.
        host.initEngine(activity, "__UNI__NOAPP")
        idle()
        assertFalse(host.isActivate())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.uniappx_app_load_error_tips), shadowOf(dialog).message.toString())
        // Pressing the positive button and then idling finishes the launcher activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun engineStartsTheAppAndRelaysItsLifecycle() {
        val activity = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        val host = AppEngineHost(activity.application)
        host.initEngine(activity, "__UNI__TEST1")
        val app = activity.nativeApp as AppRuntime
        assertSame(host, UniAppManager.currentApp)
        assertEquals("Engine test app", host.getAppName())
        idle()
        // startedWith is checked only after idle, so the app is started from a queued task and not
        // inside initEngine.
        assertSame(app, uni.UNITEST1.startedWith)

        val lifecycle = mutableListOf<String>()
        // listeners is reached without an instance, so it is shared by the whole process, and
        // nothing here removes this listener.
        AppLifecycle.AppLifecycleEvents.listeners.add { lifecycle.add(it) }
        val events = mutableListOf<String>()
        app.addEventListener("onShow") { _: Any? -> events.add("show") }
        app.addEventListener("onHide") { _: Any? -> events.add("hide") }
        app.addEventListener("onExit") { _: Any? -> events.add("exit") }
        app.addEventListener("onThemeChange") { e: Any? -> events.add("theme:" + (e as UniThemeChangeEvent).theme) }
        app.addEventListener("onKeyDown") { e: Any? -> events.add("key:" + (e as UniKeyEvent).keyCode); true }
        app.addEventListener("onBackButton") { _: Any? -> events.add("back"); true }
        // The expected lists show that every onShow reaches the lifecycle as onAppResume. The
        // app's onShow listener, however, sees only the show that follows a hide.
        host.onShow()
        host.onHide()
        host.onShow()
        // onKeyDown returns true because the onKeyDown listener returns true. onKeyUp has no
        // listener, so it returns false.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(host.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP))
        // the launcher's back key goes to the engine, and the app keeps it
        activity.engineHost = host
        // The back press reaches the lifecycle as onAppBackPressed and the app as "back". The
        // listener returned true, so the activity keeps running.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Toggling osTheme makes the expected theme event independent of the starting theme.
        // Exactly one theme event arrives, and the unknown name "purple" leaves the app theme at
        // "dark".
        app.osTheme = if (app.osTheme == "dark") "light" else "dark"
        host.setAppTheme("dark")
        host.setAppTheme("purple")
        assertEquals("dark", host.getAppTheme())
        // quitting reports a crash left from the last run and finishes the app's activities
        java.io.File(activity.filesDir, "uni_crash_info.json").writeText("{\"reason\":\"boom\"}")
        host.quit()
        assertTrue(activity.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("NativeCrashManager").single().msg.contains("boom"))
        host.destroy()
        // destroy makes the host inactive, ends the lifecycle list with onAppDestroy and gives the
        // app its "exit" event.
        assertFalse(host.isActivate())
        assertEquals(listOf("onAppResume", "onAppPause", "onAppResume", "onAppBackPressed", "onAppDestroy"), lifecycle)
        assertEquals(listOf("hide", "show", "key:" + KeyEvent.KEYCODE_VOLUME_UP, "back", "theme:" + app.osTheme, "exit"), events)
    }

    @Test
    fun appWithoutEntryReportsTheLoadFailureAsAppError() {
        val activity = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        val host = AppEngineHost(activity.application)
        host.initEngine(activity, "__UNI__TEST2")
        val errors = mutableListOf<Any?>()
        host.addEventListener("onError") { errors.add(it) }
        // the engine runs the entry on the DOM queue, here the UI thread; run it again with a listener in place
        host.startFrameWork(activity.nativeApp!!)
        idle()
        // single requires exactly one reported error, and it must be a ClassNotFoundException.
        assertTrue(errors.single() is ClassNotFoundException)
        host.destroy()
    }
}
