/*
 * Wraps a Handler bound to the main looper, so post and postDelayed run runnables on the UI
 * thread, with postDelayed first waiting the given milliseconds.
 */
package io.dcloud.animation

import android.os.Handler
import android.os.Looper
import android.os.Message

import io.dcloud.uniapp.util.LogUtils

object MainHandler {

	private val mainHandler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(m: Message) {
			try {
				val objects = m.obj as Array<Any>
				val functionRef = objects[0]
			} catch (e: Exception) {
				e.printStackTrace()
				LogUtils.e(
					"MessageHandler.handleMessage e=$e"
				)
			}
		}
	}

	fun post(r: Runnable) {
		mainHandler.post(r)
	}

	fun postDelayed(r: Runnable, delayMillis: Long) {
		mainHandler.postDelayed(r, delayMillis)
	}
}
