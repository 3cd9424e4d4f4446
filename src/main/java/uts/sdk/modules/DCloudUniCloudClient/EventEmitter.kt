/*
 * Named events with listeners: on adds a listener, off removes that same listener, emit calls the
 * listeners of a name in the order they were added.
 */
package uts.sdk.modules.DCloudUniCloudClient

open class EventEmitter<T> {
	private val _listeners = LinkedHashMap<String, MutableList<(T) -> Any>>()

	open fun on(name: String, callback: (T) -> Any) {
		_listeners.getOrPut(name) { mutableListOf() }.add(callback)
	}

	open fun off(name: String, callback: (T) -> Any) {
		_listeners[name]?.remove(callback)
	}

	open fun emit(name: String, event: T) {
		_listeners[name]?.toList()?.forEach { it(event) }
	}
}
