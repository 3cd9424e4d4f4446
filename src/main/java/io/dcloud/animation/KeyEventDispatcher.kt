/*
 * Holds key-event listeners for one app, grouped by event name, and delivers events to them. Each
 * callback is wrapped in a UniCallbackWrapper that records its event name in args, which lets a
 * wrapper be removed later without naming its event. Dispatch calls the listeners for one event in
 * registration order and stops at the first that returns true. Listeners run directly on the DOM
 * thread, or on the UI thread when sameThreadOnly is set; from any other thread the caller blocks
 * until the DOM dispatcher has run them.
 */
package io.dcloud.animation

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UniCallbackWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class KeyEventDispatcher : IEventHelper<(UniKeyEvent) -> Any?, UniKeyEvent> {
    var appId: String;
    var sameThreadOnly: Boolean = false
    /**
     * Lists keep registration order, and the same callback can be registered more than once.
     */
    val listenersByEvent = mutableMapOf<String, MutableList<UniCallbackWrapper>>()

    constructor(appId: String, sameThreadOnly: Boolean) {
        this.appId = appId;
        this.sameThreadOnly = sameThreadOnly;
    }

    private fun registerListener(keyEvent: String, callback: Function<*>): UniCallbackWrapper {
        val wrapper = UniCallbackWrapper(callback);
        // Storing the event name here is what removeEventListener(callbackWrapper) reads back.
        wrapper.args = io.dcloud.uts.Map<String, Any?>().set("keyEvent", keyEvent);
        if (this.listenersByEvent.containsKey(keyEvent)) {
            this.listenersByEvent.get(keyEvent)?.add(wrapper);
            return wrapper;
        }
        val listeners = mutableListOf<UniCallbackWrapper>();
        listeners.add(wrapper);
        this.listenersByEvent.put(keyEvent, listeners);
        return wrapper;
    }

    override fun destroy() {
        this.listenersByEvent.clear();
    }

    override fun dispatchEvent(res: UniKeyEvent): Boolean {
        return this.dispatchEvent(res.type, res);
    }

    override fun addEventListener(keyEvent: String, listener: (UniKeyEvent) -> Any?): UniCallbackWrapper {
        return this.registerListener(keyEvent, listener);
    }

    fun addEventListener(type: String, callFunc: Function<*>): UniCallbackWrapper {
        return this.registerListener(type, callFunc);
    }

    /**
     * Only these four names count as key events; any other name gives false.
     */
    override fun belongToEvent(eventType: String): Boolean {
        return when (eventType) {
            "onKeyDown",
            "onKeyUp",
            "onBackButton",
            "onKeyLongPress" -> {
                true;
            }
            else -> {
                false;
            }
        }
    }

    /**
     * An event whose listeners have all been removed still counts, because its list stays in the
     * map even when empty.
     */
    override fun containsEvent(eventName: String): Boolean {
        return this.listenersByEvent.containsKey(eventName);
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        val keyEvent = UniUtil.getString(callbackWrapper.args?.get("keyEvent"));
        if (keyEvent != null) {
            this.removeEventListener(keyEvent, callbackWrapper);
        }
    }

    /**
     * Example: with listeners A returning false and B returning true, A and B run and true is
     * returned, so a third listener C never runs.
     */
    override fun dispatchEvent(keyEvent: String, res: UniKeyEvent): Boolean {
        if (this.listenersByEvent.containsKey(keyEvent)) {
            val listeners = this.listenersByEvent.get(keyEvent);
            if (listeners != null) {
                // The loop walks a copy, so invalid wrappers can be removed from the live list
                // without a ConcurrentModificationException.
                for (listener in listeners.toList()) {
                    if (listener.isValid) {
                        val result = this.invokeListener(listener, res);
                        if (result) {
                            return true;
                        }
                    } else {
                        listeners.remove(listener);
                    }
                }
            }
        }
        return false;
    }

    override fun removeEventListener(eventName: String, callbackWrapper: UniCallbackWrapper) {
        if (listenersByEvent.containsKey(eventName)) {
            val listeners = listenersByEvent.get(eventName);
            listeners?.remove(callbackWrapper);
            // off() is only called when the event name has a list, so a wrapper registered under
            // another name is left untouched.
            callbackWrapper.off();
        }
    }

    fun invokeListener(wrapper: UniCallbackWrapper, event: UniKeyEvent): Boolean {
        var success = false
        // The direct path is taken on the DOM thread, or on the UI thread when sameThreadOnly is
        // set. Otherwise runBlocking holds the calling thread until the async block on the DOM
        // dispatcher returns. A result that is not a boolean becomes false, the fallback passed to
        // getBoolean.
        if ((sameThreadOnly && UniSDKEngine.queueManager.isOnUIThread()) || UniSDKEngine.queueManager.isOnDomThread()) {
            success = UniUtil.getBoolean(wrapper.invoke(event), false);
        } else {
            // Run the listener on the DOM thread and wait for its result
            runBlocking {
                val result = CoroutineScope(UniSDKEngine.queueManager.getDomCoroutineDispatcher()).async {
                    UniUtil.getBoolean(wrapper.invoke(event), false);
                }
                success = result.await();
            }
        }
        return success;
    }
}
