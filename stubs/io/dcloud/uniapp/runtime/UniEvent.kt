// Stands in for the framework's event classes that pages and components receive (io.dcloud.uniapp.runtime).
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class UniEvent(open var type: String) {
    open var target: Any? = null
    open var currentTarget: Any? = null
    var propagationStopped = false
    var defaultPrevented = false

    /**
     * Only sets the flag, and nothing here dispatches events, so no bubbling is stopped; the
     * framework's stopPropagation keeps the event from reaching ancestor elements.
     */
    open fun stopPropagation() {
        propagationStopped = true
    }

    open fun preventDefault() {
        defaultPrevented = true
    }
}

open class UniPointerEvent(type: String = "click", open var clientX: Number = 0, open var clientY: Number = 0) : UniEvent(type)

open class UniTouch(open var identifier: Number = 0, open var clientX: Number = 0, open var clientY: Number = 0)

open class UniTouchEvent(
    type: String,
    open var touches: UTSArray<UniTouch> = UTSArray()
) : UniEvent(type)

open class UniInputEventDetail(open var value: String)

open class UniInputEvent(type: String, open var detail: UniInputEventDetail) : UniEvent(type) {
    constructor(value: String) : this("input", UniInputEventDetail(value))
}

open class UniScrollEventDetail(
    open var scrollTop: Number = 0,
    open var deltaY: Number = 0
) {
    operator fun get(key: String): Any? = when (key) {
        "scrollTop" -> scrollTop
        "deltaY" -> deltaY
        else -> null
    }
}

open class UniScrollEvent(type: String = "scroll", open var detail: UniScrollEventDetail = UniScrollEventDetail()) : UniEvent(type)

open class UniRefresherEvent(type: String = "refresherrefresh") : UniEvent(type)

open class UniScrollToLowerEvent(type: String = "scrolltolower") : UniEvent(type)

// an event of a native view component; its detail is the native side's JSON
open class UniNativeViewEvent(type: String, open var detail: UTSJSONObject = UTSJSONObject()) : UniEvent(type)

open class UniPageEvent(type: String) : UniEvent(type)

open class UniPageScrollEvent(type: String, open var scrollTop: Number) : UniPageEvent(type)

open class UniAnimationPlaybackEvent(type: String) : UniEvent(type)

open class UniKeyEvent(type: String, open var keyCode: Number) : UniEvent(type)

open class UniThemeChangeEvent(type: String, open var theme: String) : UniEvent(type)


open class UniNativeViewInitEventDetail(open var element: UniNativeViewElement)

// the init event of a native-view: its element is ready for a module to bind an Android view
open class UniNativeViewInitEvent(type: String, open var detail: UniNativeViewInitEventDetail) : UniEvent(type)
