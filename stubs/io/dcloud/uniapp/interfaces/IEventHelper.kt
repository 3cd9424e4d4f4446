// Stand-in for the framework's event listener registry interface (io.dcloud.uniapp.interfaces.IEventHelper).
package io.dcloud.uniapp.interfaces

import io.dcloud.uts.UniCallbackWrapper

interface IEventHelper<F, E> {
    fun addEventListener(eventType: String, listener: F): UniCallbackWrapper
    fun removeEventListener(eventType: String, callbackWrapper: UniCallbackWrapper)
    fun removeEventListener(callbackWrapper: UniCallbackWrapper)
    fun containsEvent(eventType: String): Boolean
    fun belongToEvent(eventType: String): Boolean
    fun dispatchEvent(res: E): Boolean
    fun dispatchEvent(eventType: String, res: E): Boolean
    fun destroy()
}
