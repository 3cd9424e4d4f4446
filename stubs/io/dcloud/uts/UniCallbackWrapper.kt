// Stand-in for the UTS runtime's UniCallbackWrapper (io.dcloud.uts): holds a callback so it can be found and removed later, written from its callers.
package io.dcloud.uts

open class UniCallbackWrapper(val callback: Any?) {
    override fun equals(other: Any?): Boolean = other is UniCallbackWrapper && other.callback == callback
    override fun hashCode(): Int = callback?.hashCode() ?: 0
}
