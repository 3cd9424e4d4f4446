package uts.sdk.modules.soundState

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundStateTest {

    @After
    fun tearDown() {
        stopSoundStateMonitor()
        offSoundEvent("sound:ringer_changed", null)
    }

    @Test
    fun ringerChangeReachesListenersUntilTheyAreRemoved() {
        val context = RuntimeEnvironment.getApplication()
        UTSAndroid.hostContext = context
        val seen = ArrayList<String>()
        val first: (UTSJSONObject?) -> Unit = { seen.add("first:" + getRingerMode()) }
        val second: (UTSJSONObject?) -> Unit = { seen.add("second:" + getRingerMode()) }
        onSoundEvent("sound:ringer_changed", first)
        onSoundEvent("sound:ringer_changed", second)
        startSoundStateMonitor()

        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.ringerMode = AudioManager.RINGER_MODE_VIBRATE
        context.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first:vibrate", "second:vibrate"), seen)

        offSoundEvent("sound:ringer_changed", first)
        am.ringerMode = AudioManager.RINGER_MODE_SILENT
        context.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first:vibrate", "second:vibrate", "second:silent"), seen)
        assertEquals(false, isSoundEnabled())
    }
}
