/*
 * Keeps event callbacks in a shared map keyed by event name and answers ringer and volume queries
 * through the system AudioManager. onSoundEvent and offSoundEvent edit the map, and emit reads it.
 * startSoundStateMonitor registers a RingerReceiver, and each ringer-mode broadcast it gets calls
 * emit for "sound:ringer_changed". Callbacks fire only while the monitor is registered, and
 * stopSoundStateMonitor unregisters it.
 */
package uts.sdk.modules.soundState

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.util.Log

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc

/**
 * Shared by onSoundEvent, offSoundEvent and emit, each event name maps to its callbacks in the
 * order they were added.
 */
val map: Map<String, UTSArray<(UTSJSONObject?) -> Unit>> = Map<String, UTSArray<(UTSJSONObject?) -> Unit>>()

// 监听函数
val onSoundEvent: (
    /**
     * 事件名：sound:ringer_changed
     */
    name: String, fn: (UTSJSONObject?) -> Unit
) -> Unit = fun(name, fn) {
    (map.get(name) ?: run {
        // The list is created on the first subscription to a name. Adding the same function twice
        // keeps both entries, so emit calls it twice.
        val arr = UTSArray<(UTSJSONObject?) -> Unit>()
        map.set(name, arr)
        arr
    }).push(fn)
}

// 取消监听
val offSoundEvent: (
    /**
     * 事件名：sound:ringer_changed
     */
    name: String, fn: ((UTSJSONObject?) -> Unit)?
) -> Unit = fun(name, fn) {
    val arr = map.get(name);
    if ((arr) == null) {
        return
    }
    //全部移除
    if ((fn) == null) {
        // A null fn removes every listener for the name.
        map.delete(name);
    } else {
        //移除指定监听函数
        var temp = UTSArray<(UTSJSONObject?) -> Unit>()
        var index: Number = 0
        while (index < arr.length) {
            // Identity comparison drops every copy of fn. The other listeners are copied into a
            // new array in their original order.
            if (arr[index] !== fn) {
                temp.push(arr[index]);
            }
            index++
        }
        // An empty result deletes the key, so the map never keeps an empty list.
        if (temp.length > 0) {
            map.set(name, temp);
        } else {
            map.delete(name);
        }
    }
}

// 工具函数
val getRingerMode = fun(): String {
    val am = getAudioManager();
    // Any ringer mode other than these three is reported as "normal".
    return when (am.getRingerMode()) {
        AudioManager.RINGER_MODE_SILENT -> "silent";
        AudioManager.RINGER_MODE_VIBRATE -> "vibrate";
        AudioManager.RINGER_MODE_NORMAL -> "normal";
        else -> "normal"
    }
}
val isSoundEnabled = fun(): Boolean {
    val am = getAudioManager();
    // Vibrate or silent mode returns false whatever the ring volume is. Normal mode with ring
    // volume 0 also returns false.
    if (am.getRingerMode() !== AudioManager.RINGER_MODE_NORMAL) {
        return false;
    }
    return am.getStreamVolume(AudioManager.STREAM_RING) > 0;
}
val getStreamVolume = fun(type: Int): Int {
    val am = getAudioManager();
    return am.getStreamVolume(type);
}
val isMusicActive = fun(): Boolean {
    val am = getAudioManager();
    return am.isMusicActive;
}
val getMusicVolume = fun(): Int {
    val am = getAudioManager();
    return am.getStreamVolume(AudioManager.STREAM_MUSIC);
}

// 启动 / 停止监听
var receiver: BroadcastReceiver? = null;
/**
 * The flag makes startSoundStateMonitor idempotent: a second call returns true without registering
 * another receiver.
 */
var registered = false;

val startSoundStateMonitor = fun(): Boolean {
    if (registered) {
        return true;
    }
    val context = UTSAndroid.getAppContext()!!
    receiver = RingerReceiver();
    val filter = IntentFilter();
    filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
    context.registerReceiver(receiver, filter);
    registered = true;
    return true;
}

val stopSoundStateMonitor = fun(): Unit {
    if (!registered) {
        return;
    }
    val context = UTSAndroid.getAppContext()!!
    if ((receiver) != null) {
        try {
            // A failure to unregister is ignored, and the state below is reset anyway.
            context.unregisterReceiver(receiver);
        } catch (e: Throwable) {
        }
    }
    receiver = null;
    registered = false;
}

/**
 * 获取音频管理器
 */
fun getAudioManager(): AudioManager {
    val context = UTSAndroid.getAppContext()!!
    return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
}

/**
 * BroadcastReceiver – 监听铃声模式变化
 */
open class RingerReceiver : BroadcastReceiver() {
    override fun onReceive(_ctx: Context, intent: Intent) {
        if ((intent.getAction()) == AudioManager.RINGER_MODE_CHANGED_ACTION) {
            val mode = getRingerMode();
            Log.i("sound-state", "RINGER_MODE_CHANGED " + mode);
            console.log("sound-state: RINGER_MODE_CHANGED " + mode)
            // The event carries null, so a listener calls getRingerMode itself to read the new
            // mode.
            emit("sound:ringer_changed", null);
        }
    }
}

/**
 * 触发回调。
 */
fun emit(event: String, data: UTSJSONObject?) {
    val listeners = map.get(event)
    if (listeners != null) {
        var index: Number = 0
        while (index < listeners.length) {
            val listener = listeners[index]
            if (UTSAndroid.`typeof`(listener) == "function") {
                listener(data);
            }
            index++
        }
    }
}
