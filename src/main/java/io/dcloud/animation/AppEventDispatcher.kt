/*
 * Keeps app event listeners in lists keyed by event name and delivers events to them.
 * addEventListener wraps each listener in a UniCallbackWrapper, which is also the handle used
 * later to remove it. Both dispatchEvent overloads and dispatchError end in deliver, which walks a
 * snapshot of the listeners for that name.
 */
package io.dcloud.animation

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.UniCallbackWrapper

/**
 * App event listeners (onShow, onHide, onExit, onThemeChange, onError ...) by event name. Listeners run on the
 * calling thread when the app runs single-threaded or the caller is on the DOM thread, otherwise on the DOM queue.
 */
class AppEventDispatcher(var appId: String, var sameThreadOnly: Boolean) : IEventHelper<Function1<*, *>, UniEvent> {
    /**
     * A list can remain in the map but empty after removals; containsEvent and deliver both treat
     * that case as having no listeners.
     */
    val listenersByEvent = mutableMapOf<String, MutableList<UniCallbackWrapper>>()

    override fun addEventListener(eventType: String, listener: Function1<*, *>): UniCallbackWrapper {
        // Adding the same listener twice gives two wrappers, so it runs twice for each event.
        val wrapper = UniCallbackWrapper(listener)
        listenersByEvent.getOrPut(eventType) { mutableListOf() }.add(wrapper)
        return wrapper
    }

    override fun removeEventListener(eventType: String, callbackWrapper: UniCallbackWrapper) {
        listenersByEvent[eventType]?.remove(callbackWrapper)
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        for (listeners in listenersByEvent.values) {
            listeners.remove(callbackWrapper)
        }
    }

    override fun containsEvent(eventType: String): Boolean {
        return listenersByEvent[eventType]?.isNotEmpty() == true
    }

    override fun belongToEvent(eventType: String): Boolean {
        // Any name that begins with onKey, such as onKeyDown, is excluded, and so is onBackButton.
        return !eventType.startsWith("onKey") && eventType != "onBackButton"
    }

    override fun dispatchEvent(res: UniEvent): Boolean {
        return dispatchEvent(res.type, res)
    }

    override fun dispatchEvent(eventType: String, res: UniEvent): Boolean {
        return deliver(eventType, res)
    }

    // The error itself goes to the onError listeners
    fun dispatchError(e: Throwable): Boolean {
        return deliver("onError", e)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(eventType: String, data: Any): Boolean {
        // Takes a snapshot, so listeners that a callback adds or removes only take effect from the
        // next event.
        val listeners = listenersByEvent[eventType]?.toList() ?: return false
        for (listener in listeners) {
            val callback = listener.callback as Function1<Any?, Any?>
            if (sameThreadOnly || UniSDKEngine.queueManager.isOnDomThread()) {
                callback(data)
            } else {
                UniSDKEngine.queueManager.runOnDomQueue { callback(data) }
            }
        }
        // True means listeners were found, not that they have run: callbacks posted to the DOM
        // queue may still be waiting.
        return listeners.isNotEmpty()
    }

    override fun destroy() {
        listenersByEvent.clear()
    }
}
