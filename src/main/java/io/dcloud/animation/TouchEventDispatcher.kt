/*
 * Keeps a set of touch listeners and forwards each touch event, with its context, to every
 * registered listener; adding the same listener twice has no effect.
 */
package io.dcloud.animation

import android.view.MotionEvent

class TouchEventDispatcher {

	private val listeners: MutableSet<TouchEventListener> by lazy { mutableSetOf() }

	// 添加事件监听
	fun addListener(listener: TouchEventListener) {
		listeners.add(listener)
	}

	// 移除事件监听
	fun removeListener(listener: TouchEventListener) {
		listeners.remove(listener)
	}

	// 分发触摸事件到所有监听器
	fun dispatchTouch(context: Any, event: MotionEvent?) {
		listeners.forEach {
			it.dispatchTouchEvent(context, event)
		}
	}
}
