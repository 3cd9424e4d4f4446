/*
 * Drives a DialogPage through one full open-and-close cycle on a Robolectric activity. It checks
 * where the dialog attaches and that touch and back events pass to the page's and app's listeners.
 * It also checks what closing clears, and the order in which open, show, back, unload and close
 * callbacks fire. The engine is started from AppLaunchActivity, and a UniPageActivity is made top
 * so the dialog has a host.
 */
package io.dcloud.animation

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uts.utsMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogPageTest {

    @Test
    fun dialogPageOpensOverThePageTakesBackAndCloses() {
        val launcher = Robolectric.buildActivity(AppLaunchActivity::class.java).create().get()
        val host = AppEngineHost(launcher.application)
        // After initEngine, the launcher's nativeApp is the AppRuntime used below.
        host.initEngine(launcher, "__UNI__TEST1")
        val app = launcher.nativeApp as AppRuntime
        val pageActivity = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        app.activityManager.pushActivity(pageActivity)
        // The dialog attaches to the top activity, which the check on pageActivity below relies
        // on.
        app.activityManager.setTopActivity(pageActivity)

        val dialogPage = DialogPage(app, "pages/calendar/calendar", "d1", utsMapOf(), null, null)
        val frame = PageFrameView(pageActivity)
        dialogPage.containerView = frame
        val pageEvents = PageEventHelper("d1", true)
        dialogPage.pageEventHelper = pageEvents
        val seen = mutableListOf<String>()
        pageEvents.addEventListener("onShow") { _: Any? -> seen.add("show") }
        pageEvents.addEventListener("onUnload") { _: Any? -> seen.add("unload") }
        // The listener returns true, consuming the back key, so the dialog stays open.
        app.addEventListener("onBackButton") { _: Any? -> seen.add("back"); true }

        dialogPage.openPopup(utsMapOf("animationType" to "none")) { seen.add("opened") }
        // Showing the dialog is posted to the main looper, so the looper is run before the dialog
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = dialogPage.popupDialog!!
        assertTrue(dialog.isShowing)
        assertSame(pageActivity, dialogPage.pageActivity)
        // The page's frame becomes the first child of the dialog's content view.
        assertSame(frame, dialog.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("dialog", dialogPage.type)

        // touches on the dialog reach the page's touch listeners, with the dialog as their context
        val touched = mutableListOf<Any>()
        dialogPage.touchEventDispatcher.addListener(object : TouchEventListener {
            override fun dispatchTouchEvent(context: Any, event: MotionEvent?) { touched.add(context) }
        })
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // The listener receives the dialog itself as its context, not the activity.
        assertEquals(listOf<Any>(dialog), touched)

        // the back key inside the dialog goes to the app's back listeners, which keep the dialog open
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        dialogPage.closePopup(utsMapOf("animationType" to "slide-out-bottom", "animationDuration" to 100)) { seen.add("closed") }
        // 300 ms leaves room for the 100 ms slide-out animation to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(dialog.isShowing)
        assertNull(dialogPage.popupDialog)
        assertEquals(View.INVISIBLE, frame.visibility)
        // Closing hides the frame and clears the global content container.
        assertNull(GlobalRuntimeHolder.getInstance().contentContainer)
        // "show" follows the open callback, and "unload" comes before the close callback.
        assertEquals(listOf("opened", "show", "back", "unload", "closed"), seen)
        host.destroy()
    }
}
