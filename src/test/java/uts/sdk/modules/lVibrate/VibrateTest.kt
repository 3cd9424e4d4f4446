package uts.sdk.modules.lVibrate

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import io.dcloud.uts.UTSAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// lVibrate runs the vibrator for the asked duration and answers success; without a vibrator it answers its fail code.
@RunWith(RobolectricTestRunner::class)
class VibrateTest {
    @After
    fun dropActivity() {
        UTSAndroid.hostActivity = null
    }

    @Test
    fun vibratesForTheDurationOrFailsWithoutAVibrator() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UTSAndroid.hostActivity = activity
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        val answers = ArrayList<Any>()
        lVibrate(lVibrateOptions("short", 300, success = { answers.add(it.errCode) }, fail = { answers.add(it.errCode) }))
        assertEquals(300L, vibrator.milliseconds)
        vibrator.setHasVibrator(false)
        lVibrate(lVibrateOptions("short", 300, success = { answers.add(it.errCode) }, fail = { answers.add(it.errCode) }))
        assertEquals(listOf<Any>(0, 9010001), answers)
    }
}
