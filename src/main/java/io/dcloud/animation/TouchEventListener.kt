/*
 * Receives touch events together with a context object; the event may be null.
 */
package io.dcloud.animation

import android.view.MotionEvent

interface TouchEventListener {
    fun dispatchTouchEvent(context: Any, event: MotionEvent?)
}
