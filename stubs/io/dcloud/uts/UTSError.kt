// Stand-in for the UTS runtime's UTSError (io.dcloud.uts): a JS Error, written from its callers.
package io.dcloud.uts

open class UTSError(override var message: String = "") : RuntimeException(message) {
    open var name: String = "Error"
    override fun toString(): String = if (message.isEmpty()) name else "$name: $message"
}
